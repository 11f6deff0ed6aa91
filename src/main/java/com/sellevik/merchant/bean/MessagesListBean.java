/*
 * Holds one message as public fields: subject, content, attribute text, type, status and two int
 * times. Only status also has a setter.
 */
package com.sellevik.merchant.bean;

public class MessagesListBean {
    public String attr_json;
    public String content;
    public int message_id;
    public int send_time;
    public int status;
    public String subject;
    public int timestamp;
    public int type;

    public void setStatus(int status) {
        this.status = status;
    }
}
