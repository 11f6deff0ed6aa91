/*
 * Read-only date and money pair; money is a double, unlike the text in IncomeDetailBean.
 */
package com.sellevik.merchant.bean;

/**
 * One day's (or hour's) income: {date, money}.
 */
public class IncomeValueBean {

	private String date;
	private double money;

	public String getDate() {
		return date;
	}

	public double getMoney() {
		return money;
	}
}
