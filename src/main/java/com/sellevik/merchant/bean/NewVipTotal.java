/*
 * Holds three summary values: an int customer count and two double income amounts. Each is read
 * and replaced through a plain getter and setter, and none is computed from the others.
 */
package com.sellevik.merchant.bean;

public class NewVipTotal {

    private int customer;
    private double income_business;
    private double income_revenue;

    public int getCustomer() {
        return customer;
    }

    public double getIncome_business() {
        return income_business;
    }

    public double getIncome_revenue() {
        return income_revenue;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public void setIncome_business(double income_business) {
        this.income_business = income_business;
    }

    public void setIncome_revenue(double income_revenue) {
        this.income_revenue = income_revenue;
    }

}
