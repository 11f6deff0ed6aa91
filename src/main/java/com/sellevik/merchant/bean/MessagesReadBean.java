/*
 * Carries only the int id of one message.
 */
package com.sellevik.merchant.bean;

public class MessagesReadBean {
    public int message_id;
}
