/*
 * Read-only pair of hour and money strings, filled by parsing since there are no setters.
 */
package com.sellevik.merchant.bean;

/**
 * One hour's income of a day, as /v2/income/get_list_by_hour returns it: {hour, money}. Both are
 * kept as the server's text and shown as they are.
 */
public class IncomeDetailBean {

	private String hour;
	private String money;

	public String getHour() {
		return hour;
	}

	public String getMoney() {
		return money;
	}
}
