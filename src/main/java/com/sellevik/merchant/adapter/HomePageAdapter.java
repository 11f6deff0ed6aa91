/*
 * Fills table_row cells with HomeIconBean entries, each cell holding a title and an icon, and
 * reuses cells through a TitleIconViewHolder kept in the view tag. Each bind shows or hides the
 * title, adjusts the icon's margins to match, then sets the icon's background from the bean.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.HomeIconBean;

import java.util.List;

/**
 * @描述 表格适配器
 */
public class HomePageAdapter extends BaseAdapter {

	/**
	 * @Fields data : 数据
	 */
	private List<HomeIconBean> data;

	private Context context;

	public HomePageAdapter(List<HomeIconBean> data, Context context) {
		super();
		this.data = data;
		// The list must be non-null, because getCount and getItem use it without a check.
		this.context = context;
	}

	/* (非 Javadoc) 获取行的数量
	 * @return
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return data.size();
	}

	/* (非 Javadoc)  获取数据
	 * @param position
	 * @return
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/* (非 Javadoc) 获取ID
	 * @param position
	 * @return
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (非 Javadoc) 获取视图
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleIconViewHolder holder = null;

		if (convertView == null) {
			holder = new TitleIconViewHolder();

			convertView = View.inflate(BaseApplication.getAppContext(), R.layout.table_row,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_row_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_row_icon);
			convertView.setTag(holder);

		} else {
			holder = (TitleIconViewHolder) convertView.getTag();
		}
		HomeIconBean rowData = data.get(position);
		// Both branches install fresh wrap-content layout params (-2 is WRAP_CONTENT), so a
		// recycled cell never keeps the margins of the item it showed before.
		if(!TextUtils.isEmpty(rowData.getName())){
			holder.title.setText(rowData.getName());
			holder.title.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-2,-2);
			linearParams.setMargins(0, 0, 0, 0);
			holder.icon.setLayoutParams(linearParams);
		} else {
			// Without a title the text view is GONE and the icon gets a top margin of 15 pixels
			// instead of 0.
			holder.title.setVisibility(View.GONE);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-2,-2);
			linearParams.setMargins(0, 15, 0, 0);
			holder.icon.setLayoutParams(linearParams);
		}
		if(Integer.valueOf(rowData.getIcon()) != null){				
			// getIcon is an int used as a drawable resource id for the icon's background.
			holder.icon.setBackgroundResource(rowData.getIcon());				
		}

		return convertView;
	}

}
