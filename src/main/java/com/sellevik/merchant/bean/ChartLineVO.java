/*
 * A chart series of IncomeValueBean points with bounds. Unlike DetailDataListVO, it has no method
 * to derive maxValue and minValue from the list, so only its setters set them.
 */
package com.sellevik.merchant.bean;

import java.util.List;

public class ChartLineVO {
	private List<IncomeValueBean> list;
	private double maxValue;
	private double minValue;

	public List<IncomeValueBean> getList() {
		return list;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public double getMinValue() {
		return minValue;
	}

	public void setList(List<IncomeValueBean> list) {
		this.list = list;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

}
