/*
 * Customer search screen built on the generic search activity: it sets the request address, the
 * input hint and the result type, then binds the results to a list.
 */
package com.sellevik.merchant.activities.me.consumer;

import android.os.Bundle;

import com.sellevik.merchant.activities.SearchActivity;
import com.sellevik.merchant.adapter.ConsumerAdapter;
import com.sellevik.merchant.bean.ConsumerVO;

public class SearchConsumerActivity extends SearchActivity<ConsumerVO>
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setKeyword("https://api.shop.example/v2/customer/detail");
		setHint("输入手机号");
		setItemClass(ConsumerVO.class);
		ConsumerAdapter adapter = new ConsumerAdapter(context, results);
		dataList.setAdapter(adapter);
		// Rows are display-only, and taps on them do nothing.
		dataList.setOnItemClickListener(new NoOpItemClickListener());
	}

}
