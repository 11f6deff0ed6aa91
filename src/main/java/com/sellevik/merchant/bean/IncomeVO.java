/*
 * Holds an earnings summary as one-day figures next to cumulative ones for bound members,
 * commission, rebate and turnover. Nothing is summed or checked, so a total here is not tied to
 * its one-day value.
 */
package com.sellevik.merchant.bean;

/**
 *   @Description:收益Vo
 */
public class IncomeVO {
    /**
     * Member counts are ints, while the money fields below are doubles with floating-point
     * rounding; for example, adding 0.1 and 0.2 gives 0.30000000000000004.
     */
    private int bindMemberCount;//绑定成员
    private double income;//昨日佣金
    private double rebate;//昨日返利
    /**
     * Set on its own; the class never adds bindMemberCount into it, and the same holds for each
     * total below.
     */
    private int totalBindMemberCount;//总绑定数
    private double totalIncome;//总佣金
    private double totalRebate;//总返利
    private double totalTurnover;//总营业额
    private double turnover;//昨日营业金额

    public int getBindMemberCount() {
        return bindMemberCount;
    }

    public void setBindMemberCount(int bindMemberCount) {
        this.bindMemberCount = bindMemberCount;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public int getTotalBindMemberCount() {
        return totalBindMemberCount;
    }

    public void setTotalBindMemberCount(int totalBindMemberCount) {
        this.totalBindMemberCount = totalBindMemberCount;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(double totalRebate) {
        this.totalRebate = totalRebate;
    }

    public double getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(double totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }
}
