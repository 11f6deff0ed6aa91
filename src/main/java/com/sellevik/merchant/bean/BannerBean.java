/*
 * Read-only banner row; pic_url has no setter, so only reflective parsing fills it.
 */
package com.sellevik.merchant.bean;

/**
 * One banner of /v2/banner/get_list: {pic_url}.
 */
public class BannerBean {

	private String pic_url;

	public String getPic_url() {
		return pic_url;
	}
}
