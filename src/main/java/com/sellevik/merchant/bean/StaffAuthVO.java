/*
 * Read-only holder of one permission; with no setters, only direct field writes can fill it, and
 * right_id stays 0 otherwise.
 */
package com.sellevik.merchant.bean;

/**
 * One staff permission: {name, display_name, right_id}.
 */
public class StaffAuthVO {

	private String name;
	private String display_name;
	private int right_id;

	public String getName() {
		return name;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public int getRight_id() {
		return right_id;
	}
}
