/*
 * Carries one order id string in a package-private field.
 */
package com.sellevik.merchant.bean;

public class QcodePayVO {
    String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
