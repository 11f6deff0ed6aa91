package com.sellevik.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName ImageItemHolder
 * @Description 单个项目视图holder
 */
final class ImageItemHolder {

	/**
	 * @Fields rootView : 根视图
	 */ 
	public View rootView;
	/**
	 * @Fields iconView : 图像视图
	 */ 
	public ImageView iconView;
	/**
	 * @Fields titleView : 标题视图
	 */ 
	public TextView titleView;
	/**
	 * @Fields subtitleView : 子标题视图
	 */ 
	public TextView subtitleView;

}
