/*
 * A serializable customer summary. The user id, last spending and mobile number are strings, and
 * the total spent is a double.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class ConsumerVO implements Serializable {
	private String avatar_url;
	private String user_id;
	/**
	 * This is kept as a string, with no parsing or formatting here.
	 */
	private String last_expenditure;
	private String mobile;
	/**
	 * This defaults to 0.0 when unset.
	 */
	private double sum_expenditure_amount;

	public String getAvatar_url() {
		return avatar_url;
	}

	public String getLast_expenditure() {
		return last_expenditure;
	}

	public String getMobile() {
		return mobile;
	}

	public double getSum_expenditure_amount() {
		return sum_expenditure_amount;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public void setLast_expenditure(String last_expenditure) {
		this.last_expenditure = last_expenditure;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSum_expenditure_amount(double sum_expenditure_amount) {
		this.sum_expenditure_amount = sum_expenditure_amount;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
