/*
 * Binds ListData goods from the base adapter's data list to goods_list_item rows, reusing rows
 * through an ImageTextViewHolder stored in the view tag. Each bind writes the name, a formatted
 * price, an on-shelf or off-shelf label and a thumbnail loaded through ImageLoaderHelper with a
 * placeholder.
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
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.helper.ContextHolder;
import com.sellevik.merchant.util.ImageLoaderHelper;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

/**
 * @ClassName GoodsListAdapter
 * @Description 商品列表适配器
 */
public class GoodsListAdapter extends MyBaseAdapter<ListData> {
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
	public GoodsListAdapter(AbsListView listView, List<ListData> datas, Context mContext) {
		super(listView, datas);
		// Kept for image loading and for resolving the label colours; the rows themselves are
		// inflated from the application context.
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
		ImageTextViewHolder holder;
		
		ContextHolder ct = new ContextHolder(mContext);
		// The position indexes straight into the base class's data list, so it must lie within
		// that list's size.
		final ListData item = (ListData) this.getData().get(position);
		if (convertView == null) {
			// 获得商品数据项视图
			convertView = View.inflate(BaseApplication.getAppContext(), R.layout.goods_list_item, null);

			holder = new ImageTextViewHolder();

			holder.icon = (ImageView) convertView.findViewById(R.id.img_goods_details_goodsimg);
			holder.title = (TextView) convertView.findViewById(R.id.tv_goods_details_goodname);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_goods_details_goodprice);
			holder.value = (TextView) convertView.findViewById(R.id.tv_goods_details_staus);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextViewHolder) convertView.getTag();
		}

		String gName = item.name;
		Double price = item.price;
		String price1 = String.valueOf(item.price);
		String url = item.thumb;
		
		if (!TextUtils.isEmpty(gName)) {
			holder.title.setText(gName);
		}
		
		if ( !TextUtils.isEmpty(price1)) {
			// The price is shown through StringUtil.formatDecimal; the name above is written only
			// when it is non-empty.
			holder.subtitle.setText(StringUtil.formatDecimal(price));
		}
		
		// Status 1 shows "上架" in orange and every other value shows "下架" in gray, so both text and
		// colour are reset each time a recycled row is bound.
		if (item.status == 1) {
			holder.value.setText("上架");
			holder.value.setTextColor(mContext.getResources().getColor(R.color.font_orange));
		}else{
			holder.value.setText("下架");
			holder.value.setTextColor(mContext.getResources().getColor(R.color.font_gray));
		}
		
		holder.icon.setTag(url);
		String sss = String.valueOf(position);
		String sss1 = sss + "----" + url;
		// The placeholder goes in first; only a non-empty thumb URL starts a load, which also
		// switches the scale type to FIT_XY.
		holder.icon.setImageResource(R.drawable.img_good);
		if (!TextUtils.isEmpty(url)) {
			ImageLoaderHelper.displayImage(mContext, holder.icon, url,
					R.drawable.img_good);
			holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
		} 
		
		
		return convertView;
	}

}
