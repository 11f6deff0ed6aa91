/*
 * Shows the merchant's paged message list, with pull-to-refresh, load-more, a mark-all-read action
 * and placeholders for no data, failure and no network. initView requests the unread count and
 * loads the first page. doBusiness attaches the item, reload and refresh listeners and an adapter
 * over the shared messages list, then triggers a list refresh. Fields such as page, offset,
 * loadStatus and unreadCount are package-private, and the listener and callback objects are each
 * given this activity. Each retry control hides all layouts and reloads from page one.
 */
package com.sellevik.merchant.activities.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.PermissionModiy;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.bills.BillActivity;
import com.sellevik.merchant.activities.gold.ExchangeListActivity;
import com.sellevik.merchant.activities.huodong.ReHistoryActivity;
import com.sellevik.merchant.adapter.MessagesListAdapter;
import com.sellevik.merchant.bean.MessagesListBean;
import com.sellevik.merchant.bean.MessagesReadBean;
import com.sellevik.merchant.bean.MessagesUnreadBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class MessagesListActivity extends BaseActivity implements
		OnClickListener {
	private TextView rightText,
			titleText,
			noDataText;

	private ImageView backButton;
	ZrcListView listView;

	MessagesListAdapter adapter;

	/**
	 * This class never assigns it; while it is 0, the mark-all-read action does nothing.
	 */
	int unreadCount;

	List<MessagesListBean> messages = new ArrayList<MessagesListBean>();
	/**
	 * A 1-based page index: loadMessages resets it to 1, and loadMoreMessages increments it before
	 * each request.
	 */
	int page = 1;
	int pageSize = 30;

	/**
	 * Counts mark-all-read taps made while nothing is unread, stopping at 3.
	 */
	private int retryCount = 0;

	/**
	 * How many "no more messages" toasts load-more has shown since the last full load (at most 3).
	 */
	int offset = 0;

	int loadStatus = 0;

	LinearLayout noDataLayout,
			failureLayout,
			networkErrorLayout;

	void markRead(final int message_id) {
		// Only markRead(0), which the mark-all action sends, gets the processing dialog text;
		// single-message calls pass empty text. MessagesCountCallback receives the same id.
		String dlgmsg = "";

		if (message_id == 0) {
			dlgmsg = "处理中";
		}

		List<BasicNameValuePair> datas1 = new ArrayList<BasicNameValuePair>();
		datas1.add(new BasicNameValuePair("message_id", message_id + ""));
		NetUtil.queryObject(mContext, dlgmsg,
				"https://api.merchant.example/v2/message/read", datas1, MessagesReadBean.class,
				new MessagesCountCallback(MessagesListActivity.this, message_id));
	}

	void loadMoreMessages() {
		List<BasicNameValuePair> message_data = new ArrayList<BasicNameValuePair>();
		// The pre-increment makes the request ask for the next page, and page keeps that value
		// even if the request fails. For example, after a full load page goes from 1 to 2 and the
		// request sends page=2.
		message_data.add(new BasicNameValuePair("page", ++page + ""));
		message_data.add(new BasicNameValuePair("page_size", pageSize + ""));
		// This uses the same endpoint and messages list as loadMessages, but with no dialog text
		// and true instead of false in the argument before the callback.
		NetUtil.queryDataByParamsWithGet(mContext,
				"https://api.merchant.example/v2/message/get_list", listView, messages,
				MessagesListBean.class, null, true, message_data, true,
				new MessagesLoadMoreCallback(MessagesListActivity.this));
	}

	// Opens the page that belongs to the given message type
	void openMessageTarget(int type) {
		switch (type) {
		// Type 1 also closes this list after opening the permission page; types 2 and 3 share the
		// history page.
		case 1: {
			Intent intent = new Intent(mContext, PermissionModiy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			finish();
			break;
		}
		case 2:
		case 3: {
			Intent intent = new Intent(mContext, ReHistoryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			break;
		}
		// Types 4 and 5 open the same exchange list and differ only in the myPosition extra, 0 or
		// 1.
		case 4: {
			Bundle bundle = new Bundle();
			bundle.putInt("myPosition", 0);
			Intent intent = new Intent(mContext, ExchangeListActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			break;
		}
		case 5: {
			Bundle bundle = new Bundle();
			bundle.putInt("myPosition", 1);
			Intent intent = new Intent(mContext, ExchangeListActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			break;
		}
		// Type 6 goes through ActivityLauncher instead of an explicit NEW_TASK intent; any other
		// type opens nothing.
		case 6:
			ActivityLauncher.start(mContext, BillActivity.class, null);
			break;
		default:
			break;
		}
	}

	void loadMessages(String strDlg) {
		// Always restarts from page 1, so a full load discards the load-more position; strDlg is
		// passed on as the dialog text.
		page = 1;

		List<BasicNameValuePair> message_data = new ArrayList<BasicNameValuePair>();
		message_data.add(new BasicNameValuePair("page", page + ""));
		message_data.add(new BasicNameValuePair("page_size", pageSize + ""));
		NetUtil.queryDataByParamsWithGet(mContext,
				"https://api.merchant.example/v2/message/get_list", listView, messages,
				MessagesListBean.class, strDlg, true, message_data, false,
				new MessagesListCallback(MessagesListActivity.this));
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_messages_list;
	}

	@Override
	public void doBusiness(Context mContext) {
		listView.setOnItemClickListener(new MessageItemClickListener(
				MessagesListActivity.this));
		MessagesReloadListener msgreload = new MessagesReloadListener(
				MessagesListActivity.this);
		MessagesRefreshListener msgrefresh = new MessagesRefreshListener(
				MessagesListActivity.this);
		PullRefreshHelper
				.setup(
						this.mContext,
						listView,
						msgreload,
						msgrefresh);

		// The adapter and both list queries use the same messages list instance.
		adapter = new MessagesListAdapter(this.mContext, messages);
		listView.setAdapter(adapter);
		listView.refresh();

	}

	@Override
	public void initView(View view) {
		rightText = (TextView) findViewById(R.id.tv_right);
		backButton = (ImageView) findViewById(R.id.btn_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		listView = (ZrcListView) findViewById(R.id.zrclv_messages_list);

		listView.setVisibility(View.GONE);

		noDataLayout = (LinearLayout) findViewById(R.id.ll_messages_list_no_datas);

		failureLayout = (LinearLayout) findViewById(R.id.ll_messages_list_failure);
		networkErrorLayout = (LinearLayout) findViewById(R.id.ll_messages_list_no_network);
		findViewById(R.id.tv_tip).setOnClickListener(MessagesListActivity.this);
		findViewById(R.id.btn_refresh_upload).setOnClickListener(
				MessagesListActivity.this);
		findViewById(R.id.tv_refresh_upload).setOnClickListener(
				MessagesListActivity.this);

		noDataText = (TextView) findViewById(R.id.tv_no_data);

		rightText.setText("全标已读");
		titleText.setText("消息列表");
		noDataText.setText("还没有消息记录哦!");
		backButton.setOnClickListener(MessagesListActivity.this);
		rightText.setOnClickListener(MessagesListActivity.this);

		List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
		NetUtil.queryObjectByGet(mContext, "",
				"https://api.merchant.example/v2/message/unread", datas,
				MessagesUnreadBean.class, new UnreadCountCallback(
						MessagesListActivity.this));

		loadMessages("正在加载");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// Mark-all does nothing when the list is empty or unreadCount is 0. In the zero-unread
			// case it only raises retryCount, which stops at 3.
			if (messages == null || messages.size() == 0 || unreadCount == 0) {
				if (unreadCount == 0) {
					if (retryCount < 3) {
						retryCount++;
					}
				}
				break;
			}
			if (messages != null) {
				// Every message is set to status 1 and redrawn before markRead(0) is sent, and
				// nothing here reverts that if the request fails.
				for (int i = 0; i < messages.size(); ++i) {
					messages.get(i).setStatus(1);
				}
				adapter.notifyDataSetChanged();

				markRead(0);
			}
			break;

		// All three retry controls do the same reset: they hide every placeholder and the list,
		// then reload page one with the loading dialog.
		case R.id.btn_refresh_upload:
			networkErrorLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);

			loadMessages("正在加载");
			break;

		case R.id.tv_refresh_upload:

			networkErrorLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);

			loadMessages("正在加载");
			break;

		case R.id.tv_tip:

			networkErrorLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);

			loadMessages("正在加载");
			break;
		}

	}

}
