/*
 * Feeds a list view one row per NewVipVO with its date and its count followed by 人; row views are
 * reused through a PairViewHolder kept in each view's tag.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.NewVipVO;

import java.util.List;

/**
 * 新增会员列表: one row per day with the day and its number of new members. The list is held by
 * reference, so changes to it show after notifyDataSetChanged.
 */
public class NewVipAdapter extends BaseAdapter {

	private Context context;
	private List<NewVipVO> data;

	public NewVipAdapter(Context context, List<NewVipVO> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// data has to be non-null here, since size is called on it directly.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids follow the list order rather than the
		// items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PairViewHolder holder;
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// row; a holder is built only for new views.
			convertView = LayoutInflater.from(context).inflate(R.layout.staff_item_new_vip, parent, false);
			holder = new PairViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.date);
			holder.value = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(holder);
		} else {
			holder = (PairViewHolder) convertView.getTag();
		}
		NewVipVO item = data.get(position);
		holder.title.setText(item.getDate());
		// e.g. a count of 12 shows 12人.
		holder.value.setText(item.getCount() + "人");
		return convertView;
	}
}
