/*
 * Holds one public total_amount, which is 0.0 until assigned.
 */
package com.sellevik.merchant.bean;

public class BusinessIncomeTotal {

	public double total_amount;
	
}
