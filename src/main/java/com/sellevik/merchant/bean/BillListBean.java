/*
 * A serializable invoice request with string apply and send times, an int id, an amount and an int
 * status. Fields are private, with plain getters and setters.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class BillListBean implements Serializable {
    /**
     * A fixed version id, so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 申请时间
     */
    private String apply_time;
    
    /**
     * 账单Id
     */
    private int    invoice_id;
    
    /**
     * 申请金额
     */
    private double money;
    
    /**
     * 寄出时间
     */
    private String send_time;
    
    /**
     * 发票状态
     */
    private int    status;

    public String getApply_time() {
        return apply_time;
    }

    public int getInvoice_id() {
        return invoice_id;
    }

    public double getMoney() {
        return money;
    }

    public String getSend_time() {
        return send_time;
    }

    /**
     * This is returned as a raw int; this class does not interpret its values.
     */
    public int getStatus() {
        return status;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setInvoice_id(int invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
