/*
 * Carries what is needed to show or share an invitation: a code, a coin amount, a message, a
 * title, a share address and a logo address. The strings are null and the coin amount is 0 until
 * set.
 */
package com.sellevik.merchant.bean;

/**
 *   @Description:邀请Vo
 */
public class InviteNumberVO {
    private String invite_code;//邀请码
    /**
     * Whole coins as an int.
     */
    private int invite_donate_gold_coin;//对方赠送金币
    private String invite_message;//邀请消息
    private String invite_title;//邀请标题
    /**
     * Kept as given text with no URL check, so code that shares it should handle a null or empty
     * value.
     */
    private String invite_url;//分享地址
    private String mer_logo_url;//logo

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getInvite_donate_gold_coin() {
        return invite_donate_gold_coin;
    }

    public void setInvite_donate_gold_coin(int invite_donate_gold_coin) {
        this.invite_donate_gold_coin = invite_donate_gold_coin;
    }

    public String getInvite_message() {
        return invite_message;
    }

    public void setInvite_message(String invite_message) {
        this.invite_message = invite_message;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public void setInvite_title(String invite_title) {
        this.invite_title = invite_title;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getMer_logo_url() {
        return mer_logo_url;
    }

    public void setMer_logo_url(String mer_logo_url) {
        this.mer_logo_url = mer_logo_url;
    }
}
