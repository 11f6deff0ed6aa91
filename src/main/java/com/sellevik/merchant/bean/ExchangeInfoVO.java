/*
 * Carries one redeemable product as a Serializable value: its coin price, id, name and picture
 * address, with getters and setters only.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 *   @Description:兑换商品Vo
 */
public class ExchangeInfoVO implements Serializable{
    private int gold_coin_count;//兑换金币数量
    private String product_id;//商品id
    private String product_name;//商品名称
    /**
     * The address is kept as given, with no URL check, and stays null until set.
     */
    private String product_pic_url;//商品图片地址

    public int getGold_coin_count() {
        return gold_coin_count;
    }

    public void setGold_coin_count(int gold_coin_count) {
        this.gold_coin_count = gold_coin_count;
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

    public String getProduct_pic_url() {
        return product_pic_url;
    }

    public void setProduct_pic_url(String product_pic_url) {
        this.product_pic_url = product_pic_url;
    }
}
