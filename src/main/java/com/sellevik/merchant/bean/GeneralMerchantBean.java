/*
 * Holds one page of a merchant list: paging counters plus a list of inner Data entries. Each entry
 * carries a merchant id, logo, name and total amount. Both classes are Serializable and only store
 * what a setter or deserializer puts in.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class GeneralMerchantBean implements Serializable{

    /**
     * page : 1.0
     * page_count : 3
     * total_count : 5.0
     */

    private int page;
    private int page_count;
    private int total_count;
    /**
     * Stays null until setList runs, so code that iterates it must expect null on an unfilled
     * bean.
     */
    private List<Data> list;



    public List<Data> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Data is a non-static inner class, so each instance holds a reference to an enclosing
     * GeneralMerchantBean and can only be created through one. Serializing a Data also writes that
     * outer bean, which works because the outer class is Serializable too.
     */
    public class Data implements Serializable {
        private int mer_basic_id;
        private String mer_logo;
        private String mer_name;
        /**
         * A double, so totals built from it carry floating-point rounding.
         */
        private double total_amount;
        public int getMer_basic_id() {
            return mer_basic_id;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public String getMer_name() {
            return mer_name;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setMer_basic_id(int mer_basic_id) {
            this.mer_basic_id = mer_basic_id;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }



    }

}
