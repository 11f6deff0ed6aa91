/*
 * Holds one public tmp_token string, which is null until assigned.
 */
package com.sellevik.merchant.bean;

public class CheckVerifyCodeBean {
	/**
	 * tmp_token
	 */
	public String tmp_token;
}
