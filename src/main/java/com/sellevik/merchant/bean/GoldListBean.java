/*
 * Records one coin exchange: its code, its time as text, the goods name, the money paid as a float
 * and the coins paid as an int.
 */
package com.sellevik.merchant.bean;

public class GoldListBean {

    /**
     * exchangeCode : 消费码
     * exchangeTime : 2018-01-01 10:26:30
     * goodsName : 月嫂服务
     * sellMoney : 1800.00
     * sellUMoney : 0
     */

    private String exchangeCode;
    /**
     * Kept as text and never parsed, so any format the source sends is stored unchanged.
     */
    private String exchangeTime;
    private String goodsName;
    /**
     * A float, so a whole amount like 1800.00 is exact, but most cent values are approximations
     * and should be rounded when shown.
     */
    private float sellMoney;
    private int sellUMoney;
    

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getSellMoney() {
        return sellMoney;
    }

    public int getSellUMoney() {
        return sellUMoney;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSellMoney(float sellMoney) {
        this.sellMoney = sellMoney;
    }

    public void setSellUMoney(int sellUMoney) {
        this.sellUMoney = sellUMoney;
    }
}
