/*
 * Completes a category delete started by ProductTypeDeleteDialogListener. It drops the item at the
 * captured position from the activity's list and refreshes the adapter inside the swipe-menu
 * wrapper. When no categories remain, it switches the page to the empty text.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;
import android.widget.BaseAdapter;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes the deleted row locally once the server confirms the delete.
 */
final class ProductTypeDeleteCallback implements AsyncHttpCallback {

    private ProductTypeDeleteDialogListener parent;

    /**
     * Index into activity.categories taken when the delete was confirmed; it has to still point at
     * the same item when the reply arrives.
     */
    private final int position;

    ProductTypeDeleteCallback(ProductTypeDeleteDialogListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only returnCode 0 removes the row; any other code keeps it and shows the reason.
            if (jsonObject.getInt("returnCode") != 0) {
                DialogUtil.showToast(parent.activity.context, "删除失败：" + jsonObject.getString("returnMessage"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is logged and leaves the list as it was.
            return;
        }
        DialogUtil.showToast(parent.activity.context, "删除成功");
        parent.activity.categories.remove(position);
        // The list view's adapter is a SwipeMenuAdapter, so the BaseAdapter it wraps is the one
        // notified.
        BaseAdapter wrappedAdapter = (BaseAdapter) ((SwipeMenuAdapter) parent.activity.categoryList.getAdapter())
                .getWrappedAdapter();
        wrappedAdapter.notifyDataSetChanged();
        if (parent.activity.categories.size() == 0) {
            parent.activity.contentLayout.setVisibility(View.GONE);
            parent.activity.emptyText.setVisibility(View.VISIBLE);
        }
    }

}
