/*
 * Toggles the remark shown for one appointment. It reads the Boolean stored in the adapter's
 * remarkMap for its position, calls closeAllText, and stores the flipped value. It then passes
 * that appointment's message and the new state to showText with the clicked TextView.
 */
package com.sellevik.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import com.sellevik.merchant.bean.AppointmentEntity;

/**
 * @ClassName RemarkClickListener
 * @Description 预约备注点击监听
 */
final class RemarkClickListener implements View.OnClickListener {
	/**
	 * @Fields position : 位置
	 */ 
	private final int position;

	private YuYueAdapter adapter;
	/**
	 *  构造一个备注点击事件对象
	 */
	RemarkClickListener(YuYueAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * @param v 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {

		// remarkMap must already hold an entry for this position, because unboxing a missing one
		// throws.
		final boolean isSelected
				= ((Boolean) this.adapter.remarkMap.get(this.position)).booleanValue();
				
		this.adapter.closeAllText();
		this.adapter.remarkMap.put(this.position, !isSelected);
	
		final AppointmentEntity reservationInfo 
				= (AppointmentEntity)adapter.data.get(this.position);
		this.adapter.showText((TextView) v, reservationInfo.getMessage(), !isSelected);
	}

}
