/*
 * Describes one filed invoice: id and number, title and type, amount, and apply and send times as
 * strings. It also holds a status code, the express company id, name and tracking number, and the
 * receiver's name, mobile and address. Every field is private, with a getter and setter that pass
 * values through unchanged.
 */
package com.sellevik.merchant.bean;

public class RebateInvoiceDetailVO {
	private String apply_time;  //申请时间
	/**
	 * express_id and express_name are set separately, so nothing keeps the name matching the id.
	 */
	private int express_id;   //快递公司
	private String express_name; //快递公司名称
	private String express_number_id;  //快递公司单号
	private int invoice_id; //发票id
	private double money;  // 金额
	private String number_id;  //编号
	private String receiver_address;  //收货地址
	private String receiver_mobile; //收货人手机
	private String receiver_name; // 收货人名称
	/**
	 * send_time and apply_time are plain strings with no parsing, so their order is not checked
	 * here.
	 */
	private String send_time;  // 发货时间
	/**
	 * The five codes read as a sequence, but the setter accepts any int, including a skipped step
	 * or the default 0.
	 */
	private int status;    // 状态 1审核中 2未通过 3制作中 4邮寄中 5完成
	private String title ;  // 抬头
	/**
	 * Uses the same two codes as invoice_type in RebateInitVO.
	 */
	private int type;   //1公司 2个人


	public String getApply_time() {
		return apply_time;
	}

	public int getExpress_id() {
		return express_id;
	}

	public String getExpress_name() {
		return express_name;
	}

	public String getExpress_number_id() {
		return express_number_id;
	}

	public int getInvoice_id() {
		return invoice_id;
	}

	public double getMoney() {
		return money;
	}

	public String getNumber_id() {
		return number_id;
	}

	public String getReceiver_address() {
		return receiver_address;
	}

	public String getReceiver_mobile() {
		return receiver_mobile;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	public String getSend_time() {
		return send_time;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}

	public void setExpress_id(int express_id) {
		this.express_id = express_id;
	}

	public void setExpress_name(String express_name) {
		this.express_name = express_name;
	}

	public void setExpress_number_id(String express_number_id) {
		this.express_number_id = express_number_id;
	}

	public void setInvoice_id(int invoice_id) {
		this.invoice_id = invoice_id;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setNumber_id(String number_id) {
		this.number_id = number_id;
	}

	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}

	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
