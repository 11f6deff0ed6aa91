/*
 * One serializable order line; productNumber is the only field with a setter, so it alone can
 * change after parsing.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 * One product line of an order (OrderDetailVO.subOrders).
 */
public class OrderSubItemVO implements Serializable {

	/**
	 * A fixed id keeps the serialized form tied to this value rather than to the class layout.
	 */
	private static final long serialVersionUID = 1L;

	private int productId;
	private String productName;
	private int productNumber;
	private double price;

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getProductNumber() {
		return productNumber;
	}

	public double getPrice() {
		return price;
	}

	public void setProductNumber(int productNumber) {
		this.productNumber = productNumber;
	}

}
