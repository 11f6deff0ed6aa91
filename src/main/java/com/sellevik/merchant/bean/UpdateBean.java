/*
 * Carries an update notice's content, title, integer type and url as package-private fields with
 * public accessors; nothing is validated, and update_type reads 0 when never set.
 */
package com.sellevik.merchant.bean;

public class UpdateBean {
	String update_content;

	String update_title;

	int update_type;

	String update_url;

	public String getUpdate_content() {
		return update_content;
	}

	public String getUpdate_title() {
		return update_title;
	}

	public int getUpdate_type() {
		return update_type;
	}

	public String getUpdate_url() {
		return update_url;
	}

	public void setUpdate_content(String update_content) {
		this.update_content = update_content;
	}

	public void setUpdate_title(String update_title) {
		this.update_title = update_title;
	}

	public void setUpdate_type(int update_type) {
		this.update_type = update_type;
	}

	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}
}
