/*
 * Reads the active network on each connectivity broadcast and reports either connect, with the
 * network type, or disconnect to every listener in ConnectivityMonitor's shared list.
 */
package com.sellevik.merchant.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells ConnectivityMonitor's listeners whether the network is up.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No list means nobody has registered, so the broadcast is ignored.
        if (ConnectivityMonitor.listeners == null) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        for (ConnectivityListener listener : ConnectivityMonitor.listeners) {
            // A null active network counts as disconnected, as does one not yet connected.
            if (info != null && info.isConnected()) {
                listener.onConnect(info.getType());
            } else {
                listener.onDisconnect();
            }
        }
    }
}
