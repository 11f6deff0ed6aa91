// Stand-in for the Umeng feedback SDK's Conversation (only the members this app calls).
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback conversation kept in memory. Replies the user adds are listed by getReplyList();
 * sync() sends nothing anywhere and never receives developer replies.
 */
public class Conversation {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Reply> replies = new ArrayList<Reply>();
    private final List<Reply> unsent = new ArrayList<Reply>();

    public Conversation() {
    }

    /** The live list of replies, oldest first. Use it on the main thread. */
    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        Reply reply = new Reply(Reply.TYPE_USER_REPLY, content, System.currentTimeMillis());
        replies.add(reply);
        unsent.add(reply);
    }

    /**
     * Reports the replies added since the last sync as sent, then an empty list of developer
     * replies, both on the main thread.
     */
    public void sync(final SyncListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<Reply>(unsent);
                unsent.clear();
                if (listener != null) {
                    listener.onSendUserReply(sent);
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                }
            }
        });
    }
}
