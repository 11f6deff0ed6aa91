/*
 * Holds one appointment read from the server; only status can be changed after loading.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 * One appointment (预约) row of /v2/bookin/get_list. Status: 1 pending, 2 cancelled, 3 accepted,
 * 4 refused; gender 1 先生, 2 女士.
 */
public class AppointmentEntity implements Serializable {

	/**
	 * Serializable with a fixed id, so it can be put in an Intent or Bundle.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private int gender;
	private String mobile;
	/** "yyyy-MM-dd HH:mm" */
	private String bookin_time;
	private int adult_number;
	private String message;
	private int status;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getGender() {
		return gender;
	}

	public String getMobile() {
		return mobile;
	}

	public String getBookin_time() {
		return bookin_time;
	}

	public int getAdult_number() {
		return adult_number;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * New values are not checked against the four statuses.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
