package com.sellevik.merchant.widgets;

/**
 * 描述：当硬币动画结束时触发的监听.
 */
public interface AnimationEndListener {
    /**
     * 动画结束时调用.
     */
    void onFinish();
}
