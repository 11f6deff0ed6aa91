/*
 * Keyword search screen for appointments. Each edit to the search box starts a page-1 search, or
 * clears the list when the box is blank. Pull-to-refresh and load-more listeners page through the
 * same endpoint with the same keyword, status and page size of 20. The helper listeners and
 * callbacks read and write this activity's package-private fields directly, and their replies fill
 * entities.
 */
package com.sellevik.merchant.activities.appointment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.YuYueAdapter;
import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.EditTextWithDel;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class SearchAppointmentActivity extends BaseActivity implements
		TextWatcher {

	/**
	 * Set to 1 by a search or refresh, then raised by one on each load-more pull.
	 */
	int page;
	private EditTextWithDel searchEdit;
	private ZrcListView.OnStartListener refreshListener;
	private ZrcListView.OnStartListener loadMoreListener;
	String requestUrl;
	private TextView cancelButton;
	private TextView noDataText;
	private YuYueAdapter adapter;
	ZrcListView listView;
	List<AppointmentEntity> entities;
	private TextView tipText;
	LinearLayout tipLayout;
	/**
	 * Overwritten in initView from the intent and sent as the status parameter of every request.
	 */
	int status = -1;

	@Override
	public int bindLayout() {
		return R.layout.activity_search;
	}

	@Override
	public void doBusiness(Context mContext) {
	}

	@Override
	public void initView(View view) {
		// The launching intent must carry extras; a missing status key reads as 0.
		status = getIntent().getExtras().getInt("status");
		tipLayout = (LinearLayout) view.findViewById(R.id.tip_text);
		tipLayout.setVisibility(LinearLayout.GONE);
		tipText = (TextView) view.findViewById(R.id.tv_tip);
		noDataText = (TextView) view.findViewById(R.id.tv_no_data);
		noDataText.setText("没有找到预约记录，请重新查找!");
		tipText.setOnClickListener(new SearchButtonClickListener(this));
		view.findViewById(R.id.lv_search);
		cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		searchEdit = (EditTextWithDel) view.findViewById(R.id.edit_search);
		searchEdit.setHint("输入手机号/姓名");
		searchEdit.addTextChangedListener(this);
		listView = (ZrcListView) view.findViewById(R.id.dataList);
		// The adapter is built over this same list, so the callbacks clear and fill it in place
		// rather than replacing it.
		entities = new ArrayList<AppointmentEntity>();
		adapter = new YuYueAdapter(mContext, entities);
		requestUrl = "https://api.shop.example/v2/bookin/get_list";

		// These listeners are created only after listView, entities and requestUrl are set,
		// because their requests and callbacks read those fields.
		refreshListener = new AppointmentRefreshListener(this);
		loadMoreListener = new AppointmentLoadMoreListener(this);

		PullRefreshHelper.setup(mContext, listView, refreshListener,
				loadMoreListener);

		listView.setAdapter(adapter);
	}

	final void updateList() {
		adapter.updateList(entities);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Runs on text edits and on clicks of the tip text. Resetting page here means later load-more
	 * pulls continue from page 2.
	 */
	final void searchAppointments() {
		page = 1;
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("search_keyword", getKeyword()));
		paramList.add(new BasicNameValuePair("page", "1"));
		paramList.add(new BasicNameValuePair("status", status + ""));
		paramList.add(new BasicNameValuePair("page_size", "20"));
		NetUtil.queryObjectByGet(mContext, "", requestUrl, paramList,
				AppointmentList.class, new AppointmentSearchCallback(this));
	}

	@Override
	public void afterTextChanged(Editable s) {

		// A blank or spaces-only box clears the rows without a request. Any other text clears them
		// and fetches page 1, so each typed character sends a new search.
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			entities.clear();
			adapter.notifyDataSetChanged();
		}
		else {
			entities.clear();
			searchAppointments();
		}
	}

	final String getKeyword() {
		return searchEdit.getText().toString().trim();
	}
}
