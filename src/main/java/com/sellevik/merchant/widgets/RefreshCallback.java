/*
 * One callback a tip or screen calls to have its data loaded again.
 */
package com.sellevik.merchant.widgets;

/**
 * Asked to reload a screen's data.
 */
public interface RefreshCallback {

	void onRefresh();
}
