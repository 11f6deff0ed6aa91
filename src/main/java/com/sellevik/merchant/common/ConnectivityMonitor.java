/*
 * Tracks network connectivity changes through static state: register attaches one
 * ConnectivityReceiver for CONNECTIVITY_ACTION broadcasts on the application context, and
 * unregister detaches it and clears the reference. Listeners are kept in a static list that
 * addListener fills without duplicates and removeListener trims. Registration and listener calls
 * are independent, so either may come first.
 */
package com.sellevik.merchant.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：
 *      网络状态监听管理类.通过Observer模式，实现网络可用性状态的监听。
 */
public final class ConnectivityMonitor {
    private static ConnectivityReceiver receiver;

    /**
     * 静态工厂方法
     * @return
     */
    public static synchronized ConnectivityMonitor getInstance() {
        // Returns a new object on each call; since every field is static, all instances share the
        // same state.
        return new ConnectivityMonitor();
    }

    /**
     * 向系统注册网络状态监听,使用ApplicationContext注册系统广播.
     * @param context
     */
    public static void register(Context context) {
        if (receiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new ConnectivityReceiver();
            // Registering on the application context ties the receiver to the process rather than
            // to the caller's Activity or Service.
            context.getApplicationContext().registerReceiver(receiver,
                    intentFilter);
        }
    }

    static List<ConnectivityListener> listeners;

    /**
     * 使ConnectivityReceiver持有对应的listener引用
     * @param listener
     */
    public static void addListener(ConnectivityListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        // contains uses equals, so adding the same listener twice keeps one entry.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /**
     * 移除addListener加入的listener
     * @param listener
     */
    public static void removeListener(ConnectivityListener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    /**
     * 从系统中取消监听注册．
     * hint: 取消网络监听时必须加上try-catch
     * @param context
     */
    public static void unregister(Context context) {
        // The receiver reference is cleared after unregistering, so a later register call will
        // register it again.
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            receiver = null;
        }
    }
}
