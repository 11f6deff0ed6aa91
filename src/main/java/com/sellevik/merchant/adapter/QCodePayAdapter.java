/*
 * Shows payment history entries, one row each with the amount formatted by StringUtil.formatMoney,
 * the creation time as supplied, and an optional remark prefixed with 备注:. Rows are recycled
 * through a three-text holder cached in each view's tag.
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
import com.sellevik.merchant.bean.QcodePayHistroyVO;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

public class QCodePayAdapter extends BaseAdapter {
	private Context context;
	private List<QcodePayHistroyVO> orderVOs;

	public QCodePayAdapter(Context context, List<QcodePayHistroyVO> orderVOs) {
		this.context = context;
		this.orderVOs = orderVOs;
	}

	@Override
	public int getCount() {
		return orderVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return orderVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreeTextHolder holder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_qcode_pay, null);
		}

		// A recycled view already carries its holder, so the three lookups happen once per
		// inflated row.
		holder = (ThreeTextHolder) view.getTag();
		if (holder == null) {
			holder = new ThreeTextHolder();
			holder.firstText = (TextView) view.findViewById(R.id.text_fee);
			holder.secondText = (TextView) view.findViewById(R.id.text_time);
			holder.thirdText = (TextView) view.findViewById(R.id.text_remark);

			view.setTag(holder);
		}

		QcodePayHistroyVO orderVO = orderVOs.get(position);
		holder.firstText.setText(StringUtil.formatMoney(orderVO.getAmount()));
		// The creation time is shown exactly as the entry holds it, without reformatting.
		holder.secondText.setText(orderVO.getCreate_time());
		// The remark text is set only when non-empty. Otherwise the view's text is cleared.
		if (!TextUtils.isEmpty(orderVO.getRemark())) {
			holder.thirdText.setText("备注:" + orderVO.getRemark());
		} else {
			// Clearing matters because a recycled row may still show the remark of the entry it
			// displayed before.
			holder.thirdText.setText("");
		}

		return view;
	}

}
