/*
 * Loads the merchant's invite data, fills the code and reward texts, and shows a QR code of the
 * invite link, with the merchant logo when one is given. The request's reply is handled by
 * InviteCodeCallback, and showInviteCode takes a parsed InviteNumberVO and stores its fields on
 * the activity. With a logo, InviteQrDownloadThread works off the main thread and
 * InviteMemberHandler takes its result; without one, showQrFallback builds a plain code at once.
 * The share grid's three items carry a target number that handleShareItemClick switches on, and
 * every share waits until inviteUrl is filled. Both error layouts retry the load when tapped.
 */
package com.sellevik.merchant.activities.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.ShareAdapter;
import com.sellevik.merchant.bean.HomeIconBean;
import com.sellevik.merchant.bean.InviteNumberVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import launcher.ActivityLauncher;

/**
 * 邀请会员: shows the merchant's invite code and a QR code of the invite link (with the merchant
 * logo in its middle), and shares the link by SMS, by the system share sheet or as copied text.
 */
public class InviteMemberAtivity extends BaseActivity implements View.OnClickListener {

	/** Server address of the invite data (InviteNumberVO). */
	private static final String INVITE_URL = "https://api.shop.example/v2/merchant/invite";

	/** Share targets, by HomeIconBean.postion. */
	private static final int SHARE_SMS = 0;
	/**
	 * createShareItem stores each target number in the item's postion, and each must match a case
	 * in handleShareItemClick, whose default ignores any other number.
	 */
	private static final int SHARE_MORE = 1;
	private static final int SHARE_COPY = 2;

	View rootLayout;
	View noNetworkLayout;
	View noDataLayout;
	ImageView qrImageView;
	private TextView inviteCodeText;
	private TextView inviteTipText;

	/**
	 * Built once in initView in the order SMS, more, copy; the grid's adapter is given this same
	 * list.
	 */
	List<HomeIconBean> shareItems;

	/**
	 * Both stay null until showInviteCode fills them, and every share action checks inviteUrl
	 * first.
	 */
	String merLogoUrl;
	String inviteUrl;
	private String inviteTitle;
	private String inviteMessage;

	/**
	 * Created with the activity, so it exists before any QR thread is started.
	 */
	InviteMemberHandler handler = new InviteMemberHandler(this);

	@Override
	public int bindLayout() {
		return R.layout.me_activity_invite_member;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.tv_title)).setText("邀请会员");
		findViewById(R.id.btn_left).setOnClickListener(this);
		rootLayout = findViewById(R.id.me_invite_root);
		noNetworkLayout = findViewById(R.id.layout_no_network);
		noNetworkLayout.setOnClickListener(this);
		noDataLayout = findViewById(R.id.lv_no_data);
		noDataLayout.setOnClickListener(this);
		qrImageView = (ImageView) findViewById(R.id.me_invite_qr);
		inviteCodeText = (TextView) findViewById(R.id.me_invite_code);
		inviteTipText = (TextView) findViewById(R.id.me_invite_tip);

		shareItems = new ArrayList<HomeIconBean>();
		shareItems.add(createShareItem("短信", android.R.drawable.sym_action_email, SHARE_SMS));
		shareItems.add(createShareItem("更多", android.R.drawable.ic_menu_share, SHARE_MORE));
		shareItems.add(createShareItem("复制链接", android.R.drawable.ic_menu_edit, SHARE_COPY));
		GridView shareGrid = (GridView) findViewById(R.id.me_invite_share);
		shareGrid.setAdapter(new ShareAdapter(shareGrid, shareItems));
		shareGrid.setOnItemClickListener(new InviteItemClickListener(this));
	}

	@Override
	public void doBusiness(Context context) {
		loadInviteCode();
	}

	private void loadInviteCode() {
		// Both error layouts are hidden before each request, so a retry tapped from one of them
		// does not leave it on screen while the load runs.
		noNetworkLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		// The reply is read as an InviteNumberVO and passed to a new InviteCodeCallback bound to
		// this activity.
		NetUtil.queryObjectByGet(mContext, "正在加载", INVITE_URL, null, InviteNumberVO.class,
				new InviteCodeCallback(this));
	}

	private static HomeIconBean createShareItem(String name, int icon, int position) {
		HomeIconBean item = new HomeIconBean();
		item.setName(name);
		item.setIcon(icon);
		item.setPostion(position);
		return item;
	}

	/**
	 * Shows the code and the coin reward, then builds the QR code off the main thread; the page
	 * becomes visible when InviteMemberHandler gets the QR bitmap.
	 */
	static void showInviteCode(InviteMemberAtivity activity, InviteNumberVO inviteNumber) {
		// inviteUrl is set before the fallback below, which encodes it.
		activity.inviteUrl = inviteNumber.getInvite_url();
		activity.merLogoUrl = inviteNumber.getMer_logo_url();
		activity.inviteTitle = inviteNumber.getInvite_title();
		activity.inviteMessage = inviteNumber.getInvite_message();
		activity.inviteCodeText.setText("邀请码：" + inviteNumber.getInvite_code());
		activity.inviteTipText.setText("邀请好友注册，对方可获赠" + inviteNumber.getInvite_donate_gold_coin() + "金币");
		// An empty or null logo address skips the download and builds the plain code at once on
		// this thread.
		if (TextUtils.isEmpty(activity.merLogoUrl)) {
			activity.showQrFallback();
		} else {
			new InviteQrDownloadThread(activity).start();
		}
	}

	/**
	 * The logo could not be had: the QR code is built without it.
	 */
	final void showQrFallback() {
		qrImageView.setImageBitmap(ActivityLauncher.createQrCode(mContext, inviteUrl, 180, 180, null));
		// The page is made visible only after the code image is set, so it never appears without
		// one.
		rootLayout.setVisibility(View.VISIBLE);
	}

	private String getShareText() {
		// Title and message each get their own line only when non-empty, and the link always ends
		// the text, e.g. title T, empty message and link L give T, a line break, then L.
		StringBuilder text = new StringBuilder();
		if (!TextUtils.isEmpty(inviteTitle)) {
			text.append(inviteTitle).append('\n');
		}
		if (!TextUtils.isEmpty(inviteMessage)) {
			text.append(inviteMessage).append('\n');
		}
		text.append(inviteUrl);
		return text.toString();
	}

	final void handleShareItemClick(int position) {
		// Until the invite data arrives inviteUrl is null, so every share target stops here with a
		// please-wait toast.
		if (TextUtils.isEmpty(inviteUrl)) {
			DialogUtil.showToast(mContext, "正在加载数据，请稍后点击");
			return;
		}
		switch (position) {
		case SHARE_SMS:
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			smsIntent.putExtra("sms_body", getShareText());
			// startActivity throws ActivityNotFoundException when no app handles smsto, so the try
			// turns that into a toast instead of a crash.
			try {
				startActivity(smsIntent);
			} catch (Exception e) {
				DialogUtil.showToast(mContext, "无法发送短信");
			}
			break;
		case SHARE_MORE:
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, inviteTitle);
			sendIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
			// A chooser is always shown; EXTRA_SUBJECT is null when the reply had no title.
			startActivity(Intent.createChooser(sendIntent, "分享到"));
			break;
		case SHARE_COPY:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Only the bare link is copied, not the title and message that getShareText adds.
			clipboard.setPrimaryClip(ClipData.newPlainText("invite", inviteUrl));
			DialogUtil.showToast(mContext, "链接已复制");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.layout_no_network:
		case R.id.lv_no_data:
			// Both error layouts retry the same load.
			loadInviteCode();
			break;
		default:
			break;
		}
	}

}
