package com.sellevik.merchant.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sellevik.merchant.base.MyBaseAdapter;

import java.util.List;

/**
 * @ClassName GoodsDetailAdapter
 * @Description 商品详情适配器
 */
public class GoodsDetailAdapter extends MyBaseAdapter {

	/**
	 * 构造函数（描述）
	 * @param listView
	 * @param datas
	 */
	public GoodsDetailAdapter(AbsListView listView,
			List datas) {
		super(listView, datas);
	}
	
	/* (非 Javadoc)
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns no view for any position.
		return null;
	}

}
