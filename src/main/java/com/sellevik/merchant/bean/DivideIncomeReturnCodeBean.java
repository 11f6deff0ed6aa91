/*
 * Holds one public withdraw_id string, which is null until assigned.
 */
package com.sellevik.merchant.bean;

public class DivideIncomeReturnCodeBean {
	/**
	 * withdraw_id
	 */
	public String withdraw_id;
}
