/*
 * Holds one bank entry in public fields, with a selection flag that also has a getter and a
 * setter.
 */
package com.sellevik.merchant.bean;

public class SelectBankBean {
    public boolean isselect;
    public int mer_bank_id;
    public String name;
    public String tail_number;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
