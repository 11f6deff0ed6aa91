/*
 * Lists type options by name, highlighting selected ones with a visible icon and text colour
 * #f48900 and showing unselected ones in #232323 with the icon removed from layout. The selection
 * state lives in each SelectTypeVO, so the adapter only reflects it when rows are bound.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.SelectTypeVO;

import java.util.List;

public class SelectedTypeAdapter extends BaseAdapter{
	private Context context;
	private List<SelectTypeVO> typeVOs;
	
	public SelectedTypeAdapter(Context context, List<SelectTypeVO> val){
		this.context=context;
		this.typeVOs=val;
	}

	@Override
	public int getCount() {
		return typeVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return typeVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		View view = convertView;
		if(view==null){
			view=LayoutInflater.from(context).inflate(R.layout.item_select_type, null);
		}
		// The holder is cached in the view's tag, so the name and icon lookups run once per
		// inflated row.
		holder=(ImageTextHolder) view.getTag();
		if(holder==null){
			holder=new ImageTextHolder();
			holder.label=(TextView) view.findViewById(R.id.name);
			holder.icon=(ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		}
		SelectTypeVO val=typeVOs.get(position);
		holder.label.setText(val.getName());	
		 
		// Both branches reset visibility and colour, which keeps a recycled row from showing the
		// previous item's state.
		if(val.isHasSelected()){
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setTextColor(Color.parseColor("#f48900")); 
		}else{
			holder.icon.setVisibility(View.GONE);
			holder.label.setTextColor(Color.parseColor("#232323")); 
		}
		
		return view;
	}
	
}
