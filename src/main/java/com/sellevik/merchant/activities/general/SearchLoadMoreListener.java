package com.sellevik.merchant.activities.general;

import android.text.TextUtils;

import zrc.widget.v;

final class SearchLoadMoreListener implements v {
	
	private GerneralSearchActivity activity;
	
	SearchLoadMoreListener(GerneralSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void a() {
		// Only advances the page when there is text, so an empty field never skips pages.
		if(!TextUtils.isEmpty(activity.searchEdit.getText().toString())){
			activity.pageIndex++;
			activity.search(activity.searchEdit.getText().toString().trim(),"");
		}
	}

}
