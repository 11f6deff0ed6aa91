/*
 * Describes one goods item sold for coins, with only getters and setters and no value checked or
 * derived. It holds a name and picture path, a type, id, stock and flags as ints, three money
 * prices as floats and a coin price as an int.
 */
package com.sellevik.merchant.bean;

public class GoldGoodsBean{


    /**
     * goodsName : 金币商品名字
     * goodsPic : /v1/storage/fetch/wonhhfuqswzzk7unuqhib8tvzg
     * goodsType : 0
     * id : goodId
     * inventory : 3
     * isRecommend : 这里改成是否精选
     * isSell : 是否库存
     * memberBuyLimit : 0
     * merchantPrice : 0.00
     * originalPrice : 39.00 原价
     * sellMoney : 32.50 售价
     * sellUMoney : 55
     */

    private String goodsName;
    private String goodsPic;
    /**
     * Stored as a bare int code; this class gives its values no meaning.
     */
    private int goodsType;
    private int id;
    private int inventory;
    /**
     * isRecommend and isSell are ints rather than booleans, so any integer can be stored; nothing
     * here limits them to 0 or 1.
     */
    private int isRecommend;
    private int isSell;
    /**
     * Stored as a plain int; the class attaches no special meaning to 0 or to any other value.
     */
    private int memberBuyLimit;
    /**
     * The money prices are floats with about seven significant digits. A price like 32.50 is
     * stored exactly, but many two-decimal prices, such as 39.10, are only approximated, so format
     * them before showing.
     */
    private float merchantPrice;
    private float originalPrice;
    private float sellMoney;
    /**
     * The coin price is a whole number and is kept apart from the float money prices.
     */
    private int sellUMoney;


    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsSell() {
        return isSell;
    }

    public int getMemberBuyLimit() {
        return memberBuyLimit;
    }

    public float getMerchantPrice() {
        return merchantPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getSellMoney() {
        return sellMoney;
    }

    public int getSellUMoney() {
        return sellUMoney;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSell(int isSell) {
        this.isSell = isSell;
    }

    public void setMemberBuyLimit(int memberBuyLimit) {
        this.memberBuyLimit = memberBuyLimit;
    }

    public void setMerchantPrice(float merchantPrice) {
        this.merchantPrice = merchantPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSellMoney(float sellMoney) {
        this.sellMoney = sellMoney;
    }

    public void setSellUMoney(int sellUMoney) {
        this.sellUMoney = sellUMoney;
    }
}
