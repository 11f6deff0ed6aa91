/*
 * Renders order summaries as list rows, choosing the layout from the stored user_type preference,
 * which defaults to CY: MRSPA uses the spa order layout and CY the unpaid order layout. Only CY
 * rows show the table number. Every row shows the mobile number, a relative creation time and the
 * total fee. The flag given at construction controls the badge: 4 hides it when a row's holder is
 * first built, and 1 shows an add badge or a new badge depending on the order's state.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private List<OrderVO> data;
	private int flag;
	public OrderListAdapter(Context context,List<OrderVO> data, int flag){
		this.context=context;
		this.data=data;
		this.flag=flag;
	}
	@Override
	public int getCount() {
		return data.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		View view = convertView;
		// The preference is read again on each call, so a user_type change affects only rows
		// inflated afterwards; recycled views keep the layout they were built with.
		if(view==null){
			if(AppUtils.getStringPref(context, "user_type", "CY").equals("MRSPA")) {
				view=LayoutInflater.from(context).inflate(R.layout.item_spa_order, null);
			}else if(AppUtils.getStringPref(context, "user_type", "CY").equals("CY")){
				view =LayoutInflater.from(context).inflate(R.layout.item_nopay_order, null);
			}
		}
		holder=(ProductViewHolder) view.getTag();
		if(holder==null){
			holder=new ProductViewHolder();
			// price is looked up only for CY and written later under the same CY check, so those
			// two checks must stay in step.
			if (AppUtils.getStringPref(context,
					"user_type", "CY").equals("CY")) {
				holder.price = (TextView) view.findViewById(R.id.text_desk_no);
			}
			holder.name = (TextView) view.findViewById(R.id.text_phoneNumber);
			holder.count = (TextView) view.findViewById(R.id.text_order_time);
			holder.status = (TextView) view.findViewById(R.id.text_fee);
			holder.image=(ImageView) view.findViewById(R.id.icon_new);
			// GONE for flag 4 is applied only when the holder is built; later binds leave it alone
			// because only flag 1 changes the image.
			if(flag==4)
				holder.image.setVisibility(View.GONE);
			view.setTag(holder);
		}
		OrderVO orderVO = data.get(position);
		if (AppUtils.getStringPref(context,
				"user_type", "CY").equals("CY")) {
			holder.price.setText("桌号 "+orderVO.getStringExt1());
		}
		holder.name.setText(orderVO.getMobileNumber());
		String nowTime = com.sellevik.merchant.common.AppUtils
				.formatRelativeTime(orderVO.getCreateTime());
		holder.count.setText(nowTime);
		// Concatenating with an empty string turns the fee into text before it reaches setText.
		holder.status.setText(orderVO.getTotalFee()+"");
		if(flag==1){
			// A member change takes priority: an order with isMemberChange 1 and isMerchantSee 0
			// shows icon_add. With neither condition the badge is INVISIBLE, so it still keeps its
			// space.
			if(orderVO.getIsMerchantSee()==0||orderVO.getIsMemberChange()==1){
				holder.image.setVisibility(View.VISIBLE);
				if(orderVO.getIsMemberChange()==1){
					holder.image.setImageResource(R.drawable.icon_add);
				}else if(orderVO.getIsMerchantSee()==0){
					holder.image.setImageResource(R.drawable.icon_new); 
				}
			}else{
				holder.image.setVisibility(View.INVISIBLE);
			}
		
		}
		return view;
	}

}
