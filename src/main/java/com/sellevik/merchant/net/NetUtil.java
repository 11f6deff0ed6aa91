/*
 * Wraps AsyncHttpRequest for the app's JSON API and hands results to callbacks or straight into a
 * ZrcListView. It also offers connectivity checks and a blocking image download. Most query
 * methods first test isNetworkConnected and then build an AsyncHttpRequest. In most of them, its
 * onEnd maps the transport strings "33", "00", "22" and "11" to CODE_* failures before parsing a
 * body of the form {code, message, data}, where code 0 means success. The list loaders clear or
 * append to a list the caller owns, notify its adapter, and end the refresh or load-more
 * indicator. One static Gson converts every data item into the caller's class.
 */
package com.sellevik.merchant.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.BaseAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;
import com.sellevik.merchant.bean.HttpRequestVO;
import com.sellevik.merchant.net.AsyncHttpRequest.RequestType;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import launcher.ActivityLauncher;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.ZrcListView;

public class NetUtil {
    /**
     * Local status codes handed to callbacks in the same int slot as server codes. The values are
     * hex, so CODE_SERVER_ERROR (0x10010, 65552 decimal) follows CODE_IO_EXCEPTION (0x10009,
     * 65545) with a gap of seven, not one.
     */
    public static final int CODE_REFRESH_EMPTY_DATA = 0x10001;
    public static final int CODE_LOAD_EMPTY_DATA = 0x10002;
    public static final int CODE_NO_NETWORK = 0x10003;
    public static final int CODE_START_REQUEST = 0x10004;
    public static final int CODE_LOAD_SOME_DATA = 0x10005;
    public static final int CODE_CONNECT_TIMEOUT = 0x10006;
    public static final int CODE_RESPONSE_FAIL = 0x10007;
    public static final int CODE_REQUEST_FAIL = 0x10008;
    public static final int CODE_IO_EXCEPTION = 0x10009;
    public static final int CODE_SERVER_ERROR = 0x10010;

    /**
     * Both message constants hold the same text; the list loaders with a callback report JSON
     * failures using MESSAGE_EXCEPTION.
     */
    public static final String MESSAGE_SERVER_ERROR = "解析异常";
    public static final String MESSAGE_EXCEPTION = "解析异常";
    /**
     * 0x00010 is 16 in decimal, so unlike the other CODE_ constants it lies below 0x10000.
     */
    public static final int CODE_PARSE_EXCEPTION = 0x00010;
    /**
     * Shared by every method here that converts JSON text into a caller's class; a Gson instance
     * can serve concurrent calls.
     */
    static Gson gson = new Gson();

    /**
     * Ends a failed request's indicator: a load-more stops, a pull-to-refresh shows "刷新失败".
     */
    static void endLoadingAsFailed(ZrcListView listView, boolean isLoad) {
        // Used by the list loaders for transport failures, non-zero server codes and malformed
        // JSON, so the indicator never stays spinning on those paths.
        if (isLoad) {
            listView.stopLoadMore();
        } else {
            // 设置显示刷新失败
            listView.setRefreshFail("刷新失败");
        }
    }

