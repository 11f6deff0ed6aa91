/*
 * One withdrawal row with public fields. Here status is a String, whereas type is an int.
 */
package com.sellevik.merchant.bean;

public class CashListBean {

	public String user_name;
	
	/**
	 * 银行卡Id
	 */
	public int bank_card_id;
	
	/**
	 * 银行卡号
	 */
	public String bank_card_number;
	
	/**
	 * 银行名称
	 */
	public String bank_name;
	
	/**
	 * 申请时间
	 */
	public String create_time;
	
	/**
	 * 提现时间
	 */
	public String date;
	
	/**
	 * 金额
	 */
	public double money;
	
	/**
	 * 清算Id
	 */
	public int settlement_id;
	
	/**
	 * 状态
	 */
	public String status;
	
	/**
	 * 更新时间
	 */
	public String update_time;
	
	/**
	 * This has no description here, and it is 0 until assigned.
	 */
	public int type;
	
}
