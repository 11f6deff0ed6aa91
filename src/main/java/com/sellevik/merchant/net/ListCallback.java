/*
 * Turns the raw string result of an asynchronous HTTP request into updates of a paged ZrcListView
 * and a caller-owned item list, then reports the outcome to a FinishNetCallback. onStart forwards
 * the start code. onEnd first maps four sentinel strings to failure codes; any other content is
 * parsed as a JSON envelope of code, message and data. On code 0 the elements of data.list become
 * clzz instances through NetUtil.gson and are put into dataVOList, the adapter is notified and the
 * list view is told that paging or refreshing succeeded. Code 5 opens a relogin dialog, and it and
 * each handled failure end loading through NetUtil.endLoadingAsFailed.
 */
package com.sellevik.merchant.net;

import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import launcher.ActivityLauncher;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.ZrcListView;

class ListCallback implements AsyncHttpCallback {

    private final FinishNetCallback callback;
    /**
     * True when the request fetches a further page, false for a refresh; it decides whether the
     * list is cleared and which list-view completion call is made.
     */
    private final boolean isLoad;
    private final ZrcListView listView;
    /**
     * Mutated in place: a refresh clears and refills it, a page appends to it, and the same
     * instance is handed back in onFinish on failure and on non-empty success.
     */
    private final List dataVOList;
    /**
     * Target type for each element of data.list when Gson deserialises it.
     */
    private final Class clzz;
    /**
     * Only its emptiness is checked: a non-empty value makes a successful refresh select the first
     * row.
     */
    private final String msg;
    private final Context context;

    ListCallback(FinishNetCallback callback, boolean isLoad,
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
        // The four sentinel strings are matched before any parsing, so none of them reaches the
        // switch; each reports dataVOList unchanged.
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
                // A body that is not JSON, or lacks "code" or "message", throws JSONException and
                // reports code 16 after stopping the list animation.
                JSONObject jb = new JSONObject(content);
                int code = jb.getInt("code");
                String message = jb.getString("message");
                switch (code) {
                    case 0:
                        // 成功
                        JSONArray array;
                        // A missing data object or list array throws here, before the clear below,
                        // so a malformed refresh keeps the old rows.
                        array = jb.getJSONObject("data").getJSONArray("list");
                        // 不是翻页拿的,那就是刷新拿的,需要清空
                        if (!isLoad) {
                            dataVOList.clear();
                        }
                        // Each element is reserialised and parsed on its own; a bad element is
                        // printed and skipped, so the list can gain fewer rows than
                        // array.length().
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jObj = array.getJSONObject(i);
                                String obj = jObj.toString();
                                Object t = NetUtil.gson.fromJson(obj, clzz);
                                dataVOList.add(t);
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                            }
                        }
                        // Notified even for an empty page so a cleared refresh list is redrawn; a
                        // cast failure here is not a JSONException and leaves onEnd.
                        BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                        adapter.notifyDataSetChanged();
                        // Emptiness is judged by the page's array, not by rows added, so a page of
                        // three elements that all fail to parse still reports CODE_LOAD_SOME_DATA;
                        // that success text counts the whole list, so 20 rows already held plus a
                        // page of 10 reports 获取了30条信息.
                        if (array.length() == 0) {
                            // 通告无数据,无论翻页还是刷新
                            if (isLoad) {
                                // Only the paging branch stops load-more before reporting; both
                                // empty branches pass null instead of the list.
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
                        // Runs after onFinish on every code-0 path, so an empty page gets
                        // stopLoadMore followed by setLoadMoreSuccess.
                        if (isLoad) {
                            // 判断回调来源
                            listView.setLoadMoreSuccess();
                        } else {
                            // 设置显示刷新成功
                            listView.setRefreshSuccess("刷新成功");
                            // 设置首项选为默认
                            if (!TextUtils.isEmpty(msg))
                                listView.setSelection(0);
                        }
                        break;
                    // A rejected session shows a dialog whose positive button logs out; no
                    // onFinish is sent for this code.
                    case 5:
                        // 提示重新登录
                        ActivityLauncher.showDialog(context, "登录提示",
                                "验证信息失效，请重新登录", new ReloginButtonListCallback(
                                        this, context));
                        NetUtil.endLoadingAsFailed(listView, isLoad);
                        break;
                    // Any other server code is reported as CODE_IO_EXCEPTION with a fixed text,
                    // not with the server's own code and message as ObjectCallback does.
                    default:
                        NetUtil.endLoadingAsFailed(listView, isLoad);
                        callback.onFinish(NetUtil.CODE_IO_EXCEPTION, "解析异常", dataVOList);
                        break;
                }
            } catch (JSONException e) {
                NetUtil.endLoadingAsFailed(listView, isLoad);
                callback.onFinish(NetUtil.CODE_PARSE_EXCEPTION, "解析异常", dataVOList);
            }
        }
    }
}
