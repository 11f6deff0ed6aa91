/*
 * Serializable holder of three strings, so it can be passed between screens as an Intent extra.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 * The channel (distributor) a store belongs to: its full name, the sales person and the service
 * phone. Passed to ChannelInfoActivity as the "channelVO" extra.
 */
public class ChannelVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null and is set only through its setter or by parsing.
	 */
	private String fullName;
	private String name;
	private String mobileNumber;

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
