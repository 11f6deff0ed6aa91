/*
 * Describes one goods item: ids, category, name, price, creation time, intro, picture path and
 * three int flags. The fields are public and also have getters and setters, and both give the same
 * value. Instances are Serializable with a fixed version id.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

/**
 * 功能：商品列表结果实体
 */
public class ListData implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;





    public int id;       // 商品ID
    public int customCategoryId;       // 自定义类目的ID
    public String customCategory;       // 自定义类别名字
    public String name;                 // 商品名字
    /**
     * Unlike the other numbers, price is a boxed Double, so it is null when unset, and unboxing it
     * to a double then throws NullPointerException.
     */
    public Double price;                // 商品价格
    public String createTime;           // 添加时间
    public String intro;                // 详细介绍
    public String thumb;                // 图片地址
    /**
     * Only 0 and 1 are documented, but the int field accepts any value.
     */
    public int status;                  // 销售状态，0=下架，1=上架
    public int isRecommend;                   // 是否推荐，0=不推荐，1=推荐
    /**
     * An int flag whose values are not checked here.
     */
    public int isHot;                   // 是否为热销




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomCategoryId() {
        return customCategoryId;
    }

    public void setCustomCategoryId(int customCategoryId) {
        this.customCategoryId = customCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value, which may be null; guard before doing arithmetic with it.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
            this.createTime = createTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
        }


    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }


    public String getCustomCategory() {
        return customCategory;
    }

    public void setCustomCategory(String customCategory) {
        this.customCategory = customCategory;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
}
