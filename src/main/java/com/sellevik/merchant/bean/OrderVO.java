/*
 * Describes one order in list form, with private fields and plain accessors. It holds two
 * creation-time strings, member-change and merchant-seen flags, buyer mobile, order number and pay
 * type. It also holds float price and total, status codes, a remark and an extra string.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class OrderVO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * createTime and create_time are separate fields with separate accessors, so setting one
	 * leaves the other unchanged.
	 */
	private String createTime;
	private String create_time;
	private int isMemberChange;
	/**
	 * isMemberChange and isMerchantSee are int flags, not booleans, and the values they take are
	 * not checked here.
	 */
	private int isMerchantSee;
	private String mobileNumber;
	private String orderNumber;
	private int payType;
	/**
	 * price and totalFee are floats, which hold about seven significant decimal digits, so larger
	 * amounts are rounded.
	 */
	private float price;
	private int rebateStatus; //返利状态
	private int refundStatus;  //退款状态
	private String remark;
	private int status; //订单状态
	private String stringExt1;
	private float totalFee;
	public String getCreateTime() {
		return createTime;
	}
	public String getCreate_time() {
		return create_time;
	}
	public int getIsMemberChange() {
		return isMemberChange;
	}
	public int getIsMerchantSee() {
		return isMerchantSee;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public int getPayType() {
		return payType;
	}
	public float getPrice() {
		return price;
	}
	public int getRebateStatus() {
		return rebateStatus;
	}
	public float getRefundStatus() {
		return refundStatus;
	}
	public String getRemark() {
		return remark;
	}
	public int getStatus() {
		return status;
	}
	public String getStringExt1() {
		return stringExt1;
	}
	public float getTotalFee() {
		return totalFee;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setIsMemberChange(int isMemberChange) {
		this.isMemberChange = isMemberChange;
	}
	public void setIsMerchantSee(int isMerchantSee) {
		this.isMerchantSee = isMerchantSee;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setRebateStatus(int rebateStatus) {
		this.rebateStatus = rebateStatus;
	}
	public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
    public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStringExt1(String stringExt1) {
		this.stringExt1 = stringExt1;
	}
	
	/**
	 * Stores a float total exactly as given.
	 */
	public void setTotalFee(float totalFee) {
		this.totalFee = totalFee;
	}
    /**
     * Widens an int argument to float before storing, so setTotalFee(25) stores 25.0f. Java picks
     * this overload for int arguments and the float one for float arguments.
     */
    public void setTotalFee(int fee) {
        this.totalFee = fee;
    }
	
}
