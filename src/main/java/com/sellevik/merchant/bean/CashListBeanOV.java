/*
 * A page of CashListBean rows with paging counters and a total amount. The fields are public and
 * also have getters and setters, so both routes read and write the same values.
 */
package com.sellevik.merchant.bean;

import java.util.List;

public class CashListBeanOV {
	public List<CashListBean> list;
	
	public int page;
	
	public int page_count;
	
	public int total_count;
	
	/**
	 * This is taken as given; it is not summed from list here.
	 */
	public double total_amount;

	public List<CashListBean> getList() {
		return list;
	}

	public void setList(List<CashListBean> list) {
		this.list = list;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public double getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	
}
