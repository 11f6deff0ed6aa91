/*
 * Extends BaseBean with a single public ListData payload field.
 */
package com.sellevik.merchant.bean;

/**
 * 功能：查询核销实体
 */
public class GoldStatusBean extends BaseBean {

    public ListData data;

}
