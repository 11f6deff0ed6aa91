/*
 * Draws income figures as horizontal bars, one row per IncomeValueBean with its date, its
 * formatted money value and a bar whose width follows the value. minValue and maxValue start at 0
 * and can only widen through setMinMaxValue, and rows bound before that call use whatever range
 * was recorded so far. While both truncate to 0, every bar gets the same base width. The bar of
 * the first row is orange and all others are gray, and the value text's right padding depends on
 * the bar's measured width.
 */
package com.sellevik.merchant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.IncomeValueBean;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

public class RectBarAdapter extends BaseAdapter {
	private Context context;
	private List<IncomeValueBean> valueItemVOs;

	/**
	 * Both bounds start at 0.0 and setMinMaxValue only lowers min or raises max, so minValue is
	 * never above 0 and maxValue never below it.
	 */
	private double minValue;
	private double maxValue;
	/**
	 * Holds the measured width of the bar bound most recently; each getView overwrites it.
	 */
	int barWidth = 0;
	int tempWidthA=0,tempWidthB=0;

	public RectBarAdapter(Context context,
			List<IncomeValueBean> valueItemVOs) {
		this.context = context;
		this.valueItemVOs = valueItemVOs;
	}

	@Override
	public int getCount() {
		return valueItemVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return valueItemVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeTextHolder holder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_income_rect, null);
		}
		holder = (RelativeTextHolder) view.getTag();
		if (holder == null) {
			holder = new RelativeTextHolder();
			view.findViewById(R.id.lv_re);
			holder.tail = (RelativeLayout) view.findViewById(R.id.value_bar);
			holder.titleText = (TextView) view.findViewById(R.id.date);
			holder.valueText = (TextView) view.findViewById(R.id.value);
			view.findViewById(R.id.v);
			view.setTag(holder);
		}
		
		IncomeValueBean valueItemVO = valueItemVOs.get(position);

		double current = valueItemVO.getMoney();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (1060.0 * (current / maxValue)), (int) (-1.0));
		holder.tail.setLayoutParams( layoutParams);
		holder.titleText.setText(valueItemVO.getDate());
		// The cast requires the adapter's context to be an Activity; the width used below is the
		// default display's width less 10 pixels.
		WindowManager wm = ((Activity)context).getWindowManager();  
		int   width = wm.getDefaultDisplay().getWidth()  -10;  
		// bar width scales with the value's position between min and max
		if((int) minValue == 0 && (int) maxValue == 0){
			// With a zero range the bar is a fixed share of the width: for width 1070, (int)(1070
			// * 0.53333336) = 570.
			holder.tail.setLayoutParams(new RelativeLayout.LayoutParams((int) (width*0.53333336f),LinearLayout.LayoutParams.FILL_PARENT));
		}else{
			// Otherwise the bar adds 0.6 of the width times the value's fraction of the range:
			// width 1070, min 0, max 200 and money 50 give fraction 0.25, so 570.67 + 160.5 =
			// 731.17, truncated to 731; the maximum value reaches about 1.133 times the width.
			holder.tail.setLayoutParams(new RelativeLayout.LayoutParams((int) (width*0.53333336f+width*0.59999996f*((current - minValue) / (maxValue - minValue))),LinearLayout.LayoutParams.FILL_PARENT));
	 	}
		
		
		holder.valueText.setText(StringUtil
				.formatMoney(valueItemVO.getMoney()) + "");

		holder.titleText.setText(valueItemVO.getDate());
		// UNSPECIFIED specs let the bar report its natural width, which is then read into
		// barWidth.
		int measureWidth =MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED );
		int measureHeight =MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED );
		if(holder.tail!=null)
			holder.tail.measure(measureWidth, measureHeight);
		 barWidth = holder.tail.getMeasuredWidth();
		DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
		// The value text gets a 10dp right padding when the bar is narrower than the screen in
		// pixels and 24dp otherwise; top and bottom stay at 15dp.
		if(barWidth < dm.widthPixels) { 
			holder.valueText.setPadding(0,com.sellevik.merchant.widgets.AppUtils.dipToPixels(context, 15) , com.sellevik.merchant.widgets.AppUtils.dipToPixels(context, 10), com.sellevik.merchant.widgets.AppUtils.dipToPixels(context, 15)); 
		} else { 
			holder.valueText.setPadding(0,com.sellevik.merchant.widgets.AppUtils.dipToPixels(context, 15), com.sellevik.merchant.widgets.AppUtils.dipToPixels(context, 24), com.sellevik.merchant.widgets.AppUtils.dipToPixels(context, 15)); 
		} 
		// Both colours are set on each bind so a recycled row moving to or from position 0 changes
		// colour.
		if(position==0)
			holder.tail.setBackgroundResource(R.drawable.income_rect_orange);
		else
			holder.tail.setBackgroundResource(R.drawable.income_rect_gray);
		return view;
	}

	/**
	 * Only widens the stored range: calling it with (-5, 100) and then (10, 80) leaves -5 to 100.
	 * It cannot shrink the range and does not refresh the list by itself.
	 */
	public void setMinMaxValue(double min, double max) {
		if (min < minValue)
			minValue = min;
		if (max > maxValue)
			maxValue = max;
	}

}
