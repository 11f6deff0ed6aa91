/*
 * Binds a list of StaffVO to item_merchant_list rows, showing name, mobile and position. Each
 * inflated row keeps its text views in a holder stored as the view's tag, so recycled rows skip
 * the lookups.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.StaffVO;

import java.util.List;

public class StaffListAdapter extends BaseAdapter {
	private Context mContext;
	private List<StaffVO> mDatas;// 数据的集合

	public StaffListAdapter(Context context, List<StaffVO> list) {
		mContext = context;
		mDatas = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TripleTextHolder holder = null;
		final StaffVO staffBean = mDatas.get(position);
		// Only a new view is inflated and tagged; a recycled view returns its holder through
		// getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_merchant_list, null);
			holder = new TripleTextHolder();

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_merchant_name);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_merchant_phone);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tv_merchant_athu);
			convertView.setTag(holder);
		} else {
			holder = (TripleTextHolder) convertView.getTag();
		}

		String name = staffBean.getName();//名字
		String mobile = staffBean.getMobile();//电话

		// An empty name or mobile is skipped, so that view keeps whatever text it already had.
		if (!TextUtils.isEmpty(name)) {
			holder.titleView.setText(name);
		}
		if (!TextUtils.isEmpty(mobile)) {
			holder.subtitleView.setText(mobile);
		}
		// A null or empty position falls back to the label 员工.
		if (staffBean.getPosition()==null || staffBean.getPosition().equals("")) {//职位
			holder.valueView.setText("员工");
		}else {
			holder.valueView.setText(staffBean.getPosition());
		}

		return convertView;
	}
}
