/*
 * Read-only pair of a day's date text and income amount; neither field has a setter.
 */
package com.sellevik.merchant.bean;

/**
 * One day's income of a sub-merchant: {date, amount}.
 */
public class GernalIncomeValueBean {

	private String date;
	private double amount;

	public String getDate() {
		return date;
	}

	public double getAmount() {
		return amount;
	}
}
