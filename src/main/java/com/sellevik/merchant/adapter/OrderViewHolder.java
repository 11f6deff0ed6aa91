package com.sellevik.merchant.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * @ClassName OrderViewHolder.java 
 * 功能  订单视图组件
 */
final class OrderViewHolder {

	/**
	 * @Fields rootView : 根视图
	 */ 
	View rootView;
	/**
	 * @Fields titleView : 标题
	 */
	TextView titleView;
	/**
	 * @Fields authView : 授权标志
	 */ 
	TextView authView;
	/**
	 * @Fields contentView : 商品内容
	 */ 
	TextView contentView;
	/**
	 * @Fields nameView : 名称
	 */
	TextView nameView;
	/**
	 * @Fields phoneView : 电话
	 */ 
	TextView phoneView;
	/**
	 * @Fields timeView : 时间
	 */ 
	TextView timeView;
	/**
	 * @Fields statusView : 状态
	 */ 
	TextView statusView;
}
