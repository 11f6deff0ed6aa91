/*
 * Bundles seven values: text content, download and share URLs, a share icon, a QR code string, an
 * invite code and an int gold amount. Each field is private, with a getter and a setter that store
 * and return the value unchanged.
 */
package com.sellevik.merchant.bean;

public class QcodyBean {
    private String content;
    private String downloadUrl;
    /**
     * gold is the only numeric field, and it reads 0 when never set.
     */
    private int gold;
    private String inviteCode;
    private String qrCode;
    private String shareIcon;
    private String shareUrl;

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getGold() {
        return gold;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
