/*
 * Tests the merchant's message list and the push receiver against the fake server inherited from
 * ServerTest. Each test first resets every stored message to status 0 and signs in, then drives
 * the screen or the receiver. It then polls the server's messages table through waitFor, because
 * the app's requests finish asynchronously. Both helpers lock server.state, which the server side
 * also writes, so the reads and writes here never interleave with a request in flight.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.bills.BillActivity;
import com.sellevik.merchant.activities.mainpage.MessagesListActivity;
import com.sellevik.merchant.common.GetTipReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zrc.widget.ZrcListView;

/**
 * Messages: the list, marking read, routing a tap, and the push receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ServerTest {

    /**
     * Scans the messages table for the given message_id and returns its status field, or -1 when
     * no row has that id, so a waitFor on a missing message simply never succeeds.
     */
    private static int status(int messageId) {
        synchronized (server.state) {
            for (JsonObject message : server.state.table("messages")) {
                if (message.get("message_id").getAsInt() == messageId) {
                    return message.get("status").getAsInt();
                }
            }
        }
        return -1;
    }

    /**
     * Overwrites the status of every message row, whatever its merchant, so all messages start
     * from the same state before a test.
     */
    private static void setStatus(int status) {
        synchronized (server.state) {
            for (JsonObject message : server.state.table("messages")) {
                message.addProperty("status", status);
            }
        }
    }

    @Test
    public void theListLoadsATapRoutesByTypeAndMarksItReadAndAllCanBeMarkedRead() {
        setStatus(0);
        signIn("13800000001");
        MessagesListActivity messages = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
        ZrcListView list = (ZrcListView) messages.findViewById(R.id.zrclv_messages_list);
        // The adapter is set and filled asynchronously, so the test waits until it exists and
        // holds all three rows before clicking one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // newest first: message 2 (type 2, activity approved), then 1 (type 6, bill)
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Only the tapped message should turn read; message 2 must still be 0 afterwards, which
        // shows the tap does not mark all messages.
        assertEquals(BillActivity.class.getName(), nextStarted(messages).getComponent().getClassName());
        waitFor(() -> status(1) == 1);
        assertEquals(0, status(2));

        // The right-hand title button marks every message read, so message 2, untouched by the
        // tap, flips to 1 on the server.
        click(messages, R.id.tv_right);
        waitFor(() -> status(2) == 1);
    }

    @Test
    public void aNotificationTapMarksItsMessageReadAndANewClientIdIsBound() {
        setStatus(0);
        signIn("13800000001");
        GetTipReceiver receiver = new GetTipReceiver();
        // The message id travels as a string extra; after this broadcast the receiver marks
        // message 2 read on the server.
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("ab77551d822d1b631a178e1a11699795").putExtra("msgId", "2"));
        waitFor(() -> status(2) == 1);

        Bundle clientId = new Bundle();
        // This bundle carries an action code and a client id; the receiver is expected to store
        // "cid-42" on the signed-in account's client_id.
        clientId.putInt("action", 10002);
        clientId.putString("clientid", "cid-42");
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.igexin.sdk.action.merchant").putExtras(clientId));
        waitFor(() -> "cid-42".equals(server.state.account("13800000001").client_id));
    }
}
