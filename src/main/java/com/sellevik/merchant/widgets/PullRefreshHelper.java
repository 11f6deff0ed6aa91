package com.sellevik.merchant.widgets;

import android.content.Context;

import zrc.widget.ZrcListView;
import zrc.widget.v;

/**
 * Wires the pull-to-refresh lists to their refresh and load-more listeners.
 */
public final class PullRefreshHelper {

	/** refreshListener runs when the list is pulled down, loadMoreListener at its end. */
	public static void setup(Context context, ZrcListView listView, v refreshListener,
			v loadMoreListener) {
		listView.setOnRefreshStartListener(refreshListener);
		listView.setOnLoadMoreStartListener(loadMoreListener);
	}
}
