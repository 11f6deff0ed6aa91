/*
 * Timer task that asks the input method manager to show the soft keyboard for the search field of
 * SearchStaffAcitity.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 弹出键盘任务
 */
final class SearchShowKeyboardTask extends TimerTask {
    private SearchStaffAcitity activity;

    SearchShowKeyboardTask(SearchStaffAcitity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager m = (InputMethodManager) activity.searchEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        m.showSoftInput(activity.searchEdit, 0);
    }

}
