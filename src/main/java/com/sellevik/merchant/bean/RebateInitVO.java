/*
 * Holds starting values for an invoice request: title fields, invoice type, minimum and maximum
 * amounts, the amount not yet invoiced, and a receiver's name, mobile and address. Each getter
 * returns its field unchanged.
 */
package com.sellevik.merchant.bean;

public class RebateInitVO {
	private String invoice_name;   //发票抬头
	private String invoice_title;
	/**
	 * Only 1 and 2 are described; other ints are kept as given.
	 */
	private int invoice_type;  // 1公司2个人
	/**
	 * min_money and max_money are independent doubles. Nothing here checks that min_money is at
	 * most max_money, or that un_invoice_money falls between them.
	 */
	private double max_money;    //发票最大额
	private double min_money;  //发票最小额
	private String receive_address;  //收货地址
	private String receive_mobile;  //收货人手机
	private String receive_name;  // 收货人名
	private double un_invoice_money;  //未开发票金额


	public String getInvoice_name() {
		return invoice_name;
	}

	public String getInvoice_title() {
		return invoice_title;
	}

	public int getInvoice_type() {
		return invoice_type;
	}

	public double getMax_money() {
		return max_money;
	}

	public double getMin_money() {
		return min_money;
	}

	public String getReceive_address() {
		return receive_address;
	}

	public String getReceive_mobile() {
		return receive_mobile;
	}

	public String getReceive_name() {
		return receive_name;
	}

	public double getUn_invoice_money() {
		return un_invoice_money;
	}

	public void setInvoice_name(String invoice_name) {
		this.invoice_name = invoice_name;
	}

	public void setInvoice_type(int invoice_type) {
		this.invoice_type = invoice_type;
	}

	public void setMax_money(double max_money) {
		this.max_money = max_money;
	}

	public void setMin_money(double min_money) {
		this.min_money = min_money;
	}

	public void setReceive_address(String receive_address) {
		this.receive_address = receive_address;
	}

	public void setReceive_mobile(String receive_mobile) {
		this.receive_mobile = receive_mobile;
	}

	public void setReceive_name(String receive_name) {
		this.receive_name = receive_name;
	}

	public void setUn_invoice_money(double un_invoice_money) {
		this.un_invoice_money = un_invoice_money;
	}
}
