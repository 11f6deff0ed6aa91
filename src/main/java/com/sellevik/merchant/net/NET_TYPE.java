package com.sellevik.merchant.net;

/**
 * Network type constants; the values are distinct codes and are not bit flags.
 */
public interface NET_TYPE {

    int CMNET = 512; // 手机网络
    int CMWAP = 513; // 手机Wap网络
    int WIFI = 515; // WiFi
}
