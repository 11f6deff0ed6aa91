/*
 * Merchant goods list. It loads goods from the list endpoint filtered by status and category,
 * shows them in a swipe-enabled list, and lets the user open, add, edit, take off sale and delete
 * items. Filter values live in the Rgb field filter and are sent with each request. Both filter
 * popups are built by showTypePopup, and sortMode records which one is open. Child screens return
 * goods under request code 1, which replaces the row at selectedPosition, or request code 2, which
 * appends. The static editingGoods and categoryData are also used by the edit screen.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.GoodsListAdapter;
import com.sellevik.merchant.base.SortBaseActivity;
import com.sellevik.merchant.bean.CustomCatergoryBean;
import com.sellevik.merchant.bean.GoodsListBean;
import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.bean.SelectTypeVO;
import com.sellevik.merchant.color.Rgb;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.TypePopup;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商品列表界面
 */
public class GoodsListActivity extends SortBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	Context context3 = this;
	TypePopup categoryPopup;
	Drawable arrowDown;
	private Drawable arrowUp;
	/**
	 * Static, so they outlive this screen. The edit screen writes the goods it edits into
	 * editingGoods.
	 */
	public static ListData selectedGoods, editingGoods;
	/**
	 * selectedPosition is the row last opened, edited or deleted. pendingIndex is sent as the
	 * goods id in the delete request.
	 */
	int sortMode, typeSelectionIndex, statusSelectionIndex, selectedPosition, pendingIndex;
	String[] typeNames;
	GoodsListAdapter adapter;
	/**
	 * Used as a filter holder: red is the status value, green the category id and blue the page
	 * number, all sent by loadGoods.
	 */
	Rgb filter;
	List<ListData> goodsList;
	/**
	 * Static list that is cleared and rebuilt from categoryData each time the category popup
	 * opens.
	 */
	private static List<SelectTypeVO> typeOptions;
	/**
	 * The category popup opens only when this is non-null, and GoodsEditActivity reads its data to
	 * locate a goods' category.
	 */
	public static CustomCatergoryBean categoryData;
	private List<SelectTypeVO> statusOptions;
	private Resources resources;
	private Handler handler = new Handler();
	private ListData currentGoods = new ListData();
	Gson gson = new Gson();

	/**
	 * Builds a fresh popup with new item and dismiss listeners on every call. The preselected row
	 * depends on sortMode: 0 uses statusSelectionIndex and 1 uses typeSelectionIndex.
	 */
	private TypePopup showTypePopup(List<SelectTypeVO> options) {
		categoryPopup = new TypePopup();
		categoryPopup.init(context3, options, new GoodsListItemClickListener(this));
		categoryPopup.setOnDismissListener(new GoodsListFilterResetListener(this));
		if (sortMode == 0) {
			categoryPopup.selectItem(statusSelectionIndex);
		} else if (sortMode == 1) {
			categoryPopup.selectItem(typeSelectionIndex);
		}
		return categoryPopup;
	}

	/**
	 * Deletes the goods of the swiped row (pendingIndex holds its id) on the server; the row goes
	 * once the server confirms.
	 */
	protected static void clearCache(final GoodsListActivity activity) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(activity.pendingIndex)));
		NetUtil.queryObject(activity, "删除中...", "https://api.merchant.example/Api/Product/delete", params,
				ListData.class, new GoodsRequestCallback(activity) {
					@Override
					public void onSuccess(ListData goods) {
						// The row is removed by selectedPosition, so that index must still point
						// at the deleted goods when the reply arrives. Removing the last row
						// switches to the empty view.
						activity.goodsList.remove(activity.selectedPosition);
						activity.adapter.notifyDataSetChanged();
						if (activity.goodsList.isEmpty()) {
							showEmptyList(activity);
						}
					}
				});
	}

	/**
	 * Takes the selected on-sale goods off the shelf, then opens it for editing.
	 */
	static void requestDelete(final GoodsListActivity activity) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(activity.currentGoods.id)));
		params.add(new BasicNameValuePair("status", "0"));
		NetUtil.queryObject(activity, "正在下架", "https://api.merchant.example/Api/Product/setStatus", params,
				ListData.class, new GoodsRequestCallback(activity) {
					@Override
					public void onSuccess(ListData goods) {
						// currentGoods is the same object as the list row picked in editGoods, so
						// the refresh shows the new status. If the returned status is not 1,
						// editGoods then opens the edit screen.
						activity.currentGoods.status = goods.status;
						activity.adapter.notifyDataSetChanged();
						activity.editGoods();
					}
				});
	}

	/**
	 * Called once a goods page has been read; the list screen shows no total, so there is nothing
	 * to update.
	 */
	static void updateTotalCount() {
	}

	/**
	 * Without a network only the no-network layout is shown, and the filter stays unchanged.
	 */
	static void filterByStatus(GoodsListActivity activity, int index) {
		if (!NetUtil.isOpenNetwork(activity.context3)) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			// 选项位置转换为请求的状态值
			if (index == 0) {
				// Index 0 sends status 2, index 1 sends 1, and any other index sends 0. loadGoods
				// then clears the list and asks for page 1 with that value.
				activity.filter.red = 2;
			} else if (index == 1) {
				activity.filter.red = 1;
			} else {
				activity.filter.red = 0;
			}
			activity.loadGoods();
		}
	}

	/**
	 * Clears the shared editingGoods and the saved category preference, then wires the listeners
	 * and the adapter. It schedules the first load and builds the three fixed status options,
	 * whose order is what filterByStatus maps from.
	 */
	@Override
	protected final void initData() {
		goodsList = new ArrayList<ListData>();
		editingGoods = new ListData();
		filter = new Rgb();
		AppUtils.saveBooleanPref(context3, "isreult", false);
		AppUtils.saveStringPref(this, AppConstants.KEY_SELECTED_CATEGORY, "");

		totalSortLayout.setOnClickListener(this);
		statusSortLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		TextView addButton = (TextView) findViewById(R.id.tv_base_head_right);
		addButton.setText("添加");
		addButton.setOnClickListener(this);
		refreshButton.setOnClickListener(new GoodsListRetryClickListener(this));
		// goodsList is never reassigned after this, and every method here changes it in place
		// before notifying the adapter.
		adapter = new GoodsListAdapter(dataListView, goodsList, context);
		dataListView.setAdapter(adapter);
		dataListView.setOnItemClickListener(this);
		loadListDelayed();
		dataListView.setOnMenuItemClickListener(new GoodsListSwipeListener(this));
		titleView.setText("商品列表");
		typeOptions = new ArrayList<SelectTypeVO>();
		statusOptions = new ArrayList<SelectTypeVO>();
		SelectTypeVO categoryField = new SelectTypeVO();
		categoryField.setName("全部");
		categoryField.setHasSelected(true);
		statusOptions.add(0, categoryField);
		categoryField = new SelectTypeVO();
		categoryField.setName("上架 ");
		categoryField.setHasSelected(false);
		statusOptions.add(1, categoryField);
		categoryField = new SelectTypeVO();
		categoryField.setName("下架");
		categoryField.setHasSelected(false);
		statusOptions.add(2, categoryField);

		resources = context.getResources();
		arrowDown = resources.getDrawable(R.drawable.btn_select_down);
		// Bounds are needed because setCompoundDrawables, which swaps these arrows on the filter
		// labels, draws nothing without them.
		arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
		arrowUp = resources.getDrawable(R.drawable.btn_select_up);
		arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
		emptyMessageView.setText("您还未添加商品");
	}

	/**
	 * Appends a page after the rows already shown and leaves the empty view as it is.
	 * showLoadedGoods does the same but also hides the empty view.
	 */
	protected final void appendGoods(GoodsListBean.Data data) {
		for (int i = 0; i < data.list.size(); i++) {
			goodsList.add(data.list.get(i));
		}
		adapter.notifyDataSetChanged();
	}

	protected final void confirmDelete() {
		ConfirmDialog.showConfirmDialog(this, "删除产品", "确定刪除吗？",
				new GoodsDeleteConfirmListener(this));
	}

	final void loadListDelayed() {
		try {
			// The first load runs 200 ms after initData, through GoodsListResetTask on this
			// activity's handler.
			handler.postDelayed(new GoodsListResetTask(this), 200);
		} catch (Exception e) {
		}
	}

	protected final void showLoadedGoods(GoodsListBean.Data data) {
		emptyView.setVisibility(View.GONE);
		goodsList.addAll(data.list);
		adapter.notifyDataSetChanged();
	}

	protected final void editGoods() {
		// Goods with status 1 only get a confirm dialog. Other goods open GoodsEditActivity under
		// request code 1 with flag 0, and a RESULT_OK reply to that request replaces the row at
		// selectedPosition.
		this.currentGoods = goodsList.get(selectedPosition);
		if (this.currentGoods != null) {
			if (this.currentGoods.status == 1) {
				ConfirmDialog.showConfirmDialog(this, "提示", "上架商品需要进行下架后再进行编辑，是否先下架后编辑？",
						new GoodsDeleteRequestListener(this));
			} else {
				Intent intent = new Intent(this, GoodsEditActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(AppConstants.KEY_GOODS, currentGoods);
				bundle.putString("flag", "0");
				intent.putExtra(AppConstants.KEY_BUNDLE, bundle);
				startActivityForResult(intent, 1);
			}
		}
	}

	/**
	 * Always restarts at page 1. The list is cleared before the request, which carries the current
	 * status and category, price bounds of 0, a page size of 15 and order 1.
	 */
	final void loadGoods() {
		emptyView.setVisibility(View.GONE);
		filter.blue = 1;
		goodsList.clear();
		adapter.notifyDataSetChanged();
		Boolean loadMore = false;
		List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();
		args.add(new BasicNameValuePair("status", String.valueOf(filter.red)));
		args.add(new BasicNameValuePair("customCategoryId", String.valueOf(filter.green)));
		args.add(new BasicNameValuePair("minPrice", String.valueOf(0f)));
		args.add(new BasicNameValuePair("maxPrice", String.valueOf(0f)));
		args.add(new BasicNameValuePair("page", String.valueOf(filter.blue)));
		args.add(new BasicNameValuePair("pageSize", "15"));
		args.add(new BasicNameValuePair("order","1"));
		args.add(new BasicNameValuePair("by",String.valueOf(0)));
		// String.valueOf on a null Object yields the text "null", so createTime is sent as those
		// four letters.
		args.add(new BasicNameValuePair("createTime",String.valueOf((Object) null)));
		// Without a network the list is already cleared, and only the no-network layout is shown.
		if (!NetUtil.isOpenNetwork(context3)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			new AsyncHttpRequest(context, "正在查询数据", "https://api.shop.example/Api/Product/getList", args,
					new GoodsListResponseCallback(this, loadMore)).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// -1 is Activity.RESULT_OK. Code 1 comes from the detail or edit screen and swaps the
			// returned goods into the row at selectedPosition, while code 2 comes from the add
			// screen and appends it.
			if (requestCode == 1 && resultCode == -1) {
				emptyView.setVisibility(View.GONE);
				goodsList.remove(selectedPosition);
				Bundle localBundle = data.getBundleExtra(AppConstants.KEY_BUNDLE);
				ListData localData = (ListData) localBundle.getSerializable(AppConstants.KEY_GOODS);
				goodsList.add(selectedPosition, localData);
				adapter.notifyDataSetChanged();
			} else if (requestCode == 2 && resultCode == -1) {
				emptyView.setVisibility(View.GONE);
				Bundle localBundle = data.getBundleExtra(AppConstants.KEY_BUNDLE);
				ListData localData = (ListData) localBundle.getSerializable(AppConstants.KEY_GOODS);
				goodsList.add(localData);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_sort_base_totalsort:// 商品分类
			emptyMessageView.setText("该分类还未添加商品");
			// The category options are rebuilt from categoryData each time, so newly loaded
			// categories appear.
			if (categoryData != null) {
				sortMode = 0;
				typeView.setCompoundDrawables(null, null, arrowUp, null);
				typeOptions.clear();
				buildTypeOptions();
				showTypePopup(typeOptions).show(view);
			} else {
				AppHelper.showToast(this, "没有相关分类");
			}
			break;
		case R.id.rl_sort_base_statuslsort:// 商品状态
			emptyMessageView.setText("该分类还未添加商品");
			sortMode = 1;
			statusView.setCompoundDrawables(null, null, arrowUp, null);
			showTypePopup(statusOptions).show(view);
			break;
		case R.id.bt_base_header_retrurn:
			finish();
			break;
		case R.id.tv_base_head_right:
			// The add screen answers under request code 2, which onActivityResult appends to the
			// list.
			StatisticsManager.reportEvent(context3, "goods_add_enter", "");
			startActivityForResult(new Intent(this, AddGoodsActivtity.class), 2);
			break;
		default:
			break;
		}
	}

	private void buildTypeOptions() {
		// Puts 全部 first, then one entry per category and 其他 last. With 3 categories the array has
		// 5 slots: names at 1 to 3 and 其他 at 4. A category with an empty name leaves its slot
		// null.
		List<CustomCatergoryBean.Data> localList = categoryData.data;
		if (categoryData.data.size() > 0) {
			typeNames = new String[categoryData.data.size() + 2];
			typeNames[0] = "全部";
			int count = categoryData.data.size();
			for (int p = 1; p <= count; p++) {
				if (!TextUtils.isEmpty(categoryData.data.get(p - 1).name)) {
					typeNames[p] = categoryData.data.get(p - 1).name;
				}
			}
			typeNames[(-1 + typeNames.length)] = "其他";
		} else {
			typeNames = new String[2];
			typeNames[0] = "全部";
			typeNames[1] = "其他";
		}
		for (int i = 0; i < typeNames.length; i++) {
			SelectTypeVO field = new SelectTypeVO();
			field.setName(typeNames[i]);
			// Only the first option, 全部, starts selected.
			field.setHasSelected(i == 0);
			typeOptions.add(field);
		}

	}

	static void showEmptyList(GoodsListActivity activity) {
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.goodsList.clear();
		activity.adapter.notifyDataSetChanged();
	}

	public final void loadCategories() {
		if (!NetUtil.isOpenNetwork(context3)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			// Asks for the custom category list with no parameters and an empty progress message;
			// CategoryResponseCallback takes the reply.
			new AsyncHttpRequest(context, "", "https://api.shop.example/Api/CustomCategory/getList", null,
					new CategoryResponseCallback(this)).start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, GoodsDetailActivity.class);
		// Passes the goods and its id to the detail screen. Storing the row in selectedPosition
		// lets a request-code-1 result replace that row.
		int idString = goodsList.get(position).id;
		Bundle bundle = new Bundle();
		bundle.putSerializable(AppConstants.KEY_GOODS, goodsList.get(position));
		intent.putExtra(AppConstants.KEY_BUNDLE, bundle);
		intent.putExtra("id", idString);
		selectedPosition = position;
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
