/*
 * Lists the merchant's bank cards to choose one from; GetOperateIcomeActivity starts it for a
 * result. initView binds the views and hides the card container. doBusiness then sets
 * SelectBankItemClickListener on the list and requests the cards, with SelectBankCallback
 * receiving this activity. The no-data panel and the two retry controls each hide their panel and
 * request again.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.TimelineAdapter;
import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 提现银行卡
 */
public class SelectBankActivity extends BaseActivity implements OnClickListener {
	/**
	 * 收款账户显示的ListView
	 */
	ListView bankListView;
	/**
	 * Package-visible along with the views below, so classes in this package that hold this
	 * activity can reach them.
	 */
	List<SelectBankBean> bankList;

	private TextView titleText;

	/**
	 * Defaults to 0 when the caller sends no bankId; GetOperateIcomeActivity sends only a tag
	 * extra.
	 */
	int bankId;
	
	/**
	 * Not assigned in this class, yet the no-data click calls it, so it must be set before that
	 * panel is tapped.
	 */
	TimelineAdapter adapter;
	
	RelativeLayout bankContainer;
	
	LinearLayout noDataLayout;
	LinearLayout noNetworkLayout;
	LinearLayout requestFailureLayout;
	
	LinearLayout listContainer;
	
	Context context = this;

	private void loadBankList() {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String url = "https://api.shop.example/v2/merchant/bank";
		NetUtil.queryListByGet(context, "正在加载", url, params, SelectBankBean.class, new SelectBankCallback(this));
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_select_bank;
	}

	@Override
	public void doBusiness(Context context) {
		// Uses bankListView, so it needs initView to have run first.
		bankListView.setOnItemClickListener(new SelectBankItemClickListener(this));
		loadBankList();
	}

	@Override
	public void initView(View view) {
		bankId = getIntent().getIntExtra("bankId", 0);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_selectbank_no_data);
		noNetworkLayout = (LinearLayout) findViewById(R.id.ll_selectbank_no_network);
		requestFailureLayout = (LinearLayout) findViewById(R.id.ll_selectbank_request_failure);
		findViewById(R.id.btn_left).setOnClickListener(this);
		bankContainer = (RelativeLayout) findViewById(R.id.rl_bank_container);
		listContainer = (LinearLayout) findViewById(R.id.ll_selectbank_container);
		// Starts hidden, and this class does not show it again.
		bankContainer.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("银行卡选择");
		bankListView = (ListView) findViewById(R.id.listview_select_bank);
		// 设置没有分割线
		bankListView.setDividerHeight(0);
		// 无底色
		bankListView.setBackgroundColor(Color.TRANSPARENT); 
		
		findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
		findViewById(R.id.btn_refresh_upload).setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_selectbank_no_data:
			noDataLayout.setVisibility(View.GONE);
			loadBankList();
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_refresh_upload:
			noNetworkLayout.setVisibility(View.GONE);
			loadBankList();
			break;
		case R.id.btn_refresh_upload:
			requestFailureLayout.setVisibility(View.GONE);
			loadBankList();
			break;
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}
	
}
