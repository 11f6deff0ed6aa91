/*
 * Binds a list of gold-coin goods to item_goldgood rows, one GoldGoodsBean per position, and
 * reuses inflated rows through a GoldGoodViewHolder kept in the view tag. Each bind fills the
 * name, picture, a combined cash-and-coin price, the remaining stock and the on-shelf state. It
 * also attaches a new GoldGoodsToggleClickListener built from this adapter, the holder and the
 * item, so the toggle button acts on the goods the row shows now.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

/**
 * 类名 GoldGoodListAdapter.java
 * 功能	 金币商品列表适配器
 */
public class GoldGoodListAdapter  extends BaseAdapter{
	/**
	 * @Fields data : 数据
	 */ 
	private List<GoldGoodsBean> data;

	Context mContext;
	/**
	 * @Fields status : 利用标志
	 */ 
	int status;
	
	/**
	 * 构造函数（描述）
	 * @param context
	 * @param data
	 */
	public GoldGoodListAdapter(Context context,List<GoldGoodsBean> data) {
		super();
		// The list is kept by reference and must be non-null, since getCount and getView call it
		// without a check.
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
		GoldGoodViewHolder holder;
		final GoldGoodsBean item = data.get(position);
		
		if(convertView == null) {		
			holder = new GoldGoodViewHolder();
			convertView =View.inflate(BaseApplication.getAppContext(),R.layout.item_goldgood,null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_gold_goodname);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_gold_goodsNum);
			holder.time = (TextView) convertView.findViewById(R.id.tv_gold_leave);
			holder.status = (TextView) convertView.findViewById(R.id.tv_gold_goodstaus);
			holder.toggle =  (TextView) convertView.findViewById(R.id.tv_gold_setstatus);
			holder.image = (ImageView) convertView.findViewById(R.id.img_gold_icon);
			
			convertView.setTag(holder);
		} else {
			holder = (GoldGoodViewHolder) convertView.getTag();
		}

		String gName = item.getGoodsName();
		if (!TextUtils.isEmpty(gName)) {
			holder.name.setText(gName);
		}
		
		
		String icon = item.getGoodsPic();
		holder.image.setTag(icon);
		
		// The placeholder is set before any load, so a recycled row does not keep the previous
		// goods' picture while the new one loads or when the URL is empty.
		holder.image.setImageResource(R.drawable.img_good);
	
		if (!TextUtils.isEmpty(icon)) {
			ImageLoaderHelper.displayImage(mContext, holder.image, icon,
					R.drawable.img_good);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);		
		} 

		// The price is built from whichever parts are positive: 12.5 cash and 100 coins gives
		// formatDecimal(12.5) + "元+" + "100金币", and coins alone give "100金币". If neither is
		// positive, price stays null and the text is not touched.
		String price = null;		
		if(item.getSellMoney() >0 ){
			price = StringUtil.formatDecimal(item.getSellMoney()) +"元+";
		}
		if(item.getSellUMoney() >0 ){
			if(price != null){
				price += item.getSellUMoney() +"金币";
			} else {
				price = item.getSellUMoney() +"金币";
			}
			
		}
	
		if(null != price){
			holder.phone.setText(price);
		}
		
		holder.toggle.setOnClickListener(new GoldGoodsToggleClickListener(this,holder,item));
		
	
		
		// An isSell of 1 means on shelf, so the button offers the opposite action: such rows show
		// a green "下架" button, and any other value shows a red "上架" button.
		if(item.getIsSell() == 1 ){ //0未上架  1上架
			holder.status.setText("已上架");
			holder.toggle.setText("下架");
			holder.toggle.setBackgroundResource(R.drawable.shape_rectangle_green);
			
		} else {
			holder.status.setText("已下架");
			holder.toggle.setText("上架");
			holder.toggle.setBackgroundResource(R.drawable.shape_rectangle_red);
		}
			
	
		holder.time.setText("剩余"+item.getInventory()+"份");
		
	
		return convertView;
	}
}
