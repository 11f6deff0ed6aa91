/*
 * Lists SelectBankBean entries as rows that show the bank name and the last four characters of its
 * tail number. The row whose mer_bank_id matches the stored selection gets the chosen background.
 * The view with id view_2 is hidden on the last row only.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.SelectBankBean;

import java.util.List;

public class TimelineAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Compared with each bean's mer_bank_id, not a row index; 0 marks no selection, so no row is
	 * highlighted.
	 */
	private int bankPosition;

	private List<SelectBankBean> list;

	public TimelineAdapter(Context context,
			List<SelectBankBean> list, int bankPosition) {
		this.context = context;
		this.list = list;
		this.bankPosition = bankPosition;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView read the list directly.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageItemHolder holder = null;
		if (convertView == null) {
			holder = new ImageItemHolder();
			convertView = View.inflate(context, R.layout.item_selelct_bank, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_select_bankname);// 银行名称
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_select_banknum_tail);//尾号
			holder.rootView = convertView.findViewById(R.id.view_2);

			holder.iconView = (ImageView) convertView.findViewById(R.id.image);
			// The icon's background from inflation is stored in its tag, so a recycled row that
			// was highlighted can have that background put back.
			holder.iconView.setTag(holder.iconView.getBackground());
			convertView.setTag(holder);
		} else {
			holder = (ImageItemHolder) convertView.getTag();
		}

		// The chosen icon is set on the chosen bank; other rows get back the background the icon
		// had when inflated.
		if (bankPosition != 0 && list.get(position).mer_bank_id == bankPosition) {
			holder.iconView
					.setBackgroundResource(R.drawable.list_btn_choice_press);
		} else {
			holder.iconView.setBackgroundDrawable((Drawable) holder.iconView.getTag());
		}

		final SelectBankBean itemVO = list.get(position);

		// An empty name or tail number is skipped, leaving the view's existing text.
		String bank_name = itemVO.name;
		if (!TextUtils.isEmpty(bank_name)) {
			holder.titleView.setText(bank_name);
		}

		String tail_number = itemVO.tail_number;
		if (!TextUtils.isEmpty(tail_number)) {
			int length = tail_number.length();
			// Keeps the last four characters, e.g. "6222001234" gives "1234"; a value shorter than
			// four characters is shown whole.
			String tail = tail_number.substring(Math.max(0, length - 4), length);
			holder.subtitleView.setText("尾号" + tail);
		}

		// Visibility is set on both branches because views are recycled between positions.
		if (position == list.size() - 1) {
			holder.rootView.setVisibility(View.INVISIBLE);// 不显示
		} else {
			holder.rootView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
