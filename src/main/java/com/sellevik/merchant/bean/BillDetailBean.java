/*
 * One payment record within a bill. Order type and pay type are each kept twice, as a numeric code
 * and as a display name. Nothing here keeps the code and the name in step. The total paid and the
 * merchant's income are two separate doubles. Times and the mobile number stay unparsed strings.
 */
package com.sellevik.merchant.bean;

/**
 * 账单中每一笔数据的详细信息的Bean类
 * 
 */
public class BillDetailBean {
	/**
	 * 支付金额
	 */
	private double amount;
	/**
	 * 订单编号
	 */
	private String order_id;
	/**
	 * 订单类型序号
	 */
	private int order_type;
	/**
	 * 订单类型名称
	 */
	private String order_type_name;
	/**
	 * 商家营收
	 */
	private double pay_amount;
	/**
	 * 支付时间
	 */
	private String pay_time;
	/**
	 * 支付方式序号
	 */
	private int pay_type;
	/**
	 * 支付方式名称
	 */
	private String pay_type_name;
	/**
	 * 用户手机号
	 */
	private String user_mobile;

	public double getAmount() {
		return amount;
	}

	public String getOrder_id() {
		return order_id;
	}

	/**
	 * The code and order_type_name are set separately and neither is derived from the other.
	 */
	public int getOrder_type() {
		return order_type;
	}

	public String getOrder_type_name() {
		return order_type_name;
	}

	/**
	 * This is never computed from amount; each value holds whatever was set.
	 */
	public double getPay_amount() {
		return pay_amount;
	}

	public String getPay_time() {
		return pay_time;
	}

	/**
	 * This matches pay_type_name only if the caller sets both consistently.
	 */
	public int getPay_type() {
		return pay_type;
	}

	public String getPay_type_name() {
		return pay_type_name;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public void setOrder_type_name(String order_type_name) {
		this.order_type_name = order_type_name;
	}

	public void setPay_amount(double pay_amount) {
		this.pay_amount = pay_amount;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public void setPay_type_name(String pay_type_name) {
		this.pay_type_name = pay_type_name;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

}
