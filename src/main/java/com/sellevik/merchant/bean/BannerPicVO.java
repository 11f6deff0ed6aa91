/*
 * A serializable holder for exactly three picture strings.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class BannerPicVO implements Serializable {
	private String pic_1;
	private String pic_2;
	private String pic_3;

	public String getPic_1() {
		return pic_1;
	}

	public String getPic_2() {
		return pic_2;
	}

	public String getPic_3() {
		return pic_3;
	}

	public void setPic_1(String pic_1) {
		this.pic_1 = pic_1;
	}

	public void setPic_2(String pic_2) {
		this.pic_2 = pic_2;
	}

	public void setPic_3(String pic_3) {
		this.pic_3 = pic_3;
	}

	@Override
	public String toString() {
		// Fields that were never set print as null, for example "BannerPicVO [pic_1=a, pic_2=null,
		// pic_3=c]".
		return "BannerPicVO [pic_1=" + pic_1 + ", pic_2=" + pic_2 + ", pic_3="
				+ pic_3 + "]";
	}

}
