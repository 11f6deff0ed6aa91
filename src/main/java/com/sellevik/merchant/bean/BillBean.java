/*
 * A bill summary with the date as a string, an order count and an amount as a double. toString is
 * there for printing.
 */
package com.sellevik.merchant.bean;

/**
 * 账单信息的Bean类
 * 包含账单日期、数据条目以及账单金额
 * 
 */
public class BillBean {
	/**
	 * 账单日期
	 */
	private String date;
	/**
	 * 账单数据条目
	 */
	private int order_count;
	/**
	 * 账单金额
	 */
	private double money;

	public String getDate() {
		return date;
	}

	public double getMoney() {
		return money;
	}

	public int getOrder_count() {
		return order_count;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}

	@Override
	public String toString() {
		// For example, this prints "BillBean [date=d, order_count=3, money=12.5]".
		return "BillBean [date=" + date + ", order_count=" + order_count
				+ ", money=" + money + "]";
	}

}
