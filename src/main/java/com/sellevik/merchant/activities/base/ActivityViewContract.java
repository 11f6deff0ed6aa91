/*
 * Hooks a BaseActivity subclass supplies; BaseActivity.onCreate calls bindLayout, then initView,
 * then doBusiness.
 */
package com.sellevik.merchant.activities.base;

import android.content.Context;
import android.view.View;

public interface ActivityViewContract {
	/**
	 * 绑定layout文件
	 */
	int bindLayout();

	/**
	 * 业务代码
	 */
	void doBusiness(Context mContext);

	/**
	 * 初始化view
	 */
	void initView(View view);
}
