/*
 * Loads the category-list reply into BusinessProductTypeActivity. On returnCode 0 it replaces the
 * activity's categories with the parsed data and switches between the list and the empty text. It
 * then refreshes the adapter behind the swipe-menu wrapper.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;
import android.widget.BaseAdapter;

import com.sellevik.merchant.bean.ProductTypeVO;
import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuAdapter;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductTypeListCallback implements AsyncHttpCallback {

    private BusinessProductTypeActivity activity;
    
    ProductTypeListCallback(BusinessProductTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt("returnCode");
            if (returnCode == 0) {
                // The list is cleared before the data is read, so a success reply replaces the old
                // entries rather than adding to them.
                activity.categories.clear();
                JSONArray data = jsonObject
                        .getJSONArray("data");
                if (data.length() > 0) {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);
                } else {
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                    // An empty array returns here, before the adapter refresh below.
                    return;
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    // Gson maps each element to a ProductTypeVO from the element's JSON text.
                    Gson gson = new Gson();
                    ProductTypeVO productCategory = gson.fromJson(object.toString(),
                            ProductTypeVO.class);
                    activity.categories.add(productCategory);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line is also reached after a non-zero code or a parse error, in which case the
        // categories are unchanged, or only partly filled if parsing failed partway through the
        // loop.
        BaseAdapter wrappedAdapter = (BaseAdapter) ((SwipeMenuAdapter) activity.categoryList.getAdapter())
                .getWrappedAdapter();
        wrappedAdapter.notifyDataSetChanged();
    }
    
}
