/*
 * Click listener for a PickPopupWindow. Each click shows a short toast using the window's
 * application context, and it takes no other action.
 */
package com.sellevik.merchant.activities;

import android.view.View;
import android.widget.Toast;

/**
 * 弹出窗口外部点击监听器
 * 
 */
final class OutsideTapDismissListener implements View.OnClickListener {

    /**
     * 弹出窗口
     */
    private PickPopupWindow popupWindow;

    /**
     * 构造方法中传入弹出窗口
     * 
     * @param window
     *            弹出窗口对象
     */
    OutsideTapDismissListener(PickPopupWindow window) {
        this.popupWindow = window;
    }


    @Override
    public final void onClick(View v) {
        Toast.makeText(popupWindow.getApplicationContext(), "点击窗口外部关闭", Toast.LENGTH_SHORT).show();
    }
}
