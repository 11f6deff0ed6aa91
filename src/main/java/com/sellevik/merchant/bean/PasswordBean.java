/*
 * Holds one int flag; only the value 1 is given a meaning.
 */
package com.sellevik.merchant.bean;

public class PasswordBean {
    public int has_password;// 1是设置
}
