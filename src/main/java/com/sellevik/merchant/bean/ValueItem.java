/*
 * Pairs a date string with a money amount held as a double; neither field is parsed or validated
 * here.
 */
package com.sellevik.merchant.bean;

public class ValueItem {
	private String date;
	private double operateMoney;

	public String getDate() {
		return date;
	}

	public double getOperateMoney() {
		return operateMoney;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setOperateMoney(double operateMoney) {
		this.operateMoney = operateMoney;
	}
}
