/*
 * Wraps one double total that callers set and read back; no arithmetic happens here.
 */
package com.sellevik.merchant.bean;

public class GenTotalBean {

    /**
     * totalOperate : 统计对象
     */

    private double totalOperate;

    public double getTotalOperate() {
        return totalOperate;
    }

    public void setTotalOperate(double totalOperate) {
        this.totalOperate = totalOperate;
    }
}
