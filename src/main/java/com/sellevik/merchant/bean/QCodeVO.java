/*
 * Pairs a QR code URL with a version string. Both are plain text, stored and returned unchanged
 * with no parsing or checks.
 */
package com.sellevik.merchant.bean;

public class QCodeVO {
    private String qrCodeUrl;
    private String qrCodeVersion;
    
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
    public String getQrCodeVersion() {
        return qrCodeVersion;
    }
    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
    public void setQrCodeVersion(String qrCodeVersion) {
        this.qrCodeVersion = qrCodeVersion;
    }
    

}