    /**
     * 判断当前是否可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context returns false, so every query that checks it treats a null context as "no
        // network" and calls onStart(CODE_NO_NETWORK) instead of sending anything.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {

                // Uses isConnected, while isOpenNetwork and the Wi-Fi and mobile checks below use
                // isAvailable, a weaker test that can be true before a connection is up.
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }


    public static boolean isOpenNetwork(Context context) {
        // Unlike the other checks, this one has no null guard: a null context throws
        // NullPointerException here.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is asked twice, so the answer reflects the network state at the
        // second call.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    public static void openNetworkSetting(final Context context) {
        // The builder shows its dialog with the given context, and the "是" button later starts the
        // settings screen from that same context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("没有可用的网络").setMessage("是否对网络进行设置?");

        builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Opens the system wireless settings screen; the user returns to the app with the
                // back button.
                Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                context.startActivity(mIntent);

            }
        }).setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {

            // Does nothing itself; an AlertDialog button dismisses the dialog on its own after
            // this listener runs.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();

    }

    /**
     * 判断WIFI网络是否可用
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Asks about the Wi-Fi network whether or not it is the active one, so this can be
            // true while mobile data carries the traffic.
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断MOBILE网络是否可用
     */
    public static boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Same pattern as the Wi-Fi check, but for the mobile network type.
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取当前网络连接的类型信息
     */
    public static int getConnectedType(Context context) {
        // Returns a ConnectivityManager TYPE_ value such as TYPE_WIFI, or -1 when there is no
        // context, no active network, or the active network is not available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    /**
     * 获取网络类型
     * 返回值：512 为 cmnet，513 为其他移动接入点，515 为 WIFI，-1 为无网络
     */
    public static int getAPNType(Context context) {
        // Stays -1 for an active network that is neither mobile nor Wi-Fi, so a connected ethernet
        // link also yields -1.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {

                // Logs the access point name at error level on every mobile lookup.
                Log.e("networkInfo.getExtraInfo()", "networkInfo.getExtraInfo() is "
                        + networkInfo.getExtraInfo());

                // equalsIgnoreCase returns false for a null extra info, so a mobile network
                // without one counts as 513.
                if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
                    netType = 512;
                } else {
                    netType = 513;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 515;
            }
        }
        return netType;
    }


    /**
     * Returns the server's "data" value as raw text instead of converting it. Unlike the generic
     * overloads, it rejects an empty body before parsing and lets the caller choose whether to
     * wait.
     */
    public static void queryObjectByGet(final Context context, String basePath, String path,
                                        Boolean isWait, List<BasicNameValuePair> list, final FinishCallback<String> finishCallback) {

        // Without a network the caller gets only onStart(CODE_NO_NETWORK): no request is made and
        // neither onFail nor onSuccess follows.
        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            // Relays AsyncHttpRequest's start as CODE_START_REQUEST, so a caller
                            // can tell a real start from the no-network case by the code alone.
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            // The sentinel strings are checked before JSON parsing because none of
                            // them is a JSON object; without these branches each would be reported
                            // as a parse failure.
                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {
                                // An empty or null body is reported with the literal code 1, not
                                // one of the CODE_ constants.
                                if (TextUtils.isEmpty(result)) {
                                    finishCallback.onFail(1, "返回内容为空");
                                } else {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(
                                                result);
                                        // getInt and getString throw JSONException when the key is
                                        // missing, so a body lacking "code" or "message" ends in
                                        // CODE_PARSE_EXCEPTION, even on success.
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("message");
                                        if (code == 0) {
                                            String jsondata = "";
                                            // getString returns the text form of any value, so an
                                            // object or array under "data" reaches onSuccess as
                                            // its JSON text; a missing "data" throws and is
                                            // reported as a parse failure.
                                            jsondata = jsonObject.getString("data");
                                            finishCallback.onSuccess(jsondata);
                                        } else if (code == 5) {
                                            // For code 5 neither onSuccess nor onFail is called.
                                            // The dialog only appears when the context is an
                                            // Activity that is not finishing, and confirming it
                                            // logs the session out.
                                            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                                                ActivityLauncher.showConfirmDialog(context, "登录提示", "验证信息失效，请重新登录",
                                                        new ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                UserSession.getInstance().logout(context);
                                                            }
                                                        });
                                            }
                                        } else {
                                            // Any other non-zero code passes the server's own code
                                            // and message through unchanged.
                                            finishCallback.onFail(code, msg);
                                        }
                                    } catch (JSONException e) {
                                        finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                    }
                                }

                            }
                        }
                    });
            // isWait is passed through as given, unlike the generic overloads, which always set
            // true.
            asyncHttpRequest.setNeedWait(isWait);
            // GET is selected explicitly. queryObject below leaves the request type at
            // AsyncHttpRequest's default.
            asyncHttpRequest.setRequestType(RequestType.GET);
            asyncHttpRequest.start();
        }
    }

    /**
     * Same handling as the string queryObjectByGet, including the empty-body check and the code 5
     * login dialog; only the request type differs.
     */
    public static void queryObject(final Context context, String basePath, String path,
                                   Boolean isWait, List<BasicNameValuePair> list, final FinishCallback<String> finishCallback) {

        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {
                                if (TextUtils.isEmpty(result)) {
                                    finishCallback.onFail(1, "返回内容为空");
                                } else {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(
                                                result);
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("message");
                                        if (code == 0) {
                                            String jsondata = "";
                                            jsondata = jsonObject.getString("data");
                                            finishCallback.onSuccess(jsondata);
                                        } else if (code == 5) {
                                            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                                                ActivityLauncher.showConfirmDialog(context, "登录提示", "验证信息失效，请重新登录",
                                                        new ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                UserSession.getInstance().logout(context);
                                                            }
                                                        });
                                            }
                                        } else {
                                            finishCallback.onFail(code, msg);
                                        }
                                    } catch (JSONException e) {
                                        finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                    }
                                }

                            }
                        }
                    });
            // The caller's isWait decides whether the request waits.
            asyncHttpRequest.setNeedWait(isWait);
            // No setRequestType call, so the request uses AsyncHttpRequest's default type.
            asyncHttpRequest.start();
        }
    }

    /**
     * Converts "data" into clazz with Gson. The code and message are read leniently here: a body
     * with no "code" key reads as 0 and takes the success path, and a missing "message" becomes an
     * empty string.
     */
    public static <T> void queryObjectByGet(final Context context, String basePath, String path,
                                            List<BasicNameValuePair> list, final Class<T> clazz, final FinishCallback<T> finishCallback) {

        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {
                                JSONObject jsonObject = null;

                                try {
                                    jsonObject = new JSONObject(
                                            result);
                                    // Example: {"data":{"id":1}} has no "code", so optInt returns
                                    // 0 and onSuccess receives the converted object.
                                    int code = jsonObject.optInt("code");
                                    String msg = jsonObject.optString("message");
                                    if (code == 0) {
                                        String jsondata = "";
                                        try {
                                            // The fallback below runs only if getString throws,
                                            // which happens when "data" is absent. In that case
                                            // getJSONObject throws as well, and the outer catch
                                            // reports a parse failure.
                                            jsondata = jsonObject.getString("data");

                                        } catch (Exception e) {
                                            jsondata = jsonObject.getJSONObject("data").toString();
                                        }
                                        // Gson exceptions, such as JsonSyntaxException for a
                                        // "data" value that does not match clazz, are not
                                        // JSONException and are reported here as a parse failure.
                                        T outputVOs;
                                        try {
                                            outputVOs = gson.fromJson(jsondata, clazz);
                                        } catch (JsonParseException e) {
                                            finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                            // Returning here keeps onSuccess from also being
                                            // called after the parse failure was reported.
                                            return;
                                        }
                                        finishCallback.onSuccess(outputVOs);
                                    } else {
                                        finishCallback.onFail(code, msg);
                                    }
                                } catch (JSONException e) {
                                    finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                }
                            }
                        }
                    });
            // This overload always waits, whatever the caller would prefer.
            asyncHttpRequest.setNeedWait(true);
            asyncHttpRequest.setRequestType(RequestType.GET);
            asyncHttpRequest.start();
        }
    }


    /**
     * Same flow as the generic queryObjectByGet, but strict: a missing "code" or "message" throws
     * JSONException and is reported as CODE_PARSE_EXCEPTION.
     */
    public static <T> void queryByGet(final Context context, String basePath, String path,
                                      List<BasicNameValuePair> list, final Class<T> clazz, final FinishCallback<T> finishCallback) {

        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {

            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {
                                JSONObject jsonObject = null;

                                try {
                                    jsonObject = new JSONObject(
                                            result);
                                    // getInt also accepts a numeric string such as "0", so
                                    // {"code":"0",...} still counts as success.
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("message");
                                    if (code == 0) {
                                        String jsondata = "";
                                        try {
                                            jsondata = jsonObject.getString("data");

                                        } catch (Exception e) {
                                            jsondata = jsonObject.getJSONObject("data").toString();
                                        }
                                        // The "data" text, for example {"name":"a"}, is handed to
                                        // Gson and converted into a new instance of clazz.
                                        T outputVOs = gson.fromJson(jsondata, clazz);
                                        finishCallback.onSuccess(outputVOs);
                                    } else {
                                        finishCallback.onFail(code, msg);
                                    }
                                } catch (JSONException e) {
                                    finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                }
                            }
                        }
                    });
            asyncHttpRequest.setNeedWait(true);
            // Sends as GET; queryObject below is the same code left at the default request type.
            asyncHttpRequest.setRequestType(RequestType.GET); //get方式请求
            asyncHttpRequest.start();
        }
    }


    /**
     * Strict variant without an explicit request type. multiRequest sends each of its entries
     * through this method.
     */
    public static <T> void queryObject(final Context context, String basePath, String path,
                                       List<BasicNameValuePair> list, final Class<T> clazz, final FinishCallback<T> finishCallback) {

        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {
                                JSONObject jsonObject = null;

                                try {
                                    jsonObject = new JSONObject(
                                            result);
                                    // A body without "code" or "message" is rejected with
                                    // CODE_PARSE_EXCEPTION before "data" is looked at.
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("message");
                                    if (code == 0) {
                                        String jsondata = "";
                                        try {
                                            jsondata = jsonObject.getString("data");

                                        } catch (Exception e) {
                                            jsondata = jsonObject.getJSONObject("data").toString();
                                        }
                                        T outputVOs = gson.fromJson(jsondata, clazz);
                                        finishCallback.onSuccess(outputVOs);
                                    } else {
                                        finishCallback.onFail(code, msg);
                                    }
                                } catch (JSONException e) {
                                    finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                }
                            }
                        }
                    });
            // Always waits, like the other generic overloads.
            asyncHttpRequest.setNeedWait(true);
            asyncHttpRequest.start();
        }
    }


    /**
     * Delivers "data" as a list of clazz, whether the server sends an array or a single object.
     */
    public static <T> void queryList(final Context context, String basePath, String path,
                                     List<BasicNameValuePair> list, final Class<T> clazz, final CallbackWithList<T> finishCallback) {

        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {

                                JSONObject jsonObject = null;

                                try {
                                    jsonObject = new JSONObject(
                                            result);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("message");
                                    if (code == 0) {
                                        // Stays null until getJSONArray succeeds or the fallback
                                        // below reads "data" as a single object.
                                        List<T> list = null;
                                        try {
                                            // getJSONArray throws when "data" is an object, which
                                            // sends control to the single-object fallback below.
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            list = new ArrayList<T>();

                                            // A Gson error on any element also drops into the
                                            // fallback. There getJSONObject fails on the array
                                            // text, so one bad element turns the whole response
                                            // into CODE_PARSE_EXCEPTION; for example, three items
                                            // with the second malformed deliver no list at all.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                T dataList = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                                list.add(dataList);
                                            }


                                        } catch (Exception e) {
                                            // An empty string under "data" leaves list null, so
                                            // onSuccess(null) is called. An empty array "[]"
                                            // instead gives an empty list.
                                            if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                                                // A single object becomes a one-element list, for
                                                // example {"id":1} becomes [T(id=1)].
                                                T aclzz = gson.fromJson(jsonObject.getJSONObject("data").toString(), clazz);
                                                list = new ArrayList<T>();
                                                list.add(aclzz);
                                            }
                                        }
                                        // The caller must accept a null, empty, or filled list
                                        // here.
                                        finishCallback.onSuccess(list);
                                    } else {
                                        finishCallback.onFail(code, msg);
                                    }

                                } catch (JSONException e) {
                                    finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                }
                            }
                        }
                    });
            asyncHttpRequest.setNeedWait(true);
            asyncHttpRequest.start();
        }
    }

    /**
     * Same array-or-object handling as queryList, sent as GET.
     */
    public static <T> void queryListByGet(final Context context, String basePath, String path,
                                          List<BasicNameValuePair> list, final Class<T> clazz, final CallbackWithList<T> finishCallback) {

        if (!isNetworkConnected(context)) {
            finishCallback.onStart(CODE_NO_NETWORK);
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(
                    context, basePath, path, list,
                    new AsyncHttpCallback() {

                        @Override
                        public void onStart() {
                            finishCallback.onStart(CODE_START_REQUEST);
                        }

                        @Override
                        public void onEnd(String result) {

                            if ("33".equals(result)) { //连接超时
                                finishCallback.onFail(CODE_CONNECT_TIMEOUT, "连接超时");
                            } else if ("00".equals(result)) { //网络异常
                                finishCallback.onFail(CODE_IO_EXCEPTION, "网络异常");
                            } else if ("22".equals(result)) { //请求失败
                                finishCallback.onFail(CODE_REQUEST_FAIL, "请求失败");
                            } else if ("11".equals(result)) { //响应失败
                                finishCallback.onFail(CODE_RESPONSE_FAIL, "响应失败");
                            } else {

                                JSONObject jsonObject = null;

                                try {
                                    jsonObject = new JSONObject(
                                            result);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("message");
                                    if (code == 0) {
                                        // Same rule as queryList: null until the array or the
                                        // single object is read successfully.
                                        List<T> list = null;
                                        try {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            list = new ArrayList<T>();

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                T dataList = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                                list.add(dataList);
                                            }


                                        } catch (Exception e) {
                                            // As in queryList, an empty "data" string leaves list
                                            // null and a missing "data" throws JSONException to
                                            // the outer catch.
                                            if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                                                T aclzz = gson.fromJson(jsonObject.getJSONObject("data").toString(), clazz);
                                                list = new ArrayList<T>();
                                                list.add(aclzz);
                                            }
                                        }
                                        finishCallback.onSuccess(list);
                                    } else {
                                        finishCallback.onFail(code, msg);
                                    }

                                } catch (JSONException e) {
                                    finishCallback.onFail(CODE_PARSE_EXCEPTION, "解析异常");
                                }
                            }
                        }
                    });
            asyncHttpRequest.setNeedWait(true);
            // GET is the only difference from queryList.
            asyncHttpRequest.setRequestType(RequestType.GET);
            asyncHttpRequest.start();
        }
    }

    /**
     * 批量请求，这里尚未处理失败的情况。
     */
    public static <T> void multiRequest(Context context, String basePath, List<HttpRequestVO<T>> list, FinishCallback<T> listCallback) {
        // listCallback is used only for the no-network notice. Every result goes to the callback
        // inside each HttpRequestVO.
        if (!isNetworkConnected(context)) {
            listCallback.onStart(CODE_NO_NETWORK);
        } else {
            // A null or empty list does nothing and calls no callback.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HttpRequestVO<T> httpRequest = list.get(i);
                    // Each entry starts its own request in list order with its own url, params,
                    // class and callback; the loop does not collect results. Each call checks the
                    // network again.
                    queryObject(context, basePath, httpRequest.getUrl(), httpRequest.getParams(), httpRequest.getClazz(), httpRequest.getCallback());
                }
            }
        }
    }
    /**
     * 批量请求，这里尚未处理失败的情况。
     */
    public static <T> void multiRequestByGet(Context context, String basePath, List<HttpRequestVO<T>> list, FinishCallback<T> listCallback) {
        if (!isNetworkConnected(context)) {
            listCallback.onStart(CODE_NO_NETWORK);
        } else {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HttpRequestVO<T> httpRequest = list.get(i);
                    // Same fan-out as multiRequest, with each entry sent through the GET variant
                    // of queryObjectByGet.
                    queryObjectByGet(context, basePath, httpRequest.getUrl(), httpRequest.getParams(), httpRequest.getClazz(), httpRequest.getCallback());
                }
            }
        }
    }


    /***
     * 	   下载图片
     */
    public static byte[] downImage(String url, Context context) {
        // Runs synchronously on the calling thread with a new client per call, so the call blocks
        // until the whole image is read or fails.
        HttpClient httpClient = new DefaultHttpClient();
        // https as AppUtils' client registers it: the platform's SSLSocketFactory is a SocketFactory,
        // not the SchemeSocketFactory the default registry's newer constructor takes it for.
        httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse httpResponse = httpClient.execute(get);
            // Only status 200 counts as success; for example a 304 or 404 shows "网络接口异常" and the
            // method returns null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // The whole response body is read into memory before the connection manager is
                // shut down in finally.
                byte[] date = EntityUtils.toByteArray(httpResponse.getEntity());
                return date;
            } else {
                DialogUtil.showToast(context, "网络接口异常");
            }
        } catch (ClientProtocolException e) {
            DialogUtil.showToast(context, "网络异常");
        } catch (IOException e) {
            DialogUtil.showToast(context, "网络异常");
        } finally {
            // Runs after the bytes have been read, on success and failure alike, so each call
            // releases its connections.
            httpClient.getConnectionManager().shutdown();
        }
        // Reached after any non-200 status or IOException, each of which has already shown a
        // toast.
        return null;
    }


    /**
     * Holds the class's simple name, "NetUtil".
     */
    static final String TAG = NetUtil.class.getSimpleName();

    /**
     * 获取List数据
     *
     * @param listView     显示的控件
     * @param objList      ListView绑定的
     * @param clazz        ListView显示数据的基类
     * @param url          请求网络的服务地址
     * @param isLoad       是否是加载
     * @param params       网络请求的参数
     * @param context      上下文
     * @param isNeedParent 是否需要等待
     */

    public static <T> void queryDataByParams(Context context, final String basePath, final ZrcListView listView,
                                             final List<T> objList, final Class<T> clazz, final String url, boolean isNeedParent, List<BasicNameValuePair> params,
                                             final boolean isLoad) {
        // This overload has no network check and no transport-string branches. A "33"-style
        // failure string is not a JSON object, so the constructor below throws JSONException and
        // the indicator is ended as failed.
        AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context, url, basePath, params, new AsyncHttpCallback() {

            @Override
            public void onEnd(String result) {
                JSONObject jsonObjectresult = null;
                try {

                    jsonObjectresult = new JSONObject(result);
                    int code = jsonObjectresult.getInt("code");
                    if (code == 0) {
                        // Expects the rows nested as data.list; a "data" that is an array, or has
                        // no "list", is treated as a JSON failure.
                        JSONObject jsonObject = jsonObjectresult.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // A refresh replaces the caller's rows and a load-more appends to them, so
                        // the list the adapter shows must be this same objList.
                        if (!isLoad) {
                            objList.clear(); //刷新时清除数据
                        }
                        // An empty page on load-more calls stopLoadMore, and setLoadMoreSuccess is
                        // still called further down, in that order.
                        if ((jsonArray.length() == 0) && isLoad) { //当加载时0个数据提示
                            ((ZrcListView) listView).stopLoadMore();
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                // Each row is converted on its own, so a row Gson rejects is
                                // printed and skipped while the others are still added.
                                T clzz = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                objList.add(clzz);

                            } catch (Exception e) {

                                System.out.println(e.getMessage());
                            }
                        }
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                        // Example: isLoad true ends with setLoadMoreSuccess; isLoad false ends
                        // with "刷新成功" and a jump to the first row.
                        if (isLoad) {
                            ((ZrcListView) listView).setLoadMoreSuccess();
                        } else {
                            ((ZrcListView) listView).setRefreshSuccess("刷新成功");
                            // Scrolls back to the top only after a refresh and only when url is
                            // non-empty.
                            if (!TextUtils.isEmpty(url)) {
                                listView.setSelection(0);
                            }
                        }
                    } else {

                        // A non-zero code leaves objList as it was and ends the indicator as
                        // failed.
                        endLoadingAsFailed((ZrcListView) listView, isLoad);
                    }

                } catch (JSONException e) {
                    endLoadingAsFailed((ZrcListView) listView, isLoad);
                    e.printStackTrace();
                }
            }

            // Nothing is done at request start; the indicator is driven only by onEnd.
            @Override
            public void onStart() {

            }

        });
        // isNeedParent is handed to AsyncHttpRequest as its wait flag.
        asyncHttpRequest.setNeedWait(isNeedParent);
        asyncHttpRequest.start();// 开始发送请求
    }


    /**
     * 获取List数据
     * ListView的刷新加载是否成功
     *
     * @param listView     显示的控件
     * @param objList      ListView绑定的
     * @param clazz        ListView显示数据的基类
     * @param url          请求网络的服务地址
     * @param isLoad       是否是加载
     * @param params       网络请求的参数
     * @param context      上下文
     * @param isNeedParent 是否需要等待
     */

    public static <T> void queryDataByParams(Context context, final String basePath, final ZrcListView listView,
                                             final List<T> objList, final Class<T> clazz, final String url, boolean isNeedParent, List<BasicNameValuePair> params,
                                             final boolean isLoad, final FinishNetCallback<T> callback) {
        // Without a network, the caller gets onStart(CODE_NO_NETWORK) and the indicator is ended
        // directly. A refresh uses setRefreshFail() without the "刷新失败" text that
        // endLoadingAsFailed passes.
        if (!isNetworkConnected(context)) {
            callback.onStart(CODE_NO_NETWORK);

            if (!isLoad) {
                listView.setRefreshFail();
            } else {
                listView.stopLoadMore();
            }
        } else {

            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context, url, basePath, params, new AsyncHttpCallback() {

                @Override
                public void onEnd(String result) {

                    // Each transport failure reports a null list to onFinish before ending the
                    // indicator, so the caller's code runs while the indicator is still active.
                    if ("33".equals(result)) { //连接超时
                        callback.onFinish(CODE_CONNECT_TIMEOUT, "连接超时", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("00".equals(result)) { //网络异常
                        callback.onFinish(CODE_IO_EXCEPTION, "网络异常", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("22".equals(result)) { //请求失败
                        callback.onFinish(CODE_REQUEST_FAIL, "请求失败", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("11".equals(result)) { //响应失败
                        callback.onFinish(CODE_RESPONSE_FAIL, "响应失败", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else {
                        JSONObject jsonObjectresult = null;
                        try {

                            jsonObjectresult = new JSONObject(result);
                            int code = jsonObjectresult.getInt("code");
                            if (code == 0) {
                                // Same data.list shape as the first overload; a missing level
                                // throws JSONException and is reported as CODE_PARSE_EXCEPTION.
                                JSONArray jsonArray = jsonObjectresult.getJSONObject("data").getJSONArray("list");
                                if (!isLoad) {
                                    objList.clear(); //刷新时清除数据
                                }
                                if ((jsonArray.length() == 0) && isLoad) { //当加载时0个数据提示

                                    listView.stopLoadMore();
                                }

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {

                                        T clzz = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                        objList.add(clzz);

                                    } catch (Exception e) {

                                        System.out.println(e.getMessage());
                                    }
                                }
                                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                // The status comes from the raw array length, not from how many
                                // rows converted. For example, 3 rows with 1 rejected add 2 rows
                                // and report CODE_LOAD_SOME_DATA; 0 rows report
                                // CODE_LOAD_EMPTY_DATA on a load-more and CODE_REFRESH_EMPTY_DATA
                                // on a refresh.
                                callback.onFinish(jsonArray.length() > 0 ? CODE_LOAD_SOME_DATA : isLoad ? CODE_LOAD_EMPTY_DATA
                                        : CODE_REFRESH_EMPTY_DATA, jsonObjectresult.optString("message"), objList);
                                if (isLoad) {

                                    listView.setLoadMoreSuccess();
                                } else {
                                    listView.setRefreshSuccess("刷新成功");
                                    if (!TextUtils.isEmpty(url)) {
                                        listView.setSelection(0);
                                    }
                                }
                                // Prints isLoad, so the output reads "pageNo = true" on a
                                // load-more.
                                System.out.println("pageNo = " + isLoad);

                            } else {

                                // optString gives an empty message when the server sends none; a
                                // missing "code", by contrast, already threw JSONException above.
                                callback.onFinish(code, jsonObjectresult.optString("message"), null);

                                endLoadingAsFailed(listView, isLoad);
                            }
                        } catch (JSONException e) {
                            // A JSON failure reports MESSAGE_EXCEPTION with a null list; rows
                            // added before the failure stay in objList.
                            callback.onFinish(CODE_PARSE_EXCEPTION, MESSAGE_EXCEPTION, null);
                            endLoadingAsFailed(listView, isLoad);
                        }
                    }
                }

                @Override
                public void onStart() {

                }

            });
            asyncHttpRequest.setNeedWait(isNeedParent);
            asyncHttpRequest.start();// 开始发送请求
        }


    }

    /**
     * 获取List数据
     *
     * @param listView     显示的控件
     * @param objList      ListView绑定的
     * @param clazz        ListView显示数据的基类
     * @param url          请求网络的服务地址
     * @param isLoad       是否是加载
     * @param params       网络请求的参数
     * @param context      上下文
     * @param isNeedParent 是否需要等待
     */

    public static <T> void queryDataByParamsWithGet(Context context, final String basePath, final ZrcListView listView,
                                                    final List<T> objList, final Class<T> clazz, final String url, boolean isNeedParent, List<BasicNameValuePair> params,
                                                    final boolean isLoad) {

        // Same flow as the first queryDataByParams without a callback, sent as GET.
        AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context, url, basePath, params, new AsyncHttpCallback() {

            @Override
            public void onEnd(String result) {
                JSONObject jsonObjectresult = null;
                try {

                    jsonObjectresult = new JSONObject(result);
                    int code = jsonObjectresult.getInt("code");
                    if (code == 0) {
                        JSONObject jsonObject = jsonObjectresult.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (!isLoad) {
                            objList.clear(); //刷新时清除数据
                        }
                        // As in the POST version, an empty load-more page gets stopLoadMore and
                        // then setLoadMoreSuccess.
                        if ((jsonArray.length() == 0) && isLoad) { //当加载时0个数据提示

                            listView.stopLoadMore();
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                T clzz = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                objList.add(clzz);

                            } catch (Exception e) {

                                System.out.println(e.getMessage());
                            }
                        }
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                        if (isLoad) {
                            listView.setLoadMoreSuccess();
                        } else {
                            listView.setRefreshSuccess("刷新成功");
                            if (!TextUtils.isEmpty(url)) {
                                listView.setSelection(0);
                            }
                        }
                    } else {

                        endLoadingAsFailed(listView, isLoad);
                    }

                } catch (JSONException e) {
                    // A transport failure string also lands here, because it is not a JSON object.
                    endLoadingAsFailed(listView, isLoad);
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

        });
        asyncHttpRequest.setNeedWait(isNeedParent);
        // GET is the only difference from the matching queryDataByParams overload.
        asyncHttpRequest.setRequestType(RequestType.GET);
        asyncHttpRequest.start();// 开始发送请求

    }

    /**
     * 获取List数据
     *
     * @param listView     显示的控件
     * @param objList      ListView绑定的
     * @param clazz        ListView显示数据的基类
     * @param url          请求网络的服务地址
     * @param isLoad       是否是加载
     * @param params       网络请求的参数
     * @param context      上下文
     * @param isNeedParent 是否需要等待
     */

    public static <T> void queryDataByParamsWithGet(Context context, final String basePath, final ZrcListView listView,
                                                    final List<T> objList, final Class<T> clazz, final String url, boolean isNeedParent, List<BasicNameValuePair> params,
                                                    final boolean isLoad, final FinishNetCallback<T> callback) {
        // GET counterpart of the callback-based queryDataByParams; the network check, transport
        // branches and status codes behave the same way.
        if (!isNetworkConnected(context)) {
            callback.onStart(CODE_NO_NETWORK);

            if (!isLoad) {
                listView.setRefreshFail();
            } else {
                listView.stopLoadMore();
            }
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context, url, basePath, params, new AsyncHttpCallback() {

                @Override
                public void onEnd(String result) {
                    if ("33".equals(result)) { //连接超时
                        callback.onFinish(CODE_CONNECT_TIMEOUT, "连接超时", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("00".equals(result)) { //网络异常
                        callback.onFinish(CODE_IO_EXCEPTION, "网络异常", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("22".equals(result)) { //请求失败
                        callback.onFinish(CODE_REQUEST_FAIL, "请求失败", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("11".equals(result)) { //响应失败
                        callback.onFinish(CODE_RESPONSE_FAIL, "响应失败", null);
                        endLoadingAsFailed(listView, isLoad);
                    } else {
                        JSONObject jsonObjectresult = null;
                        try {

                            jsonObjectresult = new JSONObject(result);
                            int code = jsonObjectresult.getInt("code");
                            if (code == 0) {
                                JSONObject jsonObject = jsonObjectresult.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                if (!isLoad) {
                                    objList.clear(); //刷新时清除数据
                                }
                                if ((jsonArray.length() == 0) && isLoad) { //当加载时0个数据提示

                                    listView.stopLoadMore();
                                }

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {

                                        T clzz = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                        objList.add(clzz);

                                    } catch (Exception e) {

                                        System.out.println(e.getMessage());
                                    }
                                }
                                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                // The same length-based status as the POST version, so 0 rows on a
                                // refresh report CODE_REFRESH_EMPTY_DATA while objList has already
                                // been cleared.
                                callback.onFinish(jsonArray.length() > 0 ? CODE_LOAD_SOME_DATA : isLoad ? CODE_LOAD_EMPTY_DATA
                                        : CODE_REFRESH_EMPTY_DATA, jsonObjectresult.optString("message"), objList);
                                if (isLoad) {
                                    listView.setLoadMoreSuccess();
                                } else {
                                    listView.setRefreshSuccess("刷新成功");
                                    if (!TextUtils.isEmpty(url)) {
                                        listView.setSelection(0);
                                    }
                                }
                            } else {

                                callback.onFinish(code, jsonObjectresult.optString("message"), null);

                                endLoadingAsFailed(listView, isLoad);
                            }
                        } catch (JSONException e) {
                            callback.onFinish(CODE_PARSE_EXCEPTION, MESSAGE_EXCEPTION, null);
                            endLoadingAsFailed(listView, isLoad);
                        }
                    }

                }

                @Override
                public void onStart() {

                }

            });
            asyncHttpRequest.setNeedWait(isNeedParent);
            // Only this request-type line separates it from the POST version.
            asyncHttpRequest.setRequestType(RequestType.GET);
            asyncHttpRequest.start();// 开始发送请求
        }

    }

    /**
     * 获取List数据
     *
     * @param listView     显示的控件
     * @param objList      ListView绑定的
     * @param clazz        ListView显示数据的基类
     * @param url          请求网络的服务地址
     * @param isLoad       是否是加载
     * @param params       网络请求的参数
     * @param context      上下文
     * @param isNeedParent 是否需要等待
     */

    public static <T> void queryDataByParamsWithGetTotal(Context context, final String basePath, final ZrcListView listView,
                                                         final List<T> objList, final Class<T> clazz, final String url, boolean isNeedParent, List<BasicNameValuePair> params,
                                                         final boolean isLoad, final FinishNetCallbackWithTotal<T> callback) {
        // Reads rows from "data" as a plain array, not from data.list, and also passes the
        // server's optional "total" to the callback.
        if (!isNetworkConnected(context)) {
            callback.onStart(CODE_NO_NETWORK);

            if (!isLoad) {
                listView.setRefreshFail();
            } else {
                listView.stopLoadMore();
            }
        } else {
            AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context, url, basePath, params, new AsyncHttpCallback() {

                @Override
                public void onEnd(String result) {

                    if ("33".equals(result)) { //连接超时
                        // Every failure path passes -10086 as the total, the same value used when
                        // the server omits "total".
                        callback.onFinish(CODE_CONNECT_TIMEOUT, "连接超时", -10086, null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("00".equals(result)) { //网络异常
                        callback.onFinish(CODE_IO_EXCEPTION, "网络异常", -10086, null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("22".equals(result)) { //请求失败
                        callback.onFinish(CODE_REQUEST_FAIL, "请求失败", -10086, null);
                        endLoadingAsFailed(listView, isLoad);
                    } else if ("11".equals(result)) { //响应失败
                        callback.onFinish(CODE_RESPONSE_FAIL, "响应失败", -10086, null);
                        endLoadingAsFailed(listView, isLoad);
                    } else {
                        JSONObject jsonObjectresult = null;
                        try {

                            jsonObjectresult = new JSONObject(result);
                            int code = jsonObjectresult.getInt("code");
                            // -10086 stands for a response that carries no "total".
                            int total = jsonObjectresult.optInt("total", -10086);
                            if (code == 0) {
                                // A "data" that is an object throws here and is reported as
                                // CODE_PARSE_EXCEPTION.
                                JSONArray jsonArray = jsonObjectresult.getJSONArray("data");
                                if (!isLoad) {
                                    objList.clear(); //刷新时清除数据
                                }
                                if ((jsonArray.length() == 0) && isLoad) { //当加载时0个数据提示
                                    listView.stopLoadMore();
                                }

                                // As in the other list loaders, Gson errors here are caught
                                // per item, so one bad row is skipped.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        T clzz = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                        objList.add(clzz);
                                    } catch (Exception e) {
                                        System.out.println(e.getMessage());
                                    }
                                }
                                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                // Example: {"code":0,"total":57,"data":[...20 rows...]} reports
                                // CODE_LOAD_SOME_DATA with total 57; the same page without "total"
                                // reports -10086.
                                callback.onFinish(jsonArray.length() > 0 ? CODE_LOAD_SOME_DATA : isLoad ? CODE_LOAD_EMPTY_DATA
                                        : CODE_REFRESH_EMPTY_DATA, jsonObjectresult.optString("message"), total, objList);
                                if (isLoad) {

                                    listView.setLoadMoreSuccess();
                                } else {
                                    listView.setRefreshSuccess("刷新成功");
                                    if (!TextUtils.isEmpty(url)) {
                                        listView.setSelection(0);
                                    }
                                }

                            } else {
                                // A non-zero code still passes -10086 even if the body contains a
                                // "total".
                                callback.onFinish(code, jsonObjectresult.optString("message"), -10086, null);
                                endLoadingAsFailed(listView, isLoad);
                            }
                        } catch (JSONException e) {
                            callback.onFinish(CODE_PARSE_EXCEPTION, MESSAGE_EXCEPTION, -10086, null);
                            endLoadingAsFailed(listView, isLoad);
                        }
                    }

                }

                @Override
                public void onStart() {

                }

            });
            asyncHttpRequest.setNeedWait(isNeedParent);
            asyncHttpRequest.setRequestType(RequestType.GET);
            asyncHttpRequest.start();// 开始发送请求
        }

    }

    /**
     * 获取List数据
     *
     * @param listView  显示的控件
     * @param objList   ListView绑定的
     * @param clazz     ListView显示数据的基类
     * @param url       请求网络的服务地址
     * @param isLoad    是否是加载
     * @param pageNo    网络请求的分页参数
     * @param pageSize  网络请求的分页参数
     * @param orderType 网络请求的状态参数，为0时传空
     * @param context   上下文
     */

    public static <T> void queryDataByStatus(Context context, String url, final ZrcListView listView,
                                             final List<T> objList, final Class<T> clazz, final String basePath, boolean isNeedParent,
                                             int orderType, final int pageNo, int pageSize, final boolean isLoad) {

        // Builds its own paging parameters rather than taking them from the caller; the order is
        // status, page, pageSize.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();


        // orderType 0 sends an empty status; for example orderType 3 sends status "3".
        if (orderType == 0) {
            params.add(new BasicNameValuePair("status", ""));
        } else {
            params.add(new BasicNameValuePair("status", orderType + ""));
        }

        // Example: pageNo 2 and pageSize 20 add page "2" and pageSize "20".
        params.add(new BasicNameValuePair("page", pageNo + ""));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest(context, basePath, url, params, new AsyncHttpCallback() {

            @Override
            public void onEnd(String result) {
                // Every transport failure only ends the indicator, since this method has no caller
                // callback to notify.
                if ("33".equals(result)) { //连接超时
                    endLoadingAsFailed((ZrcListView) listView, isLoad);
                } else if ("00".equals(result)) { //网络异常
                    endLoadingAsFailed((ZrcListView) listView, isLoad);
                } else if ("22".equals(result)) { //请求失败
                    endLoadingAsFailed((ZrcListView) listView, isLoad);
                } else if ("11".equals(result)) { //响应失败
                    endLoadingAsFailed((ZrcListView) listView, isLoad);
                } else {
                    // A JSONException here ends the refresh or load-more indicator as a failure
                    // on a malformed body.
                    JSONObject jsonObjectresult = null;
                    try {

                        jsonObjectresult = new JSONObject(result);
                        int code = jsonObjectresult.getInt("code");
                        if (code == 0) {
                            JSONObject jsonObject = jsonObjectresult.getJSONObject("data");
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            if (!isLoad) {
                                objList.clear(); //刷新时清除数据
                            }
                            // An empty load-more page gets stopLoadMore, then setLoadMoreSuccess
                            // below, as in the other list loaders.
                            if ((jsonArray.length() == 0) && isLoad) { //当加载时0个数据提示
                                ((ZrcListView) listView).stopLoadMore();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    T clzz = gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz);
                                    objList.add(clzz);
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                            if (isLoad) {
                                ((ZrcListView) listView).setLoadMoreSuccess();
                            } else {
                                ((ZrcListView) listView).setRefreshSuccess("刷新成功");
                                // The jump to the first row depends on basePath here, where the
                                // other list loaders test url.
                                if (!TextUtils.isEmpty(basePath)) {
                                    listView.setSelection(0);
                                }
                            }
                            // Logs the requested page number after every successful page.
                            System.out.println("pageNo = " + pageNo);
                        } else {
                            endLoadingAsFailed((ZrcListView) listView, isLoad);
                        }
                    } catch (JSONException e) {
                        // The same failure ending is used for malformed JSON and for a missing
                        // data.list.
                        endLoadingAsFailed((ZrcListView) listView, isLoad);
                    }
                }
            }

            @Override
            public void onStart() {

            }

        });
        // isNeedParent sets the wait flag; the request type stays at AsyncHttpRequest's default.
        asyncHttpRequest.setNeedWait(isNeedParent);
        asyncHttpRequest.start();// 开始发送请求
    }

    /**
     * onStart receives CODE_START_REQUEST when a request begins, or CODE_NO_NETWORK when none is
     * sent. onFail receives either a server code or a local code such as CODE_CONNECT_TIMEOUT or
     * CODE_PARSE_EXCEPTION.
     */
    public interface FinishCallback<T> {

        void onFail(int code, String message);

        void onSuccess(T result);

        void onStart(int code);
    }

    /**
     * Used by queryList and queryListByGet, whose onSuccess can receive null when "data" is an
     * empty string.
     */
    public interface CallbackWithList<T> {

        void onFail(int code, String message);

        void onSuccess(List<T> obj);

        void onStart(int code);
    }

    /**
     * On success dataVOList is the caller's own objList after merging; on every failure it is null
     * and code is a local or server code.
     */
    public interface FinishNetCallback<T> {

        void onFinish(int code, String msg, List<T> dataVOList);

        void onStart(int code);
    }

    /**
     * Like FinishNetCallback but also carries total, which is -10086 whenever the server sent none
     * or the request failed.
     */
    public interface FinishNetCallbackWithTotal<T> {

        void onFinish(int code, String msg, int total, List<T> dataVOList);

        void onStart(int code);
    }
}
