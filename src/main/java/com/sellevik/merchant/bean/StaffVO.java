/*
 * Read-only holder of one employee; with no setters, values arrive by direct field writes, and an
 * absent employee_auth_id reads as 0 while absent strings stay null.
 */
package com.sellevik.merchant.bean;

/**
 * One employee of the shop, as /v2/employee/get_list returns it: {employee_auth_id, name, mobile,
 * position}.
 */
public class StaffVO {

	private int employee_auth_id;
	private String name;
	private String mobile;
	/** 职位, e.g. "店长" or "员工"; may be absent. */
	private String position;

	public int getEmployee_auth_id() {
		return employee_auth_id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPosition() {
		return position;
	}
}
