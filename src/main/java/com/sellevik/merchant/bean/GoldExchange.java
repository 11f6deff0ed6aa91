/*
 * Holds one product's exchange totals: a name, a thumbnail path, a money total as a double and a
 * coin total as an int, with getters and setters only.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class GoldExchange implements Serializable{
	/**
	 * A fixed version id keeps serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsName;
    private String goodsThumb;
    private double totalSellMoney;
    private int totalSellUMoney;
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsThumb() {
		return goodsThumb;
	}
	public double getTotalSellMoney() {
		return totalSellMoney;
	}

	public int getTotalSellUMoney() {
		return totalSellUMoney;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public void setTotalSellMoney(double totalSellMoney) {
		this.totalSellMoney = totalSellMoney;
	}

	public void setTotalSellUMoney(int totalSellUMoney) {
		this.totalSellUMoney = totalSellUMoney;
	}
}
