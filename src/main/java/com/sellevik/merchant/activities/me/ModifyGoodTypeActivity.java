/*
 * Reuses the category form of EditGoodTypeActivity to edit one category, wiring its back and
 * finish buttons and its two inputs to the Modify listeners, each given this activity.
 */
package com.sellevik.merchant.activities.me;

import android.os.Bundle;

import com.fcuh.merchant.R;

/**
 * 描述：修改商品分类. Opened by BusinessProductTypeActivity with the "id" and "name" extras; the
 * form comes from EditGoodTypeActivity, the buttons and fields answer to the Modify* listeners.
 */
public class ModifyGoodTypeActivity extends EditGoodTypeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views and the nameInput and indexInput fields used below are reached only after
		// super.onCreate, which sets up the inherited form.
		super.onCreate(savedInstanceState);
		findViewById(R.id.btn_back).setOnClickListener(new ModifyGoodTypeBackListener(this));
		findViewById(R.id.btn_finish).setOnClickListener(new ModifyClickListener(this));
		// Both inputs react to taps, since their listeners are attached with setOnClickListener.
		nameInput.setOnClickListener(new ModifyGoodTypeCodeFocusListener(this));
		indexInput.setOnClickListener(new ModifyGoodTypeIndexFocusListener(this));
	}
}
