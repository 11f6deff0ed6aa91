/*
 * Turns the raw string result of an HTTP request into one object of clazz for a FinishCallback,
 * for responses whose data is a single value rather than a list. onStart forwards the start code;
 * onEnd maps four sentinel strings to failure codes, then reads a JSON envelope of code, message
 * and data. Code 0 yields onSuccess with the Gson result, code 5 opens a relogin dialog, and any
 * other code goes to onFail with the server's own code and message.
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
class ObjectCallback implements AsyncHttpCallback {

    private final FinishCallback callback;
    private final Class clazz;
    private final Context context;

    ObjectCallback(FinishCallback callback, Class clazz, Context context) {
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
                        // data is read as a string first; if that throws, its object form is
                        // reserialised, and a data that is neither makes getJSONObject throw into
                        // the outer catch.
                        try {
                            data = jb.getString("data");
                        } catch (Exception e) {
                            data = jb.getJSONObject("data").toString();
                        }
                        // A Gson failure becomes onFail with CODE_PARSE_EXCEPTION instead of
                        // leaving onEnd; an exception from onSuccess is caught here too and also
                        // turns into onFail.
                        try {
                            Object t = NetUtil.gson.fromJson(data, clazz);
                            callback.onSuccess(t);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                            callback.onFail(NetUtil.CODE_PARSE_EXCEPTION, "解析异常");
                        }
                        break;
                    // Code 5 sends neither onSuccess nor onFail; the dialog is the only outcome.
                    case 5:
                        // 提示重新登录
                        ActivityLauncher.showDialog(context, "登录提示",
                                "验证信息失效，请重新登录", new ReloginButtonObjectCallback(
                                        this, context));
                        break;
                    default:
                        callback.onFail(code, message);
                        break;
                }
            } catch (JSONException e) {
                callback.onFail(NetUtil.CODE_PARSE_EXCEPTION, "解析异常");
            }
        }
    }
}
