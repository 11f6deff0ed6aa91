/*
 * Lays out general income amounts as horizontal bars, one row per GernalIncomeValueBean with its
 * date, its formatted amount and a bar whose width grows with the amount's place in the recorded
 * range. The range is kept in minValue and maxValue, which start at 0 and only widen through
 * setMinMaxValue, so rows bound earlier use the smaller range. When both bounds truncate to 0 all
 * bars share one base width. The first row is orange and the rest gray, and the value text's right
 * padding follows the bar's measured width.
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
import com.sellevik.merchant.bean.GernalIncomeValueBean;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.List;

public class RectBargernealAdapter extends BaseAdapter {
	private Context context;
	private List<GernalIncomeValueBean> valueItemVOs;

	/**
	 * minValue only ever decreases from 0.0 and maxValue only ever increases from 0.0, so the
	 * range always contains zero.
	 */
	private double minValue;
	private double maxValue;
	/**
	 * Overwritten with the measured bar width each time a row is bound.
	 */
	int barWidth = 0;
	int tempWidthA=0,tempWidthB=0;
	

	public RectBargernealAdapter(Context context,
			List<GernalIncomeValueBean> valueItemVOs) {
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
		RelativeDetailHolder holder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_income_rect, null);
		}
		holder = (RelativeDetailHolder) view.getTag();
		if (holder == null) {
			holder = new RelativeDetailHolder();
			view.findViewById(R.id.lv_re);
			holder.tail = (RelativeLayout) view.findViewById(R.id.value_bar);
			holder.titleText = (TextView) view.findViewById(R.id.date);
			holder.valueText = (TextView) view.findViewById(R.id.value);
			view.findViewById(R.id.v);
			view.setTag(holder);
		}
		
		GernalIncomeValueBean valueItemVO = valueItemVOs.get(position);

		double current = valueItemVO.getAmount();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (1060.0 * (current / maxValue)), (int) (-1.0));
		holder.tail.setLayoutParams( layoutParams);
		holder.titleText.setText(valueItemVO.getDate());
		// The context passed in must be an Activity for this cast; the usable width is the default
		// display's width minus 10 pixels.
		WindowManager wm = ((Activity)context).getWindowManager();  
		int   width = wm.getDefaultDisplay().getWidth()  -10;  
		// bar width scales with the value's position between min and max
		if((int) minValue == 0 && (int) maxValue == 0){
			// For a zero range the bar is 0.53333336 of the width: with width 1070 that is
			// (int)570.67 = 570 pixels.
			holder.tail.setLayoutParams(new RelativeLayout.LayoutParams((int) (width*0.53333336f),LinearLayout.LayoutParams.FILL_PARENT));
		}else{
			// For a non-zero range the amount's fraction scales 0.6 of the width on top of the
			// base: width 1070, min 0, max 400 and amount 400 give fraction 1, so 570.67 + 642.0 =
			// 1212.67, truncated to 1212.
			holder.tail.setLayoutParams(new RelativeLayout.LayoutParams((int) (width*0.53333336f+width*0.59999996f*((current - minValue) / (maxValue - minValue))),LinearLayout.LayoutParams.FILL_PARENT));
	 	}
		
		
		holder.valueText.setText(StringUtil
				.formatMoney(valueItemVO.getAmount()) + "");

		holder.titleText.setText(valueItemVO.getDate());
		// Unspecified measure specs make the bar report the width it wants, which feeds barWidth.
		int measureWidth =MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED );
		int measureHeight =MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED );
		holder.tail.measure(measureWidth, measureHeight);
		if(holder.tail!=null)
			holder.tail.measure(measureWidth, measureHeight);
		 barWidth = holder.tail.getMeasuredWidth();
		DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
		// A bar narrower than the screen in pixels gives the value text 10dp of right padding; a
		// wider one gives 24dp.
		if(barWidth < dm.widthPixels) { 
			holder.valueText.setPadding(0,AppUtils.dipToPixels(context, 15) , AppUtils.dipToPixels(context, 10), AppUtils.dipToPixels(context, 15)); 
		} else { 
			holder.valueText.setPadding(0,AppUtils.dipToPixels(context, 15), AppUtils.dipToPixels(context, 24), AppUtils.dipToPixels(context, 15)); 
		} 
		// Setting the background in both branches keeps recycled rows from keeping the colour of
		// an earlier position.
		if(position==0)
			holder.tail.setBackgroundResource(R.drawable.income_rect_orange);
		else
			holder.tail.setBackgroundResource(R.drawable.income_rect_gray);
		return view;
	}

	/**
	 * Each call can only push min lower or max higher: (0, 300) then (0, 120) keeps max at 300.
	 * The list is not refreshed here.
	 */
	public void setMinMaxValue(double min, double max) {
		if (min < minValue)
			minValue = min;
		if (max > maxValue)
			maxValue = max;
	}

}
