/*
 * Click listener attached to each tab indicator by setupTabs; it only prints "changeTab".
 */
package com.sellevik.merchant.widgets;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		System.out.println("changeTab");
	}
}
