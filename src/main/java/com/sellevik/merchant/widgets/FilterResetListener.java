/*
 * Notified, through DismissListener, when the type popup window closes.
 */
package com.sellevik.merchant.widgets;

/**
 * 描述：筛选面板被关闭时，触发的监听.
 */
public interface FilterResetListener {
    void onDismiss();
}
