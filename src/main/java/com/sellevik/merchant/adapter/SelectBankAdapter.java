/*
 * Lists bank cards for single choice, showing each card's name, the last four characters of its
 * number after 尾号, and a pressed or default choice mark taken from the item's isselect flag.
 * showpick clears every item's flag, sets the one at the given index and refreshes the adapter it
 * is given, so afterwards exactly one item is marked. The item count captured at construction
 * decides which row hides view_2.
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
import com.sellevik.merchant.bean.SelectBankBean;

import java.util.List;

public class SelectBankAdapter extends MyBaseAdapter<SelectBankBean> {

	private Context mContext;
	private List<SelectBankBean> mDatas;
	private static boolean[] isFocused;
	/**
	 * The item count at construction; it is not updated if mDatas changes later.
	 */
	private int size;
	private static int whichClick = -1;

	public SelectBankAdapter(AbsListView view,
			List<SelectBankBean> mDatas, Context mContext) {
		super(view, mDatas);
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.size = mDatas.size();
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view = arg1;
		if (null == view) {
			view = View.inflate(BaseApplication.getContext(),
					R.layout.item_selelct_bank, null);
			// A placeholder tag is attached, but every bind still looks its views up with
			// findViewById.
			view.setTag(new PlaceholderHolder());
		} else {
			view.getTag();
		}

		ImageView ibtn_choice = (ImageView) view.findViewById(R.id.image);
		if(mDatas.get(arg0).isselect){
			ibtn_choice.setBackgroundResource(R.drawable.list_btn_choice_press);
		}else{
			ibtn_choice.setBackgroundResource(R.drawable.list_btn_choice_default);
		}
		TextView tv_name = (TextView) view.findViewById(R.id.tv_select_bankname);
		String bank_name = mDatas.get(arg0).name;
		// An empty or null name skips setText, leaving the text the row already shows.
		if(!TextUtils.isEmpty(bank_name)){
			tv_name.setText(bank_name);
		}
		TextView tv_tail_number = (TextView) view.findViewById(R.id.tv_select_banknum_tail);
		String tail_number = mDatas.get(arg0).tail_number;
		if(tail_number.length() > 0){
			// Keeps the final four characters, so 12345678 becomes 尾号5678; the length check only
			// rules out empty strings, so the number needs at least four characters.
			String string = tail_number.substring(tail_number.length()-4, tail_number.length());
			tail_number = "尾号" + string;
			if(!TextUtils.isEmpty(tail_number)){
				tv_tail_number.setText(tail_number);
			}
		}
		View v = view.findViewById(R.id.view_2);
		// view_2 is made INVISIBLE on the last row; other rows leave it untouched here.
		if(size == 0){
			v.setVisibility(View.INVISIBLE);
		}else if(size > 0){
			if(arg0 == size - 1){
				v.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}

	/**
	 * index must lie within mDatas; the refresh goes to the adapter passed in.
	 */
	public void showpick(int index, SelectBankAdapter adapter) {
		for (int i = 0; i < mDatas.size(); i++) {
			mDatas.get(i).isselect = false;
		}
		mDatas.get(index).isselect = true;
		adapter.notifyDataSetChanged();
	}

}
