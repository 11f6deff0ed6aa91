/*
 * Resolves an HTTP result string into one object of clazz for a FinishCallback, like
 * ObjectCallback but with no guard around the Gson conversion. Sentinel strings map to failure
 * codes, code 0 yields onSuccess, code 5 opens a relogin dialog and other server codes reach
 * onFail unchanged.
 */
package com.sellevik.merchant.net;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import launcher.ActivityLauncher;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link AsyncHttpCallback} which resolve to an object
 */
class ObjectStrictCallback implements AsyncHttpCallback {

    private final FinishCallback callback;
    private final Class clazz;
    private final Context context;

    ObjectStrictCallback(FinishCallback callback, Class clazz, Context context) {
        this.callback = callback;
        this.clazz = clazz;
        this.context = context;
    }

    @Override
    public void onStart() {
        callback.onStart(NetUtil.CODE_START_REQUEST);
    }

    @Override
    public void onEnd(String content) {
        if ("33".equals(content)) {
            callback.onFail(NetUtil.CODE_CONNECT_TIMEOUT, "连接超时");
        } else if ("00".equals(content)) {
            callback.onFail(NetUtil.CODE_IO_EXCEPTION, "网络异常");
        } else if ("22".equals(content)) {
            callback.onFail(NetUtil.CODE_REQUEST_FAIL, "请求失败");
        } else if ("11".equals(content)) {
            callback.onFail(NetUtil.CODE_RESPONSE_FAIL, "响应失败");
        } else {
            try {
                JSONObject jb = new JSONObject(content);
                int code = jb.getInt("code");
                String message = jb.getString("message");
                switch (code) {
                    case 0:
                        // 成功
                        String data;
                        // A data value that getString rejects is retried as an object; a
                        // JSONException from that fallback reaches the outer catch as
                        // CODE_PARSE_EXCEPTION.
                        try {
                            data = jb.getString("data");
                        } catch (Exception e) {
                            data = jb.getJSONObject("data").toString();
                        }
                        // Gson's exceptions are not JSONException, so a payload that does not fit
                        // clazz leaves onEnd instead of producing onFail.
                        Object t = NetUtil.gson.fromJson(data, clazz);
                        callback.onSuccess(t);
                        break;
                    // Code 5 sends neither onSuccess nor onFail; the dialog is the only outcome.
                    case 5:
                        // 提示重新登录
                        ActivityLauncher.showDialog(context, "登录提示",
                                "验证信息失效，请重新登录", new ReloginButtonStrictCallback(
                                        this, context));
                        break;
                    default:
                        callback.onFail(code, message);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFail(NetUtil.CODE_PARSE_EXCEPTION, "解析异常");
            }
        }
    }
}
