/*
 * Carries one int count; nothing here bounds or derives it.
 */
package com.sellevik.merchant.bean;

public class MessagesUnreadBean {
    public int count;
}
