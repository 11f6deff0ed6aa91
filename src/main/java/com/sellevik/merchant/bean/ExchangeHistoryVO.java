/*
 * Holds one redemption record as plain fields, each with a getter and setter. Nothing is computed
 * or checked, so values come back exactly as set. Numbers stay at 0 and strings at null until a
 * setter runs.
 */
package com.sellevik.merchant.bean;

/**
 *   @Description:赠券兑换Vo
 */
public class ExchangeHistoryVO {
    /**
     * The coin amount is a whole-number int, while the two money amounts below are doubles, so
     * their fractional values carry floating-point rounding.
     */
    private int gold_coin_count;//消耗金币
    private double money_count;//扣除余额
    /**
     * Kept next to money_count so both amounts can be shown; neither value is derived from or
     * compared with the other here.
     */
    private double orgin_money_count;//原价金额
    private String product_id;//商品id
    private String product_name;//商品名称
    /**
     * The time is stored as text, and no date parsing or format check happens here.
     */
    private String verfy_time;//兑换时间
    private String verify_code;//兑换码

    public int getGold_coin_count() {
        return gold_coin_count;
    }

    public void setGold_coin_count(int gold_coin_count) {
        this.gold_coin_count = gold_coin_count;
    }

    public double getMoney_count() {
        return money_count;
    }

    public void setMoney_count(double money_count) {
        this.money_count = money_count;
    }

    public double getOrgin_money_count() {
        return orgin_money_count;
    }

    public void setOrgin_money_count(double orgin_money_count) {
        this.orgin_money_count = orgin_money_count;
    }


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getVerfy_time() {
        return verfy_time;
    }

    public void setVerfy_time(String verfy_time) {
        this.verfy_time = verfy_time;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
