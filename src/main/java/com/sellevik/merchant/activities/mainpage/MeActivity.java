/*
 * Shows the merchant's own page: a store header filled from a merchant-detail request, and entry
 * buttons that each open another activity. Restricted entries start hidden and are revealed
 * according to the signed-in user. Role 1 with type 1 or 3 sees all of them, role 2 sees only
 * those whose permission name is in the session's staff names, and any other account sees none.
 * doBusiness relies on the views that initView finds, and every connection reported to onConnect
 * reloads the merchant details.
 */
package com.sellevik.merchant.activities.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.me.ConsumerActivity;
import com.sellevik.merchant.activities.me.FeedbackActivity;
import com.sellevik.merchant.activities.me.InviteMemberAtivity;
import com.sellevik.merchant.activities.me.SettingActivity;
import com.sellevik.merchant.activities.me.StoreInfoActivity;
import com.sellevik.merchant.activities.me.draw.ApplyBillActivity;
import com.sellevik.merchant.activities.me.drawcrash.CashActivity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsListActivity;
import com.sellevik.merchant.activities.me.merchantor.StaffListActivity;
import com.sellevik.merchant.activities.me.setting.ConCustomerActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.MerchantInfoVO;
import com.sellevik.merchant.bean.UserVO;
import com.sellevik.merchant.common.ConnectivityListener;
import com.sellevik.merchant.common.ConnectivityMonitor;
import com.sellevik.merchant.common.UmengManager;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MeActivity extends BaseActivity implements OnClickListener,ConnectivityListener {
	private LinearLayout storeInfoButton;
	private LinearLayout drawButton;
	private LinearLayout feedbackButton;
	private LinearLayout setButton;

	/**
	 * These five entries are hidden in initView, and doBusiness shows them according to the user's
	 * account type, role and staff permissions.
	 */
	private LinearLayout staffManageButton;
	private LinearLayout goodsManageButton;
	private LinearLayout invoiceRebateButton;
	private LinearLayout consumerButton;
	private LinearLayout inviteButton;
	private LinearLayout telButton;

	ImageView logoImage;

	/**
	 * Because this starts at zero, the first back press is always more than 2000 ms later, so it
	 * shows the exit hint.
	 */
	private long lastBackPressTime = 0;

	TextView storeNameText, locationText;
	TextView dingCountText;
	ImageView thumbImage;

	/**
	 * This class never assigns it; while it is null, the store-info entry opens nothing.
	 */
	MerchantInfoVO merchantInfo;

	private TextView staffText;

	/**
	 * Requests the merchant details with mer_basic_id fixed at "0" and a loading dialog, then
	 * hands the reply to a MerchantInfoCallback that holds this activity.
	 */
	private void loadMerchantInfo() {

		List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
		datas.add(new BasicNameValuePair("mer_basic_id", "0"));
		NetUtil.queryObjectByGet(mContext, "正在加载",
				"https://api.merchant.example/v2/merchant/detail", datas, MerchantInfoVO.class,
				new MerchantInfoCallback(this));
	}

	// Fills the store header with the loaded merchant details
	void showMerchantInfo(MerchantInfoVO info) {
		thumbImage.setVisibility(View.VISIBLE);
		storeNameText.setText(info.getName());
		locationText.setText(info.getAddress());
		dingCountText.setText(String.valueOf(info.getLike_count()));
		// A null or empty logo leaves the current image and scale type untouched; otherwise the
		// same placeholder drawable is passed for both drawable arguments.
		if (!TextUtils.isEmpty(info.getLogo())) {
			ImageLoaderHelper.displayImageWithError(mContext, logoImage, info.getLogo(),
					R.drawable.list_icon_face, R.drawable.list_icon_face);
			logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// String.valueOf turns a null contact name or mobile into the text "null", and that text
		// is what gets saved under the name and phone preferences.
		AppUtils.saveStringPref(this, "name",
				String.valueOf(info.getDeal_personal_name()));
		AppUtils.saveStringPref(this, "phone",
				String.valueOf(info.getDeal_personal_mobile()));
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_me_new;
	}

	@Override
	public void doBusiness(Context mContext) {

		loadMerchantInfo();
		
		// Staff permissions are matched by display name against this array, so its order must keep
		// indexes 3, 5, 6, 8 and 9 on the draw, invoice, consumer, goods and staff entries.
		String[] names = this.getResources().getStringArray(R.array.allright_names);
		// The loop below works on this copied list of the session's staff permission names.
		List<String> ptList = new ArrayList<String>();
		ptList.addAll(UserSession.getInstance().getStaffNames());
		UserSession us = UserSession.getInstance();
		UserVO user = us.getUser();

		// Role 1 with type 1 or 3 gets every restricted entry and the staff-management label. A
		// role-1 account of any other type falls through both branches and gets nothing.
		if ((user.getAccount_type() == 1 && user.getAccount_role() == 1)
				|| (user.getAccount_type() == 3 && user.getAccount_role() == 1)) {
			drawButton.setVisibility(View.VISIBLE);
			invoiceRebateButton.setVisibility(View.VISIBLE);
			consumerButton.setVisibility(View.VISIBLE);
			staffManageButton.setVisibility(View.VISIBLE);
			goodsManageButton.setVisibility(View.VISIBLE);
			
			this.staffText.setText("员工管理");
		} else if (user.getAccount_role() == 2) {
			// Each permission name is matched against the array entries in turn. A name matching
			// none of them is ignored, and duplicates only reapply the same visibility. Only the
			// staff permission switches the label to the view-staff wording. names needs at least
			// ten entries, or a name that misses the earlier checks throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < ptList.size(); i++) {
				String name = ptList.get(i);

				if (name.equals(names[3])) {
					drawButton.setVisibility(View.VISIBLE);
				} else if (name.equals(names[5])) {
					invoiceRebateButton.setVisibility(View.VISIBLE);
				} else if (name.equals(names[6])) {
					consumerButton.setVisibility(View.VISIBLE);
				} else if (name.equals(names[8])) {
					goodsManageButton.setVisibility(View.VISIBLE);
				} else if (name.equals(names[9])) {
					staffManageButton.setVisibility(View.VISIBLE);
					this.staffText.setText("查看员工");
				}
			}
		}
	}

	@Override
	public void initView(View view) {
		BaseApplication.addActivity(MeActivity.this);
		UmengManager.getFeedbackAgent(MeActivity.this);
		storeInfoButton = (LinearLayout) view.findViewById(R.id.btn_store_info);
		drawButton = (LinearLayout) view.findViewById(R.id.btn_draw);
		feedbackButton = (LinearLayout) view.findViewById(R.id.btn_feedback);
		setButton = (LinearLayout) view.findViewById(R.id.btn_set);
		staffManageButton = (LinearLayout) view
				.findViewById(R.id.btn_staff_manage);
		goodsManageButton = (LinearLayout) view.findViewById(R.id.btn_goods_manage);
		invoiceRebateButton = (LinearLayout) view
				.findViewById(R.id.btn_invoice_rebate);
		consumerButton = (LinearLayout) view
				.findViewById(R.id.btn_cosumer_inf);
		inviteButton = (LinearLayout) view.findViewById(R.id.btn_invite);
		telButton = (LinearLayout) view.findViewById(R.id.btn_tel);

		// logoImage and later staffText are looked up through the activity rather than the passed
		// view, so both must exist in the activity's content.
		logoImage = (ImageView) this.findViewById(R.id.icon_logo);

		storeInfoButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		telButton.setOnClickListener(this);
		staffManageButton.setOnClickListener(this);
		goodsManageButton.setOnClickListener(this);
		invoiceRebateButton.setOnClickListener(this);
		consumerButton.setOnClickListener(this);

		storeInfoButton.setOnClickListener(this);
		drawButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);

		setButton.setOnClickListener(this);

		thumbImage = (ImageView) view.findViewById(R.id.img_thumb);
		storeNameText = (TextView) view.findViewById(R.id.text_store_name);
		locationText = (TextView) view.findViewById(R.id.text_store_location);
		dingCountText = (TextView) view.findViewById(R.id.text_ding_count);

		view.findViewById(R.id.tv_invite_code);
		view.findViewById(R.id.tv_tel);
		view.findViewById(R.id.btn_show_qcode).setOnClickListener(this);

		// Starting these hidden means doBusiness only has to reveal what the user may use.
		this.drawButton.setVisibility(View.GONE);
		this.staffManageButton.setVisibility(View.GONE);
		this.goodsManageButton.setVisibility(View.GONE);
		this.invoiceRebateButton.setVisibility(View.GONE);
		this.consumerButton.setVisibility(View.GONE);
		
		staffText = (TextView) this.findViewById(R.id.tv_staff);

		// Registration here is paired with unregister and removeListener in onDestroy.
		ConnectivityMonitor.register(this);
		ConnectivityMonitor.addListener(this);

	}

	@Override
	public void onBackPressed() {
		// The first press, or any press more than 2000 ms after the last hint, shows the hint and
		// restarts the window. A press within 2000 ms finishes the activity. For example, presses
		// at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the hint twice. A gap of
		// exactly 2000 ms also exits.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			DialogUtil.showToast(mContext, "再按一次退出软件");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_staff_manage:
			Intent iStaff = new Intent(this, StaffListActivity.class);
			startActivity(iStaff);

			break;
		case R.id.btn_goods_manage:
			ActivityLauncher.start(this, GoodsListActivity.class, null);
			break;
		case R.id.btn_invoice_rebate:
			ActivityLauncher.start(mContext, ApplyBillActivity.class, null);
			break;
		case R.id.btn_cosumer_inf:
			StatisticsManager.reportEvent(this, "customer_enter", "");
			ActivityLauncher.start(this, ConsumerActivity.class,
					null);
			break;

		case R.id.btn_invite:
			ActivityLauncher.start(this, InviteMemberAtivity.class, null);
			break;
		case R.id.btn_feedback:
			ActivityLauncher.start(this, FeedbackActivity.class, null);
			break;

		case R.id.btn_set:
			ActivityLauncher.start(this, SettingActivity.class, null);
			break;
		case R.id.btn_tel:
			ActivityLauncher.start(this, ConCustomerActivity.class, null);
			break;

		case R.id.btn_store_info:
			StatisticsManager.reportEvent(mContext, "store_enter", "");

			Bundle infoBundle = new Bundle();
			// Until merchantInfo is set, a tap here only reports the statistics event and opens
			// nothing.
			if (null != merchantInfo) {
				infoBundle.putSerializable("merchantInfoVO", merchantInfo);
				ActivityLauncher.start(this,
						StoreInfoActivity.class, infoBundle);

			}
			break;
		case R.id.btn_draw:
			StatisticsManager.reportEvent(MeActivity.this,
					"my_settlement", "");

			ActivityLauncher.start(MeActivity.this, CashActivity.class,
					null);
			break;

		default:
			break;
		}
	}

	@Override
	public void onConnect(int mType) {
		// Every reported connection sends a fresh detail request, each with its own loading
		// dialog.
		loadMerchantInfo();
	}

	@Override
	public void onDisconnect() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ConnectivityMonitor.unregister(this);
		ConnectivityMonitor.removeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
