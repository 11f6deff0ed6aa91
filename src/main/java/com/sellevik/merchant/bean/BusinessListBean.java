package com.sellevik.merchant.bean;

/**
 *我的应收款的实体类  
 */
public class BusinessListBean {
	/**
	 * 开户名
	 */
	public String account_name;
	/**
	 * 银行账号Id
	 */
	public int bank_id;
	/**
	 * 银行名称
	 */
	public String bank_name;
	/**
	 * 清算开始时间
	 */
	public String begin_time;
	/**
	 * 银行卡号
	 */
	public String card_number;
	/**
	 * 清算时间
	 */
	public String create_time;
	/**
	 * 清算结束时间
	 */
	public String end_time;
	/**
	 * 清算金额
	 */
	public double  money;
	/**
	 * 清算单Id
	 */
	public String paid_id;
	/**
	 *清算状态 
	 */
	public String status;

}
