/*
 * Opens the sub-income detail screen for a tapped merchant row. It passes the adapter's data entry
 * at the stored position as a serializable extra under AppConstants.KEY_DATA.
 */
package com.sellevik.merchant.adapter;

import android.os.Bundle;
import android.view.View;

import com.sellevik.merchant.activities.general.SubIncomeDetailActivity;
import com.sellevik.merchant.bean.GeneralMerchantBean;
import com.sellevik.merchant.constants.AppConstants;

import launcher.ActivityLauncher;

final class SubIncomeClickListener implements View.OnClickListener {
	
	private final int position;
	private GeneralMerchantAdapter adapter;
	
	SubIncomeClickListener(GeneralMerchantAdapter adapter,int position) {
	     this.adapter=adapter;
	     this.position=position;
	}
	
	@Override
	public final void onClick(View view) {
		// The entry is cast to GeneralMerchantBean.Data, so the list must hold that type at this
		// position.
		GeneralMerchantBean.Data itemVO = (GeneralMerchantBean.Data) adapter.data.get(this.position);
		Bundle bundle = new Bundle();
		bundle.putSerializable(AppConstants.KEY_DATA, itemVO);
		ActivityLauncher.launch(adapter.mContext, SubIncomeDetailActivity.class, bundle);
	}
	

}
