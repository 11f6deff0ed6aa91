/*
 * Unbinds a push alias by calling the push SDK's PushManager.unBindAlias with false as its last
 * argument; unbindAlias is static, so the lazily created singleton holds no state.
 */
package com.sellevik.merchant.common;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 摘要：
 *      推送别名管理类.
 *      用于解绑别名.
 */
public final class PushAliasManager {
    private static PushAliasManager instance;

    public static synchronized PushAliasManager getInstance() {
        if (instance == null) {
            instance = new PushAliasManager();
        }
        return instance;
    }


    public static void unbindAlias(Context context, String alias) {
        PushManager.getInstance().unBindAlias(context, alias, false);
    }

}
