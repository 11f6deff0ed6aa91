/*
 * An order number plus its EditSubOrderInfoVO lines. Nothing checks that the list is non-null or
 * that product ids are unique.
 */
package com.sellevik.merchant.bean;

import java.util.List;

public class EditOrderInfoVO {
	private String orderNumber;
	private List<EditSubOrderInfoVO> list;

	public List<EditSubOrderInfoVO> getList() {
		return list;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setList(List<EditSubOrderInfoVO> list) {
		this.list = list;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

}
