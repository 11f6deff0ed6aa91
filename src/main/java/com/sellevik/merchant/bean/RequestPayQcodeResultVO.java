/*
 * Pairs an order number with a QR code URL. Both are plain strings stored and returned by the
 * setters and getters without checks.
 */
package com.sellevik.merchant.bean;

public class RequestPayQcodeResultVO {
    private String orderNumber;
    private String qrCodeUrl;
    public String getOrderNumber() {
        return orderNumber;
    }
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
    

}
