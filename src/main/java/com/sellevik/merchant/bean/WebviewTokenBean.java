/*
 * Holds an access token string and an integer expTime with plain accessors; when unset, the token
 * reads null and expTime reads 0.
 */
package com.sellevik.merchant.bean;

public class WebviewTokenBean {
	private String accessToken;

	private int expTime;

	public String getAccessToken() {
		return accessToken;
	}

	public int getExpTime() {
		return expTime;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpTime(int expTime) {
		this.expTime = expTime;
	}
}
