/*
 * Static helpers that attach listeners or handlers to the two pull-to-refresh widgets, end a
 * refresh, size a list to its rows and bring up the keyboard. The init, bind and attach overloads
 * only forward to setup, and setupInput to bindInput, so changing setup changes them all.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import zrc.widget.ZrcListView;

/**
 * Wires the pull-to-refresh lists and frames to their listeners.
 */
public final class PullRefreshHelper {

	/** refreshListener runs when the list is pulled down, loadMoreListener at its end. */
	public static void setup(Context context, ZrcListView listView, ZrcListView.OnStartListener refreshListener,
			ZrcListView.OnStartListener loadMoreListener) {
		// Each call replaces the listeners set earlier.
		listView.setOnRefreshStartListener(refreshListener);
		listView.setOnLoadMoreStartListener(loadMoreListener);
	}

	public static void init(Context context, ZrcListView listView, ZrcListView.OnStartListener refreshListener,
			ZrcListView.OnStartListener loadMoreListener) {
		setup(context, listView, refreshListener, loadMoreListener);
	}

	public static void bind(Context context, ZrcListView listView, ZrcListView.OnStartListener refreshListener,
			ZrcListView.OnStartListener loadMoreListener) {
		setup(context, listView, refreshListener, loadMoreListener);
	}

	public static void attach(Context context, ZrcListView listView, ZrcListView.OnStartListener refreshListener,
			ZrcListView.OnStartListener loadMoreListener) {
		setup(context, listView, refreshListener, loadMoreListener);
	}

	/** Gives the frame a header that shows the pull and the handler that refreshes. */
	public static void setup(Context context, PtrFrameLayout frame, PtrHandler handler) {
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
		frame.setHeaderView(header);
		// The header is registered as UI handler as well as view, so it follows the pull states.
		frame.addPtrUIHandler(header);
		frame.setPtrHandler(handler);
		// Horizontal moves inside the frame, such as swiping a pager, are not taken as pulls.
		frame.disableWhenHorizontalMove(true);
	}

	public static void init(Context context, PtrFrameLayout frame, PtrHandler handler) {
		setup(context, frame, handler);
	}

	public static void bind(Context context, PtrFrameLayout frame, PtrHandler handler) {
		setup(context, frame, handler);
	}

	public static void attach(Context context, PtrFrameLayout frame, PtrHandler handler) {
		setup(context, frame, handler);
	}

	public static void finishRefresh(ZrcListView listView) {
		// Ends the pull animation in the success state.
		listView.setRefreshSuccess();
	}

	/** Makes a list inside a scroll view as tall as all its rows. */
	public static void updateListView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Without an adapter the height is left as it was.
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh row per position, with no recycling, so the cost grows with the item count.
			View row = adapter.getView(i, null, listView);
			// Zero specs are UNSPECIFIED, so each row reports its natural height.
			row.measure(0, 0);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 100 pixels with 2-pixel dividers give 300 + 2 * 2 = 304. The
		// layout params must exist, so the list must already sit in a layout.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** Focuses the input and shows the soft keyboard for it once it is on screen. */
	public static void bindInput(Context context, final EditText input) {
		input.requestFocus();
		// The short delay gives the focus change time to settle before the keyboard is requested.
		input.postDelayed(new Runnable() {
			@Override
			public void run() {
				((InputMethodManager) input.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
			}
		}, 100);
	}

	public static void setupInput(Context context, EditText input) {
		bindInput(context, input);
	}
}
