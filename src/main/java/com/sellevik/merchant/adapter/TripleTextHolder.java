package com.sellevik.merchant.adapter;

import android.widget.TextView;

/**
 * 类名 TripleTextHolder.java 功能  用于在三个文本显示页的各个控件
 */
final class TripleTextHolder {
	/**
	 * @Fields titleView :标题
	 */
	TextView titleView;
	/**
	 * @Fields subtitleView : 子标题
	 */
	TextView subtitleView;
	/**
	 * @Fields valueView : 值
	 */
	TextView valueView;
}
