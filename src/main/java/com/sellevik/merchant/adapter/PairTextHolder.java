package com.sellevik.merchant.adapter;

import android.widget.TextView;

/**
 * @ClassName PairTextHolder
 * @Description 成对文本视图holder
 */
final class PairTextHolder {

	/**
	 * @Fields labelView : 名称
	 */ 
	TextView labelView;
	/**
	 * @Fields valueView : 数量
	 */ 
	TextView valueView;

}
