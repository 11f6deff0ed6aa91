/*
 * Handles the category reply for the goods list screen. The network layer's four status strings
 * only show the no-network layout. Any other string is parsed as JSON, and a return code of 0
 * stores the categories in the static categoryData that GoodsListItemClickListener reads. Every
 * reply that parses then loads the goods, so a failed category request does not block the list.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.view.View;

import com.sellevik.merchant.bean.CustomCatergoryBean;
import com.sellevik.merchant.net.AsyncHttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CategoryResponseCallback implements AsyncHttpCallback {

        private GoodsListActivity activity;

        CategoryResponseCallback(GoodsListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onEnd(String data) {
            // These four status strings stop here, so no goods load until the user retries.
            if("33".equals(data)) { // 超时
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else if("00".equals(data)) { // 请求失败
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else if("22".equals(data)) { // 失败异常
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else if("11".equals(data)) { // 没有网络
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else {
                try {
                    JSONObject json = new JSONObject(data);
                    int returnCode = json.getInt("returnCode");
                    // getString throws JSONException when returnMessage is absent, so such a reply
                    // also skips loading the goods.
                    String returnMessage = json.getString("returnMessage");
                    if(returnCode == 0) { // 请求成功
                        GoodsListActivity.categoryData = activity.gson.fromJson(data, CustomCatergoryBean.class);
                        if(GoodsListActivity.categoryData != null) {
                            activity.loadGoods();
                        } else { // 即使分类获取失败，但不影响商品刷新
                            activity.loadGoods();
                        }
                    } else { // 即使分类获取失败，但不影响商品刷新
                        // On a non-zero return code categoryData keeps whatever value it held
                        // before.
                        activity.loadGoods();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
