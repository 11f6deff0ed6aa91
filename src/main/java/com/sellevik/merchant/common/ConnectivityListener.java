/*
 * Callback contract: onConnect receives a connection type, onDisconnect takes no arguments.
 */
package com.sellevik.merchant.common;

/**
 * 摘要：
 *      网络状态监听接口.定义了对应的网络连接和断开的动作
 */
public interface ConnectivityListener {
    public void onConnect(int type);
    public void onDisconnect();
}
