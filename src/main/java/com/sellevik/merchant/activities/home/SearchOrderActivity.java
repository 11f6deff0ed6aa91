/*
 * Sets up the shared SearchActivity for orders: it takes the status from the intent, points the
 * search at the history endpoint, parses results as OrderVO and shows them with the same adapter
 * type the history list uses.
 */
package com.sellevik.merchant.activities.home;

import android.os.Bundle;

import com.sellevik.merchant.activities.SearchActivity;
import com.sellevik.merchant.adapter.OrderListAdapter;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.widgets.AppUtils;

/**
 * ORDER类型的搜索界面
 * 
 */
public class SearchOrderActivity extends SearchActivity<OrderVO> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hint is changed only when the stored user type is MRSPA, which is also the default
		// when no value is saved.
		if (AppUtils.getStringPref(context, "user_type","MRSPA").equals("MRSPA")) {
			setHint("输入手机号");
		}
		Bundle bundle = getIntent().getExtras();
		int status = bundle.getInt("status");
		setStatus(status);

		setKeyword("https://api.shop.example/v2/order/history");
		setItemClass(OrderVO.class);

		OrderListAdapter adapter = new OrderListAdapter(context, results,
				bundle.getInt("status"));
		dataList.setAdapter(adapter);
		dataList.setOnItemClickListener(new SearchItemClickListener(SearchOrderActivity.this));
	}
}
