/*
 * Read-only date text and member count; NewVipAdapter shows the count followed by 人.
 */
package com.sellevik.merchant.bean;

/**
 * New members of one day, as /v2/customer/statistics returns them: {date, count}.
 */
public class NewVipVO {

	private String date;
	private int count;

	public String getDate() {
		return date;
	}

	public int getCount() {
		return count;
	}
}
