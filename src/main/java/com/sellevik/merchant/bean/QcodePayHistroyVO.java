/*
 * Describes one payment record: amount and excluded amount as doubles, order id and type, refund
 * and order status codes, a remark, and creation and update times kept as strings.
 */
package com.sellevik.merchant.bean;

public class QcodePayHistroyVO {
	/**
	 * amount and exclude_amount are stored separately. Nothing here subtracts one from the other
	 * or checks that the excluded part stays within the amount.
	 */
	private double amount;// 金额
	private String create_time;// 创建时间
	private double exclude_amount;// 不可返还金额
	private String order_id;// 订单id
	private int order_type;// 1线上，2线下
	private int refund_status;// 退款状态 1无退款
	private String remark;// 备注
	/**
	 * Values outside the listed codes, and the default 0 when unset, are stored and returned
	 * unchanged.
	 */
	private int status;// 订单状态 1待支付,2已支付,3取消,4完成
	private String update_time;// 更新时间
	public double getAmount() {
		return amount;
	}
	public String getCreate_time() {
		return create_time;
	}
	public double getExclude_amount() {
		return exclude_amount;
	}
	public String getOrder_id() {
		return order_id;
	}
	public int getOrder_type() {
		return order_type;
	}
	public int getRefund_status() {
		return refund_status;
	}
	public String getRemark() {
		return remark;
	}
	public int getStatus() {
		return status;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setExclude_amount(double exclude_amount) {
		this.exclude_amount = exclude_amount;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
	public void setRefund_status(int refund_status) {
		this.refund_status = refund_status;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

}
