// Stand-in for the Umeng feedback SDK's Reply (only the members this app calls).
package com.umeng.fb.model;

/** One message of a feedback conversation. */
public class Reply {

    static final String TYPE_USER_REPLY = "user_reply";
    static final String TYPE_DEV_REPLY = "dev_reply";

    /** "user_reply" or "dev_reply". */
    public String type;

    public String content;

    /** Creation time in milliseconds since the epoch. */
    public long created_at;

    Reply(String type, String content, long createdAt) {
        this.type = type;
        this.content = content;
        this.created_at = createdAt;
    }
}
