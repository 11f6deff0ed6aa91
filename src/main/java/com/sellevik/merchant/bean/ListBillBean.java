/*
 * Wraps a list of BillBean entries in a single public field.
 */
package com.sellevik.merchant.bean;

import java.util.List;

/**
 * 功能：账单列表
 */
public class ListBillBean {

    public List<BillBean> data;   // 账单列表数据


}
