/*
 * Base for list adapters holding a list view and a data list, supplying count, item and id so
 * subclasses only build rows.
 */
package com.sellevik.merchant.base;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只需实现 getView。
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected AbsListView listView;

	private List<T> datas;

	public MyBaseAdapter(AbsListView listView, List<T> datas) {
		this.listView = listView;
		this.datas = datas;
	}

	/**
	 * Returns the held list itself, so changes made through it show after notifyDataSetChanged.
	 */
	public List<T> getData() {
		return datas;
	}

	@Override
	public int getCount() {
		// A null list reads as no rows.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
