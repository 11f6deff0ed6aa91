/*
 * Opens a phone number either by placing the call at once with ACTION_CALL or by showing the
 * dialer prefilled with ACTION_DIAL; both are static, and getInstance merely keeps a lazily
 * created singleton.
 */
package com.sellevik.merchant.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 摘要：
 *      拨打电话帮助类.
 * 前提：
 *      在清单文件中指定了对应的权限。
 */
public final class PhoneCallHelper {
    private static PhoneCallHelper instance;

    protected PhoneCallHelper() {
    }

    public static synchronized PhoneCallHelper getInstance() {
        if (instance == null) instance = new PhoneCallHelper();
        return instance;
    }

    /**
     * 直接拨号码号码.
     * @param context
     * @param number 需要拨打的号码
     */
    public static void call(Context context, String number) {
        // No FLAG_ACTIVITY_NEW_TASK is set here, so context should be an Activity.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * 跳转到拨号页面，不直接拨打.
     * @param context
     * @param number
     */
    public static void dial(Context context, String number) {
        // The number is appended after "tel:" as given, without encoding.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // 从非Activity的Context启动时需要FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
