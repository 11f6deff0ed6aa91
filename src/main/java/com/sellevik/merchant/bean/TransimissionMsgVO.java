/*
 * Holds one push message; only id has a setter, so its key can be assigned while type, title and
 * content come in by direct field writes.
 */
package com.sellevik.merchant.bean;

/**
 * A push payload {type, title, content}; also stored locally with FinalDb (id is its key).
 */
public class TransimissionMsgVO {

	private int id;
	private String type;
	private String title;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
