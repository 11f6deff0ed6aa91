/*
 * Binds MerchantDataBean entries from the base adapter's data list to item_merchant_list rows,
 * reusing rows through a TripleViewHolder held in the view tag. Each row shows the full name, the
 * mobile number and a role label taken from the auth value.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.base.MyBaseAdapter;
import com.sellevik.merchant.bean.MerchantDataBean;

import java.util.List;

/**
 * 类名 MerchantLisatAdapter.java
 * 功能	 商户列表适配器
 */
public class MerchantLisatAdapter extends MyBaseAdapter<MerchantDataBean> {
	/**
	 * @Fields mContext : 上下文
	 */ 
	private Context mContext;
	/**
	 * 构造函数（描述）
	 * @param listView
	 * @param datas
	 * @param mContext
	 */
	public MerchantLisatAdapter(AbsListView listView, List<MerchantDataBean> datas, Context mContext) {
		super(listView, datas);
		this.mContext = mContext;
	}
	/**
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TripleViewHolder holder = null;
		// The position indexes the base class's data list directly and must lie within its size.
		final MerchantDataBean item  = (MerchantDataBean) this.getData().get(position);
		if (convertView == null) {
			// Rows are inflated from BaseApplication's application context rather than from
			// mContext.
			convertView = View.inflate(BaseApplication.getAppContext(), R.layout.item_merchant_list, null);
			
			holder = new TripleViewHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.tv_merchant_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_merchant_phone);
			holder.value = (TextView) convertView.findViewById(R.id.tv_merchant_athu);
			
			convertView.setTag(holder);
			
		} else {
			holder = (TripleViewHolder) convertView.getTag();	
		}
		
		
		String categoryName = item.getFullName();
		String phone  =item.getMobileNumber();
		
		// The name and the phone are each written only when non-empty.
		if(!TextUtils.isEmpty(categoryName)){
			holder.title.setText(categoryName);
		}
		
		if(!TextUtils.isEmpty(phone)){
			holder.subtitle.setText(phone);
		}
		
		final int athu = item.getAuth();
		if(Integer.valueOf(item.getAuth()) != null) {
			// An auth of 1 maps to "店长" and 2 maps to "员工"; any other value leaves the label text
			// as the row last had it.
			if (athu == 1) {
				holder.value.setText("店长");
			} else if (athu == 2) {
				holder.value.setText("员工");
			}
		}
		
		
		return convertView;
	}
}
