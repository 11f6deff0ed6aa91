/*
 * Does the same job as ListCallback, turning an HTTP result into updates of a paged ZrcListView,
 * its caller-owned item list and a FinishNetCallback, but tolerates more in the response. A code-0
 * response whose data has no list is treated as an empty page, the refresh clear is skipped for a
 * null list, and the outer handler catches every Exception rather than only JSONException. Server
 * codes other than 0 and 5 drive the list view's failure calls directly, showing a refresh-failure
 * text, instead of going through NetUtil.endLoadingAsFailed.
 */
package com.sellevik.merchant.net;

import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import launcher.ActivityLauncher;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zrc.widget.ZrcListView;

class ListSafeCallback implements AsyncHttpCallback {

    private final FinishNetCallback callback;
    /**
     * True for a further page, false for a refresh; it picks clearing and the completion call on
     * the list view.
     */
    private final boolean isLoad;
    private final ZrcListView listView;
    private final List dataVOList;
    private final Class clzz;
    /**
     * Only its emptiness matters: non-empty makes a successful refresh jump to the first row.
     */
    private final String msg;
    private final Context context;

    ListSafeCallback(FinishNetCallback callback, boolean isLoad,
                     ZrcListView listView, List dataVOList, Class clzz,
                     String msg, Context context) {
        this.callback = callback;
        this.isLoad = isLoad;
        this.listView = listView;
        this.dataVOList = dataVOList;
        this.clzz = clzz;
        this.msg = msg;
        this.context = context;
    }

    @Override
    public void onStart() {
        callback.onStart(NetUtil.CODE_START_REQUEST);
    }

    @Override
    public void onEnd(String content) {
        // Sentinel strings are matched before any parsing and report dataVOList as it stands.
        if ("33".equals(content)) {
            NetUtil.endLoadingAsFailed(listView, isLoad);
            callback.onFinish(NetUtil.CODE_CONNECT_TIMEOUT, "连接超时", dataVOList);
        } else if ("00".equals(content)) {
            NetUtil.endLoadingAsFailed(listView, isLoad);
            callback.onFinish(NetUtil.CODE_IO_EXCEPTION, "网络异常", dataVOList);
        } else if ("22".equals(content)) {
            NetUtil.endLoadingAsFailed(listView, isLoad);
            callback.onFinish(NetUtil.CODE_REQUEST_FAIL, "请求失败", dataVOList);
        } else if ("11".equals(content)) {
            NetUtil.endLoadingAsFailed(listView, isLoad);
            callback.onFinish(NetUtil.CODE_RESPONSE_FAIL, "响应失败", dataVOList);
        } else {
            try {
                JSONObject jb = new JSONObject(content);
                // A missing code or message throws and is reported by the outer catch as
                // CODE_PARSE_EXCEPTION.
                int code = jb.getInt("code");
                String message = jb.getString("message");
                switch (code) {
                    case 0:
                        // 成功
                        JSONArray array;
                        // 缺少list时视为空列表
                        JSONObject jd = jb.getJSONObject("data");
                        // Only the list lookup is guarded: data itself must still be an object, or
                        // the outer catch reports CODE_PARSE_EXCEPTION before anything is cleared.
                        try {
                            array = jd.getJSONArray("list");
                        } catch (Exception e) {
                            array = new JSONArray();
                        }
                        // 不是翻页拿的,那就是刷新拿的,需要清空
                        if (!isLoad && dataVOList != null) {
                            // Clearing happens only after the envelope and data have parsed, so a
                            // malformed refresh leaves the previous rows in place.
                            dataVOList.clear();
                        }
                        // Each element is parsed separately; a failure is printed and skipped, so
                        // fewer rows than array.length() can be added.
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jObj = array.getJSONObject(i);
                                String obj = jObj.toString();
                                Object t = NetUtil.gson.fromJson(obj, clzz);
                                dataVOList.add(t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Assumes a non-null BaseAdapter; a failure here lands in the outer catch
                        // and reports 16 after stopping the list animation.
                        BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                        adapter.notifyDataSetChanged();
                        // An empty page, including one whose list key was absent, reports
                        // CODE_REFRESH_EMPTY_DATA with a null list; otherwise the text counts all
                        // rows held, e.g. 15 earlier plus 5 new gives 获取了20条信息.
                        if (array.length() == 0) {
                            // 通告无数据,无论翻页还是刷新
                            if (isLoad) {
                                listView.stopLoadMore();
                                callback.onFinish(
                                        NetUtil.CODE_REFRESH_EMPTY_DATA,
                                        "没有刷到数据", null);
                            } else {
                                callback.onFinish(
                                        NetUtil.CODE_REFRESH_EMPTY_DATA,
                                        "没有刷到数据", null);
                            }
                        } else {
                            // 获取数据
                            callback.onFinish(
                                    NetUtil.CODE_LOAD_SOME_DATA,
                                    "获取了" + dataVOList.size() + "条信息", dataVOList);
                        }
                        // Follows onFinish on every code-0 path, so an empty page sees
                        // stopLoadMore and then setLoadMoreSuccess.
                        if (isLoad) {
                            listView.setLoadMoreSuccess();
                        } else {
                            // 设置显示刷新成功
                            listView.setRefreshSuccess("刷新成功");
                            // 设置首项选为默认
                            if (!TextUtils.isEmpty(msg))
                                listView.setSelection(0);
                        }
                        break;
                    // A rejected session shows a dialog whose positive button logs out; the caller
                    // gets no onFinish for this code.
                    case 5:
                        // 提示重新登录
                        ActivityLauncher.showDialog(context, "登录提示",
                                "验证信息失效，请重新登录", new ReloginButtonSafeCallback(
                                        this, context));
                        NetUtil.endLoadingAsFailed(listView, isLoad);
                        break;
                    default:
                        // Unknown server codes end loading here directly, a refresh showing 服务器错误,
                        // while the caller still receives CODE_IO_EXCEPTION.
                        if (isLoad) {
                            listView.stopLoadMore();
                        } else {
                            // 设置显示刷新失败
                            listView.setRefreshFail("服务器错误");
                        }
                        callback.onFinish(NetUtil.CODE_IO_EXCEPTION, "解析异常", dataVOList);
                        break;
                }
            } catch (Exception e) {
                // This catch also covers the onFinish calls inside the try, so an exception thrown
                // by the caller's onFinish is followed by a second onFinish with
                // CODE_PARSE_EXCEPTION.
                NetUtil.endLoadingAsFailed(listView, isLoad);
                callback.onFinish(NetUtil.CODE_PARSE_EXCEPTION, "解析异常", dataVOList);
            }
        }
    }
}
