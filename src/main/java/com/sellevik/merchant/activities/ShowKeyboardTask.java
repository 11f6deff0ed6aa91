/*
 * Timer task that opens the soft keyboard for SearchActivity's search field. It looks up the
 * system InputMethodManager through the field's own context and asks it to show input with no
 * flags.
 */
package com.sellevik.merchant.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

    /**
     * 查询操作对应的活动
     */
    private SearchActivity activity;

    /**
     * 构造方法中传入搜索页
     */
    ShowKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.searchEdit
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.searchEdit, 0);
    }
}
