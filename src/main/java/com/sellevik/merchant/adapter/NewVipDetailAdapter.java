package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.NewVipDetailBean;

import java.util.List;

/**
 * 类名 NewVipDetailAdapter
 * 功能 新会员明细适配器
 */
public class NewVipDetailAdapter extends BaseAdapter{
	/**
	 * @Fields data : 数据
	 */ 
	private List<NewVipDetailBean> data;

	private Context mContext;
	
	/**
	 * 构造函数（描述）
	 * @param context
	 * @param data
	 */
	public NewVipDetailAdapter(Context context,List<NewVipDetailBean> data) {
		super();
		this.data = data;
		this.mContext = context;
	}

	/* (非 Javadoc)
	 * 最大长度
	 * @return
	 * @see android.widget.Adapter#getCount() 
	 */
	@Override
	public int getCount() {
		return data.size();
	}

	/* (非 Javadoc)
	 * 对象
	 * @param position
	 * @return
	 * @see android.widget.Adapter#getItem(int) 
	 */
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/* (非 Javadoc)
	 * 当前ID
	 * @param position
	 * @return
	 * @see android.widget.Adapter#getItemId(int) 
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (非 Javadoc)
	 * 取视图
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextTripleViewHolder holder;
		// Item fetched before the view check; an out-of-range position fails here.
		final NewVipDetailBean item = data.get(position);
		
		if(convertView == null) {		
			holder = new TextTripleViewHolder();
			// Inflated with the application context and no parent.
			convertView =View.inflate(BaseApplication.getAppContext(),R.layout.item_newvip_deatil,null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_time);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_number);
			holder.value = (TextView) convertView.findViewById(R.id.tv_from);
			convertView.setTag(holder);
		} else {
			holder = (TextTripleViewHolder) convertView.getTag();
		}
		// All three texts are reset on every bind, so recycled rows never show stale values.
		holder.title.setText(item.getTime());
		holder.subtitle.setText(item.getMobile());
		holder.value.setText(item.getStrFrom());
		
		return convertView;
	}
}
