/*
 * Binds AppointmentEntity items to item_yuyue rows with name, gender, phone, booking time, party
 * size, message and status. remarkMap holds one expanded flag per position, which decides whether
 * the message is shown whole. A pending row's status opens the refusal screen, and the phone
 * container gets a listener carrying the shown number.
 */
package com.sellevik.merchant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.appointment.YuYueRefuseReasonActivity;
import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.common.AppUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class YuYueAdapter extends BaseAdapter {

	/**
	 * Must be an Activity when a pending status is tapped, since it is cast there to start the
	 * screen for a result.
	 */
	Context context;
	//数据
	List<AppointmentEntity> data;
	//展开标志
	Map<Integer, Boolean> remarkMap;

	/**
	 * Gives each position of the initial list a collapsed flag. With a null list, the map stays
	 * null until updateList gets a list.
	 */
	@SuppressLint("UseSparseArrays")
	public YuYueAdapter(Context context, List<AppointmentEntity> datas) {
		super();
		this.context = context;
		this.data = datas;

		if (data != null) {

			remarkMap = new TreeMap<Integer, Boolean>();

			for (int i = 0; i < datas.size(); i++) {
				remarkMap.put(i, false);
			}
		}

	}

	// 收起全部备注
	final void closeAllText() {
		// Keys always run from 0 without gaps, so resetting 0 through size minus 1 collapses each
		// entry, including those kept from a longer earlier list.
		if (remarkMap != null) {
			for (int i = 0; i < remarkMap.size(); i++) {
				remarkMap.put(i, false);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 设置状态
	 */
	private void setBookStatus(Context context, TextView bookStatusView,
							   String bookStatus, int textColor) {

		bookStatusView.setText(bookStatus);
		bookStatusView.setTextColor(context.getResources().getColor(textColor));
	}

	/**
	 * 显示备注
	 */
	final void showText(TextView view, String content, boolean isOpen) {
		// Collapsed text over 16 characters keeps its first 16 and gains a trailing marker. A
		// 20-character note shows 16 characters collapsed and all 20 when open.
		if (TextUtils.isEmpty(content)) {
			//没有数据  显示无
			view.setText("无");
		} else {

			if (!isOpen) {
				if (content.length() > 16) {
					content = content.substring(0, 16) + "...["+"\u66f4"+"\u591a"+"]";
				}
			}
			view.setText(content);
		}

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yuyue, null);
		}
		// The holder is built whenever the view has no tag, so each newly inflated view is set up
		// once.
		OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new OrderViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.text_phone_num);
			holder.authView = (TextView) convertView.findViewById(R.id.text_pre_order_time);
			holder.timeView = (TextView) convertView.findViewById(R.id.text_person_num);
			holder.contentView = (TextView) convertView.findViewById(R.id.text_leave_msg);
			holder.statusView = (TextView) convertView.findViewById(R.id.sex);
			holder.titleView = (TextView) convertView.findViewById(R.id.btn_status);
			holder.rootView = convertView.findViewById(R.id.phone_container);

			convertView.setTag(holder);
		}

		final AppointmentEntity itemVO = (AppointmentEntity) data.get(position);
		//预定人姓名
		String name = itemVO.getName();
		// Names over 9 characters are cut to 9 plus "..."; an appointment without a name shows none.
		if (name != null && name.length() > 9) {
			name = itemVO.getName().substring(0, 9) + "...";
		}
		holder.nameView.setText(name);
		String gender="";
		// Gender 1 and 2 map to their titles; any other value shows 其它.
		switch (itemVO.getGender()) {
			case 1:
				gender = "先生";
				break;
			case 2:
				gender = "女士";
				break;
			default:
				gender = "其它";
				break;
		}
		//性别
		holder.statusView.setText(gender);
		//手机号
		holder.phoneView.setText(itemVO.getMobile());
		//时间
		String bookTime;
		// Parsing and then formatting with the same formatter rewrites the stored time in that
		// format. If parsing fails, the time view keeps its previous text.
		try {
			bookTime = AppUtils.dateTimeFormat.format(AppUtils.dateTimeFormat.parse(itemVO.getBookin_time()));
			holder.authView.setText(bookTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//预定人数
		holder.timeView.setText(itemVO.getAdult_number() + "\u4eba");
		//留言
		String content = itemVO.getMessage();

		String remarkLog = "remarkMap--" + position + remarkMap.get(position);

		if (remarkMap != null) {

			// Each position needs a flag in remarkMap here; the constructor and updateList loops
			// supply one.
			if (remarkMap.get(position)) {
				showText(holder.contentView, content, remarkMap.get(position));
			} else {
				showText(holder.contentView, content, false);
			}
		}

		holder.contentView.setOnClickListener(new RemarkClickListener(this, position));
		
		//预约的状态    1 处理中 2：取消 3：接受 4：拒绝
		int status = itemVO.getStatus();

		// Status values outside 1 to 4 leave the text and color as they were.
		switch (status) {
			case 1:
				setBookStatus(context, holder.titleView, "处理中", R.color.color_38a800);
				break;
			case 2:
				setBookStatus(context, holder.titleView, "已取消", R.color.color_b3b3b3);
				break;
			case 3:
				setBookStatus(context, holder.titleView, "已接受", R.color.color_e48900);
				break;
			case 4:
				setBookStatus(context, holder.titleView, "已拒绝", R.color.color_b3b3b3);
				break;
		}

		// A pending row's status opens the refusal screen, whose result 1 updates this row.
		holder.titleView.setOnClickListener(status != 1 ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, YuYueRefuseReasonActivity.class);
				intent.putExtra("index", position).putExtra("appointmentVO", itemVO);
				((Activity) context).startActivityForResult(intent, 1);
			}
		});

		// Read after setText above, so the listener receives this row's mobile number.
		String tel = holder.phoneView.getText().toString();
		holder.rootView.setOnClickListener(new AppointmentClickListener(this, tel));

		return convertView;
	}

	/**
	 * Replaces the list without clearing remarkMap. Positions already present keep their expanded
	 * flag, and new positions are added as collapsed. A null list leaves the map as it is and
	 * shows no rows.
	 */
	public void updateList(List<AppointmentEntity> new_data) {
		this.data = new_data;
		// 重新初始化扩展状态

		if (new_data != null) {
			if (remarkMap == null) {
				remarkMap = new TreeMap<Integer, Boolean>();
			}
			for (int i = 0; i < new_data.size(); i++) {
				if (remarkMap.get(i) == null) {
					remarkMap.put(i, false);
				}
			}
		}

		this.notifyDataSetChanged();
	}
}
