// Stand-in for the Umeng feedback SDK's SyncListener (only the members this app calls).
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

/** Told, on the main thread, which user replies were sent and which developer replies arrived. */
public interface SyncListener {

    void onReceiveDevReply(List<Reply> replyList);

    void onSendUserReply(List<Reply> replyList);
}
