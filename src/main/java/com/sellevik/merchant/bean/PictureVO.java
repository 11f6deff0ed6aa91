/*
 * Serializable banner picture with a settable address and display order.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 * One picture of the store's banner: its address and its place in the banner (1 first).
 */
public class PictureVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String picUrl;
	/**
	 * Nothing here checks or sorts by the order; placing pictures 1 first is left to whoever
	 * builds the banner.
	 */
	private int displayOrder;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
}
