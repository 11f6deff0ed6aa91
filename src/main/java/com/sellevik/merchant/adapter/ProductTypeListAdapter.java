/*
 * Shows one ProductTypeVO name per list row, reusing row views through a TextViewHolder stored in
 * their tags.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.ProductTypeVO;

import java.util.List;

/**
 * Rows of the product category list: one name per row. The list is shared with the caller, so
 * its changes show after notifyDataSetChanged.
 */
public class ProductTypeListAdapter extends BaseAdapter {

	private Context context;
	private List<ProductTypeVO> types;

	public ProductTypeListAdapter(Context context, List<ProductTypeVO> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and with a zero count getItem and getView are not asked
		// for, which is what lets them read the list without a check.
		return types == null ? 0 : types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		View view = convertView;
		if (view == null) {
			// Inflated with no parent, so the layout params on the row's root are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.me_item_product_type, null);
			holder = new TextViewHolder();
			holder.text = (TextView) view.findViewById(R.id.name);
			view.setTag(holder);
		} else {
			holder = (TextViewHolder) view.getTag();
		}
		holder.text.setText(types.get(position).getName());
		return view;
	}

}
