/*
 * Holds one settlement record in public fields: bank account details, money as a double, ids,
 * status, type and three time strings.
 */
package com.sellevik.merchant.bean;

public class SettlementDetailBean {
    public String bank_account_name;
    public int bank_card_id;
    public String bank_card_number;
    public String bank_name;
    public String create_time;
    public String date;
    public double money;
    public int settlement_id;
    public int status;
    public int type;
    public String update_time;
}
