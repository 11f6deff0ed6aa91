/*
 * A revenue page of IncomeValueBean rows with paging counters, a total amount and value bounds.
 * updateMinAndMaxValue recomputes the bounds from the money values in the list, overwriting
 * anything set before. It must be called again after the list changes, because the setters do not
 * trigger it.
 */
package com.sellevik.merchant.bean;

import java.util.ArrayList;

/**
 * 营收管理列表信息的Bean类
 * 包含列表具体数据list、营收总额等
 * 
 */
public class DetailDataListVO {
	private int total_count;
	private int page;
	private int page_count;
	private ArrayList<IncomeValueBean> list;
	private double total_amount;
	private double maxValue;
	private double minValue;

	public ArrayList<IncomeValueBean> getList() {
		return list;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public double getMinValue() {
		return minValue;
	}

	public int getPage() {
		return page;
	}

	public int getPage_count() {
		return page_count;
	}

	public double getTotal_amount() {
		return total_amount;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setList(ArrayList<IncomeValueBean> list) {
		this.list = list;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	/**
	 * 更新列表中的最大和最小值
	 */
	public void updateMinAndMaxValue() {
		// An empty list leaves both bounds at 0, and a null list throws NullPointerException at
		// list.size().
		double max = 0;
		double min = 0;
		for (int i = 0; i < list.size(); i++) {
			double money = list.get(i).getMoney();
			// The first element seeds both bounds, so all-negative data is handled. For -3 and -1,
			// max ends as -1 rather than 0. For 5, 2 and 9, the bounds end as min 2 and max 9.
			if (i == 0) {
				max = money;
				min = max;
			} else {
				if (money > max)
					max = money;
				if (money < min)
					min = money;
			}
		}
		setMinValue(min);
		setMaxValue(max);
	}

}
