package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.IncomeDetailBean;

import java.util.List;

/**
 * 类名 IncomeDetailAdapter
 * 功能 收入明细适配器
 */
public class IncomeDetailAdapter extends BaseAdapter{
	/**
	 * @Fields status : 利用标志
	 */ 
	private int status;
	
	/**
	 * @Fields data : 数据
	 */ 
	private List<IncomeDetailBean> data;

	private Context mContext;
	
	/**
	 * 构造函数（描述）
	 * @param context
	 * @param data
	 */
	public IncomeDetailAdapter(Context context,List<IncomeDetailBean> data) {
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
		PairViewHolder holder;
		// The item is read before the view check, so an out-of-range position fails here.
		final IncomeDetailBean item = data.get(position);
		
		if(convertView == null) {		
			holder = new PairViewHolder();
			// Inflated with the application context and no parent.
			convertView =View.inflate(BaseApplication.getAppContext(),R.layout.item_income_deatil,null);
			holder.title = (TextView) convertView.findViewById(R.id.date);
			holder.value = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (PairViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so recycled rows never show stale values.
		holder.title.setText(item.getHour());
		holder.value.setText(item.getMoney());
		
		return convertView;
	}
}
