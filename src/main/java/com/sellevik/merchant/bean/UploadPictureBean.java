/*
 * Adds to BaseBean a public data member carrying one path string.
 */
package com.sellevik.merchant.bean;

public class UploadPictureBean extends BaseBean {
	public Data data;

	public class Data {
		public String path;
	}
}
