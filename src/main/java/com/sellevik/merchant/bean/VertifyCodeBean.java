/*
 * Adds to BaseBean a public data member carrying one verificationId string.
 */
package com.sellevik.merchant.bean;

public class VertifyCodeBean extends BaseBean {
	public Data data;

	public class Data {
		public String verificationId;
	}
}
