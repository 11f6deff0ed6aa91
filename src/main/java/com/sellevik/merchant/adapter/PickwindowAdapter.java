/*
 * Lists type options by name and marks the selected ones with a visible icon and the font_orange
 * text colour; unselected ones are black and their icon is removed from layout. Selection is read
 * from each SelectTypeVO's own flag, so the adapter keeps no selection state and callers change
 * the items before refreshing the list.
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

public class PickwindowAdapter extends BaseAdapter{
	private Context context;
	private List<SelectTypeVO> typeVOs;
	
	public PickwindowAdapter(Context context, List<SelectTypeVO> val){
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
		ImageLabelViewHolder holder;
		View view = convertView;
		if(view==null){
			view=LayoutInflater.from(context).inflate(R.layout.item_pick, null);
		}
		// The holder is cached in the view's tag so the two lookups run once per inflated row.
		holder=(ImageLabelViewHolder) view.getTag();
		if(holder==null){
			holder=new ImageLabelViewHolder();
			holder.label=(TextView) view.findViewById(R.id.name);
			holder.icon=(ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		}
		SelectTypeVO val=typeVOs.get(position);
		holder.label.setText(val.getName());	
		 
		// Both branches set visibility and colour, since a recycled row may still carry the other
		// state from its previous item.
		if(val.isHasSelected()){
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setTextColor(context.getResources().getColor(R.color.font_orange)); 
		}else{
			holder.icon.setVisibility(View.GONE);
			holder.label.setTextColor(Color.BLACK); 
		}
		
		return view;
	}
	
}
