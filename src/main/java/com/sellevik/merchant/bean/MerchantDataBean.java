/*
 * Holds one account record as a Serializable value with getters and setters only. It carries the
 * auth state, creation and last-login times as text, a name, an icon, an id, a phone number and a
 * permission id string.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class MerchantDataBean implements Serializable {

    /**
     * auth : 1
     * createTime : 2018-03-19 15:05:04
     * fullName : null
     * icon : null
     * id : 46
     * lastLoginTime : null
     * rightsIds : 1,3,2
     */

    private int auth;   // 验证是否通过
    /**
     * Times are kept as unparsed text and may be null, as the documented response shows for the
     * last-login time.
     */
    private String createTime;
    private String fullName;    // 姓名
    /**
     * May be null, as the documented response shows; callers should handle a missing icon.
     */
    private String icon;
    private int id;
    private String lastLoginTime;
    private String mobileNumber;    // 电话号码
    /**
     * A single comma-separated string such as 1,3,2, not a list; splitting it is left to callers,
     * and its order is kept as sent, not sorted.
     */
    private String rightsIds;                 // 权限链表


    public int getAuth() {
        return auth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRightsIds() {
        return rightsIds;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRightsIds(String rightsIds) {
        this.rightsIds = rightsIds;
    }
}
