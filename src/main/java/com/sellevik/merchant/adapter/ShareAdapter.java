/*
 * Supplies rows for a grid or list of share targets, each with a name label and an icon set as a
 * background resource from a HomeIconBean. The same list reference goes to MyBaseAdapter and is
 * also kept here, and rows are read from that field.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.base.MyBaseAdapter;
import com.sellevik.merchant.bean.HomeIconBean;

import java.util.List;

/**
 * 分享图标列表的adapter
 */

public class ShareAdapter extends MyBaseAdapter<HomeIconBean> {

	private Context context;
	private List<HomeIconBean> data;

	public ShareAdapter(AbsListView absListView, List<HomeIconBean> data) {
		super(absListView, data);

        this.data=data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextImageHolder holder;
		View view = convertView;
		// A holder is built only when a view is inflated; a recycled view must already carry a
		// TextImageHolder in its tag.
		if(view==null){
			holder = new TextImageHolder(); 
			view = View.inflate(BaseApplication.getContext(), R.layout.item_share,
					null);
			holder.label=(TextView) view.findViewById(R.id.name);
			holder.icon=(ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		}else{
			holder=(TextImageHolder) view.getTag();
		}
		HomeIconBean bean = data.get(position);
		// An empty name skips setText, so the label keeps any text it already had.
		if(!TextUtils.isEmpty(bean.getName()))
			holder.label.setText(bean.getName());
		// The bean's icon value is applied as a drawable resource id for the icon's background.
		if(Integer.valueOf(bean.getIcon())!=null)
			holder.icon.setBackgroundResource(bean.getIcon());
		return view;
	}

}
