package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.OrderSubItemVO;

import java.util.List;

/**
 * 类名 OrderItemAdapter 功能 订单部分商品列表
 */
public class OrderItemAdapter extends BaseAdapter {

	private List<OrderSubItemVO> orderItemVOs;
	
	private Context context;
	
	/**
	 * 构造函数（描述）
	 * @param context
	 * @param orderItemVOs
	 */
	public OrderItemAdapter(Context context, List<OrderSubItemVO> orderItemVOs) {
		super();
		this.context = context;
		this.orderItemVOs = orderItemVOs;
	}

	/* (非 Javadoc)
	 * 获取长度
	 * @return
	 * @see android.widget.Adapter#getCount() 
	 */
	@Override
	public int getCount() {
		return orderItemVOs.size();
	}

	/* (非 Javadoc)
	 * 获取元素
	 * @param position
	 * @return 
	 * @see android.widget.Adapter#getItem(int) 
	 */
	@Override
	public Object getItem(int position) {
		return orderItemVOs.get(position);
	}

	/* (非 Javadoc)
	 * 获取ID
	 * @param position
	 * @return 
	 * @see android.widget.Adapter#getItemId(int) 
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (非 Javadoc)
	 * 获取组件
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as-is; a new one is inflated only when none is given.
		View view = convertView;
		EmptyViewHolder holder;
		if (view == null) {
			 view = LayoutInflater.from(this.context).inflate(R.layout.item_order_good, null);
		}
		
		// The holder comes from the tag, so it is created once per inflated view.
		holder = (EmptyViewHolder) view.getTag();
		
		if (holder == null) {
			holder = new EmptyViewHolder();
			// These lookups' results are discarded, so no item data is bound to the row.
			view.findViewById(R.id.item_name);
			view.findViewById(R.id.item_num);
			
			view.setTag(holder);
		}
		
		
		
		return view;
	}

}
