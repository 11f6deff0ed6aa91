/*
 * A serializable page of AppointmentEntity items with its paging counters page, page_count and
 * total_count. No serialVersionUID is declared, so Java derives one from the class shape.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentList implements Serializable {
	/**
	 * This is null until setList is called.
	 */
	private List<AppointmentEntity> list;
	private int page;
	private int page_count;
	private int total_count;

	public List<AppointmentEntity> getList() {
		return list;
	}

	public int getPage() {
		return page;
	}

	public int getPage_count() {
		return page_count;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setList(List<AppointmentEntity> list) {
		this.list = list;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

}
