/*
 * Pairs a URL string with a list of Apache name-value parameters. Both are stored and returned by
 * reference, with no checks.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MultiTaskVO implements Serializable{
	
	private String url;
	private List<BasicNameValuePair> params;
	
	public List<BasicNameValuePair> getParams() {
		return params;
	}
	public String getUrl() {
		return url;
	}
	
	public void setParams(List<BasicNameValuePair> params) {
		this.params = params;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
