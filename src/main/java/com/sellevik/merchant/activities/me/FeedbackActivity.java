/*
 * Runs the user-feedback chat: it takes the default conversation from the feedback agent and shows
 * its replies in a ListView through FeedbackReplyAdapter. It also stores the merchant's id, name
 * and phone from preferences as contact details on the agent. Sending adds the typed text as a
 * user reply and then syncs. Pulling the SwipeRefreshLayout is handled by FeedbackRefreshListener.
 * onCreate starts a FeedbackUpdateTask and a first sync, and every sync in this class goes through
 * syncConversation.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fcuh.merchant.R;
import com.sellevik.merchant.common.UmengManager;
import com.sellevik.merchant.widgets.AppUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户反馈界面
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

    FeedbackAgent feedbackAgent;

    /**
     * Obtained once in onCreate; sending and syncing both use this same conversation.
     */
    Conversation conversation;

    BaseAdapter adapter;
    ListView listView;
    private EditText contentInput;

    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);

        feedbackAgent = UmengManager.getInstance().getFeedbackAgent(this);
        conversation = feedbackAgent.getDefaultConversation();
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.fb_reply_refresh);
        refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.fd_send).setOnClickListener(this);
        contentInput = (EditText) findViewById(R.id.umeng_fb_send_content);
        contentInput.setOnClickListener(this);

        adapter = new FeedbackReplyAdapter(this,this);
        listView = (ListView) findViewById(R.id.feedbacklistview);
        listView.setAdapter(adapter);

        // 配置用户信息
        FeedbackAgent agent = UmengManager.getInstance().getFeedbackAgent(this);
        // Existing user info and its contact map are reused when present, so contact keys already
        // on the agent stay and only the three below are overwritten.
        UserInfo userInfo = agent.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Map<String, String> contact = userInfo.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }

        // 未知 is passed as the default for each preference, the value used when none is stored.
        contact.put("userid", AppUtils.getStringPref(this, "userid", "未知"));
        contact.put("name", AppUtils.getStringPref(this, "mer_name", "未知"));
        contact.put("phone", AppUtils.getStringPref(this, "phone_number", "未知"));

        userInfo.setContact(contact);
        agent.setUserInfo(userInfo);
        // 帮客内容刷新
        new FeedbackUpdateTask(this).execute();
        syncConversation();
    }

    /**
     * 同步反馈内容
     */
    final void syncConversation() {
        // The listener handles both the initial load and the sync after sending. Only a developer
        // reply ends the refresh spinner; both callbacks update the list.
        conversation.sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> replyList) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                //下拉刷新完成
                refreshLayout.setRefreshing(false);
                //刷新Listview
                adapter.notifyDataSetChanged();
                // Posted rather than run at once, so the scroll runs on a later pass of the UI
                // thread, after the list has handled the data change.
                listView.post(new FeedbackScrollRunnable(FeedbackActivity.this));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fd_send:
                String content = contentInput.getText().toString();
                // Only null or zero-length text is rejected; text made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, R.string.reply_no_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                //隐藏输入软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 0);
                // The text was already copied into content, so clearing the input here does not
                // change what is added.
                contentInput.setText(null);
                //发送数据
                conversation.addUserReply(content);
                // This sync's listener refreshes the list, which then shows the reply just added.
                syncConversation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and reports the item as handled; any other item takes the
        // superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
