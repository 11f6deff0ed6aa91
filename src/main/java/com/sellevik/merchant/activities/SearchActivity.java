/*
 * A search screen that sends a query on each text change and shows results in a pull-to-refresh
 * list. Callers configure it through setKeyword, setItemClass, setStatus and setHint before typing
 * starts, because afterTextChanged passes keyword, itemClass and status straight to NetUtil. Each
 * non-empty change clears results and restarts at page 1. The results list and dataList are then
 * handed to NetUtil with a SearchFinishCallback. setListVisible switches between the list and the
 * no-data tip.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.EditTextWithDel;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class SearchActivity<T> extends Activity implements
		TextWatcher {

	protected EditTextWithDel searchEdit;
	
	private TextView cancelButton;

	public List<T> results;

	/**
	 * Page counter; every new query resets it to 1.
	 */
	protected int page;
	
	LinearLayout tipLayout;
	
	private TextView tipText;
	
	public Context context;

	public ZrcListView dataList;
	
	protected String keyword;
	
	/**
	 * Sent as the "status" parameter, and stays -1 unless setStatus is called.
	 */
	int status = -1;

	// 有数据时显示列表，否则显示无数据提示
	static void setListVisible(SearchActivity activity, boolean hasData) {
		// After this call exactly one of the tip and the list is visible.
		if (hasData) {
			activity.tipLayout.setVisibility(View.GONE);
			activity.dataList.setVisibility(View.VISIBLE);
		} else {
			activity.tipLayout.setVisibility(View.VISIBLE);
			activity.dataList.setVisibility(View.GONE);
		}
	}
	
	protected final String getSearchText() {
		return searchEdit.getText().toString().trim();
	}
	
	protected final void setStatus(int status) {
		this.status = status;
	}
	
	public final void setItemClass(Class<T> clas) {
		itemClass = clas;
	}
	
	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	protected Class<T> itemClass;

	@Override
	public void afterTextChanged(Editable editable) {
		// Empty or whitespace-only text clears results and refreshes the adapter without a
		// request. dataList must already have a BaseAdapter, or the cast or the call fails.
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			results.clear();
			BaseAdapter adapter = ((BaseAdapter) dataList.getAdapter());
			adapter.notifyDataSetChanged();
		} else {
			// Every non-empty change starts a fresh query, so typing each character sends a new
			// page-1 request.
			results.clear();
			page = 1;
			String searchText = searchEdit.getText().toString().trim();
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("search_keyword", searchText));
			params.add(new BasicNameValuePair("page", "1"));
			params.add(new BasicNameValuePair("status", status + ""));
			// keyword and itemClass are passed unchecked, so they must be set by this point.
			NetUtil.queryDataByParamsWithGet(context, keyword,
					dataList, results, itemClass, "", false, params, false,
					new SearchFinishCallback(this));
		}

	}

	protected final void setHint(String hint) {
		searchEdit.setHint(hint);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		setContentView(R.layout.activity_search);
		
		page = 1;
		results = new ArrayList<T>();
		tipLayout = (LinearLayout)findViewById(R.id.tip_text);
		// The no-data tip stays hidden until setListVisible shows it.
		tipLayout.setVisibility(View.GONE);
		tipText = (TextView)findViewById(R.id.tv_tip);
		tipText.setText("暂无数据");
		
		findViewById(R.id.lv_search);
		
		cancelButton = (TextView) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new FinishClickListener(this));
		
		searchEdit = (EditTextWithDel) findViewById(R.id.edit_search);
		searchEdit.addTextChangedListener(this);
		
		dataList = (ZrcListView) findViewById(R.id.dataList);
		SearchRefreshListener refreshListener = new SearchRefreshListener(this);
		SearchLoadMoreListener loadListener = new SearchLoadMoreListener(this);
		
		PullRefreshHelper.init(context, dataList, refreshListener, loadListener);
		// ShowKeyboardTask runs on the Timer's background thread after 938 ms, not on the UI
		// thread.
		new Timer().schedule(new ShowKeyboardTask(this), 938);

	}


}
