package com.sellevik.merchant.bean;

/**
 * Public fields filled straight from the response, with no getters or checks.
 */
public class BusinessIncomeDetailsBean {
	
	/**
	 * 账号名称
	 */
	public String bank_account_name;
	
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
	 * 日期
	 */
	public String date;
	
	/**
	 * 清算结束时间
	 */
	public String end_settlement_time;
	
	/**
	 * 金额
	 */
	public double money;
	
	/**
	 * 清算Id
	 */
	public int settlement_id;
	
	/**
	 * 清算开始时间
	 */
	public String start_settlement_time;
	
	/**
	 * 状态
	 */
	public int status;
	
	/**
	 * 类别
	 */
	public int type;
	
	/**
	 * 更新时间
	 */
	public String update_time;
}
