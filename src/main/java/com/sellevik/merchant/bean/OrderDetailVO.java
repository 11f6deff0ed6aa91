/*
 * Describes one order in detail: number, buyer mobile, creation time, pay type, price and total,
 * rebate, refund and order status codes, a remark, an extra string and a list of sub-orders. Every
 * field is private and reached only through its getter and setter, which store and return values
 * unchanged.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailVO implements Serializable {
	
	/**
	 * Fixing serialVersionUID at 1 lets data serialized before a compatible field change still
	 * deserialize; changing the number breaks that.
	 */
	private static final long serialVersionUID = 1L;
	
    private String createTime;
    
    private String mobileNumber; //购买人手机
    private String orderNumber;
    private int payType;
    /**
     * price and totalFee are separate doubles; neither is computed from the other or from
     * subOrders here.
     */
    private double price;
    private int rebateStatus; //返利状态
    private int refundStatus; //退款状态
    private String remark;
    private int status;
    private String stringExt1;//消费条形码
    /**
     * Serializing this object also serializes each OrderSubItemVO in the list, so the list and its
     * items must be serializable.
     */
    private List<OrderSubItemVO> subOrders;
    private double totalFee;
    public String getCreateTime() {
        return createTime;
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
    public double getPrice() {
        return price;
    }
    public int getRebateStatus() {
        return rebateStatus;
    }
    public int getRefundStatus() {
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
    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<OrderSubItemVO> getSubOrders() {
        return subOrders;
    }
    public double getTotalFee() {
        return totalFee;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
    public void setPrice(double price) {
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
    public void setSubOrders(List<OrderSubItemVO> subOrders) {
        this.subOrders = subOrders;
    }
    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

}
