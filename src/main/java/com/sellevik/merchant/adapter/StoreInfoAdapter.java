/*
 * Fills a list with label and value rows taken from the caller's list of maps, reusing each row
 * view through a PairTextHolder held in its tag.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of label and value, each row a map with the keys "name" and "value".
 */
public class StoreInfoAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> items;

	public StoreInfoAdapter(Context context, List<Map<String, String>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows, so getItem and getView are then not reached.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PairTextHolder holder;
		View view = convertView;
		if (view == null) {
			// Inflated without a parent, so the layout params on the row layout's root are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.me_item_store_info, null);
			holder = new PairTextHolder();
			holder.labelView = (TextView) view.findViewById(R.id.name);
			holder.valueView = (TextView) view.findViewById(R.id.value);
			view.setTag(holder);
		} else {
			holder = (PairTextHolder) view.getTag();
		}
		Map<String, String> item = items.get(position);
		// Keys other than name and value in a map are never read.
		holder.labelView.setText(item.get("name"));
		holder.valueView.setText(item.get("value"));
		return view;
	}

}
