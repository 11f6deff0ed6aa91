/*
 * Exposes two public double amounts, rebate and settlement, with no accessors.
 */
package com.sellevik.merchant.bean;

public class WithdrawMoneyBean {
	public double rebate_amount;

	public double settlement_amount;
}
