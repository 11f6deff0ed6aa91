/*
 * Holds one page of income entries with paging counts and an overall amount, plus the smallest and
 * largest entry amounts. updateMinAndMaxValue scans the list and writes both bounds through the
 * setters. The bounds therefore match the list only after that call; setList alone does not
 * refresh them.
 */
package com.sellevik.merchant.bean;

import java.util.ArrayList;

public class GernalDetailDataListVO {

    private ArrayList<GernalIncomeValueBean> list;
    private double maxValue;
    private double minValue;
    private int page;
    private int page_count;
    private double total_amount;
    private int total_count;

    public ArrayList<GernalIncomeValueBean> getList() {
        return list;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public int getPage() {
        return page;
    }

    public int getPage_count() {
        return page_count;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setList(ArrayList<GernalIncomeValueBean> list) {
        this.list = list;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Requires a non-null list, or a NullPointerException is thrown. An empty list writes 0.0 to
     * both bounds.
     */
    public void updateMinAndMaxValue() {
        double tempMax = 0.0d,tempMin = 0.0d;
        for (int i = 0; i < list.size(); i++) {
            double temp = list.get(i).getAmount();
            // Seeding both bounds from the first element, rather than from 0.0, keeps them right
            // for lists that exclude zero. For example, amounts 3, 7 give min 3 and max 7 instead
            // of min 0, and amounts 5, 2, 9 give min 2 and max 9.
            if (i == 0) {
                tempMax = temp;
                tempMin = temp;
            }else {
                if (temp > tempMax) {
                    tempMax = temp;
                }
                if (temp < tempMin) {
                    tempMin = temp;
                }
            }
        }
        setMinValue(tempMin);
        setMaxValue(tempMax);
    }

}
