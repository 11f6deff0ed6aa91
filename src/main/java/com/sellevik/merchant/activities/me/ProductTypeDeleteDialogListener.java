/*
 * Once the user confirms a delete, posts the id of the category at the chosen position to the
 * delete endpoint, where ProductTypeDeleteCallback removes the row on success; cancelling does
 * nothing.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.bean.ProductTypeVO;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.widgets.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class ProductTypeDeleteDialogListener implements DialogCallback {

    /**
     * ProductTypeDeleteCallback reads this field through parent.activity.
     */
    final BusinessProductTypeActivity activity;

    private final int position;
    
    ProductTypeDeleteDialogListener(BusinessProductTypeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public final void onConfirm() {
        ProductTypeVO vo = activity.categories.get(position);
        // A null entry at that position sends no request.
        if (vo == null) {
            return;
        }
        
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("id", vo.getId()));
        AsyncHttpRequest request = new AsyncHttpRequest(activity.context,
                "删除中...", "https://backend.shop.example/Api/CustomCategory/delete", params,
                new ProductTypeDeleteCallback(this, position));
        request.start();
    }

    @Override
    public final void onCancel() {
    }

}
