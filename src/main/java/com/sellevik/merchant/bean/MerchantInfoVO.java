/*
 * Holds one merchant's profile as plain mutable state: identity and market placement, contact
 * people and phone numbers, brand and description text, banner pictures, counters and a few coded
 * options. Each field has one getter and one setter that read or replace it directly, with no
 * validation, defaults or derived values. Whatever a caller stores is exactly what later readers
 * see. Numeric codes sit beside separate name strings, and the whole object can be serialized when
 * its list is serializable.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unset int fields read as 0 and unset String or List fields as null, so a reader cannot tell a
 * code of 0 from a value that was never filled in.
 */
public class MerchantInfoVO implements Serializable {
    /**
     * Only the values 1 and 2 are described; the setter accepts any int.
     */
    private int     accounting_type;    // 清算方式 1结算 2清算
    private String  address;            // 地址
    /**
     * Holds several picture strings and stays null until setBanner_pic is called.
     */
    private List<String>   banner_pic;         // 商家路径
    private String  brand_name;         // 品牌
    /**
     * The numeric scope and business_scope_name are set separately, and nothing here keeps them
     * matching, so changing one does not update the other.
     */
    private int     business_scope;     // 经营范围
    private String  business_scope_name;
    /**
     * Pairs with category_type_name in the same way as business_scope; the name is not derived
     * from the code here.
     */
    private int     category_type;      // 商家类别
    private String  category_type_name;
    /**
     * Counters are plain ints set from outside; nothing here increments them or keeps them
     * non-negative.
     */
    private int     collect_count;      // 收藏数
    private String  company_name;       // 企业名称
    private String  contact_personal_name;// 联系人
    /**
     * Kept as text and never parsed, so its format is whatever the setter received.
     */
    private String  create_time;        // 创建时间
    private String  deal_personal_mobile;// 对接人手机号
    private String  deal_personal_name; // 对接人
    private String  description_info;   // 商家描述
    private String  dis_name;           // 区
    /**
     * An int flag rather than a boolean; no values are checked, so callers decide which numbers
     * mean yes and no.
     */
    private int     is_reserve;         // 是否可预约
    private int     like_count;         // 点赞数
    private String  logo;               // logo
    private String  market_floor;       // 楼层
    private int     market_id;          // 市场id
    private String  market_name;        // 市场名称
    /**
     * Separate from market_id, and neither id is checked against the other.
     */
    private int     mer_basic_id;       // 商家id
    private String  merchant_phone_number;// 商家手机号
    private String  name;               // 商家名称
    /**
     * Like accounting_type, only 1 and 2 are described, and any other int is stored unchanged.
     */
    private int     status;             // 状态 1正常 2下架
    public int getAccounting_type() {
        return accounting_type;
    }
    public String getAddress() {
        return address;
    }
    /**
     * Returns the stored list itself, so edits made through it change this object's banners.
     */
    public List<String> getBanner_pic() {
        return banner_pic;
    }
    public String getBrand_name() {
        return brand_name;
    }
    public int getBusiness_scope() {
        return business_scope;
    }
    public String getBusiness_scope_name() {
        return business_scope_name;
    }
    public int getCategory_type() {
        return category_type;
    }
    public String getCategory_type_name() {
        return category_type_name;
    }
    public int getCollect_count() {
        return collect_count;
    }
    public String getCompany_name() {
        return company_name;
    }
    public String getContact_personal_name() {
        return contact_personal_name;
    }
    public String getCreate_time() {
        return create_time;
    }
    public String getDeal_personal_mobile() {
        return deal_personal_mobile;
    }
    public String getDeal_personal_name() {
        return deal_personal_name;
    }
    public String getDescription_info() {
        return description_info;
    }
    public String getDis_name() {
        return dis_name;
    }
    public int getIs_reserve() {
        return is_reserve;
    }
    public int getLike_count() {
        return like_count;
    }
    public String getLogo() {
        return logo;
    }
    public String getMarket_floor() {
        return market_floor;
    }
    public int getMarket_id() {
        return market_id;
    }
    public String getMarket_name() {
        return market_name;
    }
    public int getMer_basic_id() {
        return mer_basic_id;
    }
    public String getMerchant_phone_number() {
        return merchant_phone_number;
    }
    public String getName() {
        return name;
    }
    public int getStatus() {
        return status;
    }
    public void setAccounting_type(int accounting_type) {
        this.accounting_type = accounting_type;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getBanner_pic. A list that is not serializable makes serializing this object fail
     * with NotSerializableException.
     */
    public void setBanner_pic(List<String> list) {
        this.banner_pic = list;
    }
    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
    public void setBusiness_scope(int business_scope) {
        this.business_scope = business_scope;
    }
    public void setBusiness_scope_name(String business_scope_name) {
        this.business_scope_name = business_scope_name;
    }
    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }
    public void setCategory_type_name(String category_type_name) {
        this.category_type_name = category_type_name;
    }
    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public void setContact_personal_name(String contact_personal_name) {
        this.contact_personal_name = contact_personal_name;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setDeal_personal_mobile(String deal_personal_mobile) {
        this.deal_personal_mobile = deal_personal_mobile;
    }
    public void setDeal_personal_name(String deal_personal_name) {
        this.deal_personal_name = deal_personal_name;
    }
    public void setDescription_info(String description_info) {
        this.description_info = description_info;
    }
    public void setDis_name(String dis_name) {
        this.dis_name = dis_name;
    }
    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public void setMarket_floor(String market_floor) {
        this.market_floor = market_floor;
    }
    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }
    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }
    public void setMer_basic_id(int mer_basic_id) {
        this.mer_basic_id = mer_basic_id;
    }
    public void setMerchant_phone_number(String merchant_phone_number) {
        this.merchant_phone_number = merchant_phone_number;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
