/*
 * Runnable that marks one message read: run sends its id as the "message_id" parameter to the read
 * endpoint through NetUtil.queryObject, expecting a MessagesReadBean, and passes an
 * EmptyFinishCallback so the reply is ignored.
 */
package com.sellevik.merchant.common;

import android.content.Context;

import com.sellevik.merchant.bean.MessagesReadBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class MessageReadTask implements Runnable {
    public MessageReadTask(Context context, String messageId) {
        this.context = context;
        this.messageId = messageId;
    }

    private Context context;
    private String messageId;

    @Override
    public void run() {
        // 将消息标记为已读
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("message_id", messageId));
        NetUtil.queryObject(context, "", "https://api.merchant.example/v2/message/read", params,
                MessagesReadBean.class, new EmptyFinishCallback());
    }
}
