/*
 * Handles a page of goods for the list screen. The network layer's status strings show the
 * no-network layout. Any other reply hides that layout and is parsed as JSON. A return code of 0
 * turns the data field into GoodsListBean.Data and hands it to the activity; any other code shows
 * returnMessage as a toast.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.view.View;

import com.sellevik.merchant.bean.GoodsListBean;
import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class GoodsListResponseCallback implements AsyncHttpCallback {

        private GoodsListActivity activity;
        /**
         * Chooses between showLoadedGoods and the append-or-empty path. It is unboxed in onEnd, so
         * it must not be null.
         */
        private final Boolean loadMore;


        GoodsListResponseCallback(GoodsListActivity activity, Boolean loadMore) {
            this.activity = activity;
            this.loadMore = loadMore;
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onEnd(String data) {
            if("33".equals(data)) { // 超时
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else if("22".equals(data)) { // 失败异常
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else if("00".equals(data)) { // 请求失败
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else if("11".equals(data)) { // 没有网络
                activity.noNetworkLayout.setVisibility(View.VISIBLE);
            } else {
                try {
                    // Hidden before parsing, so a reply that fails to parse leaves the layout
                    // hidden and the list unchanged.
                    activity.noNetworkLayout.setVisibility(View.GONE);
                    JSONObject json = new JSONObject(data);
                    int returnCode = json.getInt("returnCode");
                    // getString throws JSONException when returnMessage is missing, so even a
                    // successful reply needs that field.
                    String returnMessage = json.getString("returnMessage");
                    if(returnCode == 0) { // 请求成功
                        // The data field is taken out as a string and parsed on its own, because
                        // the reply wraps the page in an outer object.
                        String detailData = json.getString("data"); // 转为json字符串
                        GoodsListBean.Data goodsGet = activity.gson.fromJson(detailData, GoodsListBean.Data.class);
                        // A null result leaves the screen as it is.
                        if(goodsGet != null) {
                            int total = goodsGet.total;
                            GoodsListActivity.updateTotalCount();
                            if(loadMore) {
                                activity.showLoadedGoods(goodsGet);
                            } else {
                                // When loadMore is false, an empty page shows the empty-list state
                                // instead of appending.
                                if(goodsGet.list.size() > 0) {
                                    activity.appendGoods(goodsGet);
                                } else {
                                    GoodsListActivity.showEmptyList(activity);
                                }
                            }
                        }
                    } else { // 请求失败
                        AppHelper.showToast(activity, returnMessage);
                        activity.noNetworkLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
