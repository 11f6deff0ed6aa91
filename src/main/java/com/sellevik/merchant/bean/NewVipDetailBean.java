/*
 * Describes one new member: mobile, user id, and date and time strings. It also holds a numeric
 * origin code that getStrFrom turns into a display label.
 */
package com.sellevik.merchant.bean;

public class NewVipDetailBean {

    private String date;
    private int from;// 1首次消费2邀请码3邀请链接
    private String mobile;
    private String time;
    private String user_id;

    public String getDate() {
        return date;
    }

    public int getFrom() {
        return from;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Maps from through a switch. The values 1, 2 and 3 each give a fixed label. Any other value,
     * including the default 0, reaches default and returns the empty string, never null. For
     * example, from = 3 returns the third label.
     */
    public String getStrFrom() {
        String mString = "";
        switch (from) {
        case 1:
            mString = "首次消费绑定";
            break;
        case 2:
            mString = "邀请码注册";
            break;
        case 3:
            mString = "邀请链接注册";
            break;
        default:
            break;
        }
        return mString;
    }

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
