// Stand-in for the Umeng feedback SDK's FeedbackAgent (only the members this app calls).
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

/**
 * Feedback entry point. The conversation and user info are kept in memory only; nothing is
 * uploaded.
 */
public class FeedbackAgent {

    private static Conversation defaultConversation;

    private volatile UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    /** The app-wide conversation, shared by all agents of this process. */
    public Conversation getDefaultConversation() {
        synchronized (FeedbackAgent.class) {
            if (defaultConversation == null) {
                defaultConversation = new Conversation();
            }
            return defaultConversation;
        }
    }

    /** Syncs the default conversation; no listener is told. */
    public void sync() {
        getDefaultConversation().sync(null);
    }

    public void openAudioFeedback() {
        // no audio feedback in this build
    }

    public void openFeedbackPush() {
        // no feedback push in this build
    }

    /** The user info set last, or null if none was set. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    /** Would upload the user info; the stand-in keeps it locally only. */
    public void updateUserInfo() {
        // nothing is uploaded
    }
}
