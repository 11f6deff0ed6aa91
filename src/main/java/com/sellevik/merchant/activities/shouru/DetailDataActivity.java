/*
 * Income detail screen that loads a paged list of income entries of one type from a GET endpoint
 * and shows them as bars under a header with the total. The type lives in flag (1 to 3) and the
 * page number in page; initView reads flag from the intent, sets up the type popup, dialog and
 * pull-to-refresh, then loads page 1. Static helpers act on a passed activity's package-visible
 * fields: showIncomeData replaces the list with a first page, appendIncomeData and loadNextPage
 * handle later pages, switchType resets paging, and four show methods choose which state view is
 * visible.
 */
package com.sellevik.merchant.activities.shouru;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.RectBarAdapter;
import com.sellevik.merchant.bean.DetailDataListVO;
import com.sellevik.merchant.bean.IncomeValueBean;
import com.sellevik.merchant.bean.SelectTypeVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.sellevik.merchant.widgets.TypePopup;
import com.sellevik.merchant.widgets.dialog.SelectTypeDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DetailDataActivity extends BaseActivity implements View.OnClickListener {
	private Button failureRetryButton;
	private LinearLayout centerLayout;
	TextView emptyText;
	ListView dataList;
	TypePopup typePopup;
	LinearLayout noDataLayout;
	LinearLayout noNetworkLayout;
	private TextView incomeTitle;
	TextView totalValue;
	private View leftButton;
	SelectTypeDialog typeDialog;
	/**
	 * Page last requested, starting at 1; loadNextPage increments it before each request and
	 * switchType resets it.
	 */
	int page;
	TextView toolbarTitle;
	boolean hasMore;
	CheckBox arrowCheck;
	/**
	 * Income type, 1 to 3; it picks the header title, is sent as "type" and, minus one, indexes
	 * typeNames and the popup items.
	 */
	int flag;
	PtrFrameLayout refreshFrame;
	private View titleBar;
	private TextView rightText;
	private Button networkRetryButton;
	LinearLayout rootLayout;
	String[] typeNames;
	LinearLayout failureLayout;
	private LinearLayout headerView;
	ArrayList<IncomeValueBean> incomeList;
	RectBarAdapter adapter;
	private List<SelectTypeVO> selectTypes;
	/**
	 * While true, loadIncomeList passes a progress text to NetUtil; each user-started reload sets
	 * it first.
	 */
	boolean loading = false;


	@Override
	public int bindLayout() {
		return R.layout.activity_data_detail;
	}
	
	@Override
	public void initView(View mView) {
		this.mContext = this;
		// A missing "flag" extra defaults to 1, but getExtras() is null when the intent has no
		// extras at all.
		this.flag = this.getIntent().getExtras().getInt("flag", 1);
		this.page = 1;
		this.selectTypes = new ArrayList<SelectTypeVO>();
		final String[] stringArray = mContext.getResources().getStringArray(R.array.seleteDataNames);
		// Builds the popup entries from the same string array the dialog uses, marking only the
		// first as selected.
		for (int i = 0; i < stringArray.length; ++i) {
			final SelectTypeVO selectTypeVO = new SelectTypeVO();
			selectTypeVO.setName(stringArray[i]);
			selectTypeVO.setHasSelected(i == 0);
			this.selectTypes.add(selectTypeVO);
		}
		// failure
		this.failureLayout = (LinearLayout) this.findViewById(R.id.layout_failure);
		(this.failureRetryButton = (Button) this.findViewById(R.id.btn_refresh_upload)).setOnClickListener(this);
		// content
		this.rootLayout = (LinearLayout) this.findViewById(R.id.root);
		this.refreshFrame = (PtrFrameLayout) this.findViewById(R.id.ptr_frame);
		this.findViewById(R.id.line);
		// no data
		(this.noDataLayout = (LinearLayout) this.findViewById(R.id.lv_no_data)).setOnClickListener(this);
		// no network
		this.noNetworkLayout = (LinearLayout) this.findViewById(R.id.layout_no_network);
		this.emptyText = (TextView) this.findViewById(R.id.tv_no_data);
		(this.networkRetryButton = (Button) this.findViewById(R.id.tv_refresh_upload)).setOnClickListener(this);
		// title bar
		this.toolbarTitle = (TextView) this.findViewById(R.id.tv_title);
		this.rightText = (TextView) this.findViewById(R.id.tv_right);
		this.leftButton = this.findViewById(R.id.btn_left);
		this.toolbarTitle.setText("二维码收款");
		this.leftButton.setOnClickListener(this);
		this.rightText.setVisibility(View.GONE);
		this.titleBar = this.findViewById(R.id.layout_titlebar);
		(this.centerLayout = (LinearLayout) this.findViewById(R.id.layout_center)).setOnClickListener(this);
		(this.arrowCheck = (CheckBox) this.findViewById(R.id.cb_arrow)).setVisibility(View.VISIBLE);
		this.arrowCheck.setOnClickListener( this);
		// The arrow is only an indicator: it cannot be clicked, and onClick checks it when the
		// popup opens.
		this.arrowCheck.setClickable(false);
		
		// The dialog lists typeNames; the popup made after the listeners gets item flag - 1
		// selected, e.g. flag 2 selects index 1.
		this.typeDialog = new SelectTypeDialog(this);
		this.typeNames = this.getResources().getStringArray(R.array.seleteDataNames);
		this.typeDialog.setItems(this.typeNames);
		this.typeDialog.setOnDismissListener(new DetailDataDismissListener(this));
		this.typeDialog.setOnShowListener(new DetailDataShowListener(this));
		this.typeDialog.setOnItemClickListener(new PeriodSelectListener(this));
		(this.typePopup = this.createTypePopup()).selectItem(this.flag - 1);
		this.refreshFrame = (PtrFrameLayout) this.findViewById(R.id.ptr_frame);
		// refresh
		final DetailDataRefreshHandler handler = new DetailDataRefreshHandler(this);
		this.refreshFrame.disableWhenHorizontalMove(true);
		PullRefreshHelper.init(this.mContext, this.refreshFrame, handler);
		
		// list View
		this.headerView = (LinearLayout) LayoutInflater.from(this.mContext)
				.inflate(R.layout.detail_data_head, null);
		this.dataList = (ListView) this.findViewById(R.id.dataList);
		this.totalValue = (TextView) this.headerView.findViewById(R.id.total_value);
		this.incomeTitle = (TextView) this.headerView.findViewById(R.id.text_income_title);
		// Must run after typeNames, toolbarTitle and incomeTitle are set, since updateTitles
		// writes both titles from flag.
		this.updateTitles(this.flag);
		// The header is not selectable, and as with any ListView header it shifts the item
		// positions listeners receive by one.
		this.dataList.addHeaderView(this.headerView, null, false);
		this.incomeList = new ArrayList<IncomeValueBean>();
		this.adapter = new RectBarAdapter(this.mContext, this.incomeList);
		this.dataList.setAdapter(this.adapter);
		this.loading = true;
		this.loadIncomeList(this.flag, this.page);
		this.dataList.setOnItemClickListener(new IncomeItemClickListener(this));
		this.dataList.setOnScrollListener(new DetailDataScrollListener(this));
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}
	
	@Override
	public void onClick(View mView) {
		switch (mView.getId()) {
		// Each tap builds a fresh popup, replacing typePopup, and shows it anchored to the title
		// bar.
		case R.id.layout_center:
			final TypePopup popup = this.createTypePopup();
			popup.show(this.titleBar);
			this.arrowCheck.setChecked(true);
			break;
		case R.id.tv_refresh_upload:
			// at no network state, retry
			if (!NetUtil.isNetworkConnected(this.mContext)) {
				DialogUtil.showToast(this.mContext, "请检查网络");
			} else {
				this.noNetworkLayout.setVisibility(View.INVISIBLE);
				this.rootLayout.setVisibility(View.VISIBLE);
				this.dataList.setVisibility(View.VISIBLE);
				this.loading = true;
				this.loadIncomeList(this.flag, 1);
			}
			break;
		// The failure and empty views retry the same way: hide the view, show the list and reload
		// page 1 with the progress text.
		case R.id.btn_refresh_upload:
			this.failureLayout.setVisibility(View.GONE);
			this.dataList.setVisibility(View.VISIBLE);
			this.loading = true;
			this.loadIncomeList(this.flag, 1);
			break;
		case R.id.lv_no_data:
			this.noDataLayout.setVisibility(View.GONE);
			this.dataList.setVisibility(View.VISIBLE);
			this.loading = true;
			this.loadIncomeList(this.flag, 1);
			break;	
		case R.id.btn_left:		
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each call makes a new popup from the shared selectTypes list, with PeriodItemClickListener
	 * for picks and DetailDataPopupCloseListener for dismissal, and stores it in typePopup.
	 */
	private TypePopup createTypePopup() {
		this.typePopup = new TypePopup();
		this.typePopup.init(this.mContext, this.selectTypes, new PeriodItemClickListener(this));
		this.typePopup.setOnDismissListener(new DetailDataPopupCloseListener(this));
		return this.typePopup;
	}
	
	/**
	 * Flags 1 to 3 set the header title; other values leave it unchanged. The toolbar uses
	 * typeNames[flag - 1], e.g. flag 3 reads typeNames[2], so a flag below 1 or past the array
	 * throws.
	 */
	final void updateTitles(int flag) {
		switch (flag) {
		case 1:
			this.incomeTitle.setText("累计总收入(元)");
			break;
		case 2:
			this.incomeTitle.setText("累计营业收入(元)");
			break;
		case 3:
			this.incomeTitle.setText("累计店外收益(元)");
			break;
		default:
			break;
		}
		this.toolbarTitle.setText(this.typeNames[flag - 1]);
	}
	
	/**
	 * Requests one page without touching the page or flag fields; e.g. flag 2, page 1 sends page=1
	 * and type=2, and the parsed DetailDataListVO goes to DetailDataRefreshCallback. The progress
	 * text is null unless loading is set.
	 */
	final void loadIncomeList(int flag, int page) {
		String text = null;
		if (this.loading) {
			text = "正在加载";
		}
		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("type", flag + ""));
		final String url = "https://api.shop.example/v2/income/get_total_list";
		NetUtil.queryObjectByGet(this.mContext, text, url, params, DetailDataListVO.class, new DetailDataRefreshCallback(this));
	}

	// appends a loaded page to the list
	static void appendIncomeData(DetailDataActivity activity, DetailDataListVO vo) {
		// The bar range handed to the adapter comes from this newly loaded vo after
		// updateMinAndMaxValue, while the list keeps all earlier entries.
		ArrayList<IncomeValueBean> list = vo.getList();
		vo.updateMinAndMaxValue();
		activity.incomeList.addAll(list);
		activity.adapter.setMinMaxValue(vo.getMinValue(), vo.getMaxValue());
		activity.adapter.notifyDataSetChanged();
		PullRefreshHelper.updateListView(activity.dataList);
	}

	/**
	 * Only resets paging and stores the new type; reloading and retitling are left to the caller.
	 */
	static void switchType(DetailDataActivity activity, int flag) {
		activity.page = 1;
		activity.flag = flag;
	}

	// replaces the list content with the first page and shows the total
	static void showIncomeData(DetailDataActivity activity, DetailDataListVO vo) {
		// Clearing first makes a fresh first page replace everything shown before; the header
		// total is then formatted from the reply's total_amount.
		activity.incomeList.clear();
		ArrayList<IncomeValueBean> list = vo.getList();
		vo.updateMinAndMaxValue();
		activity.incomeList.addAll(list);
		activity.adapter.setMinMaxValue(vo.getMinValue(), vo.getMaxValue());
		activity.adapter.notifyDataSetChanged();
		PullRefreshHelper.updateListView(activity.dataList);
		activity.totalValue.setText(StringUtil.formatMoney(vo.getTotal_amount()));
	}

	/**
	 * Increments page before requesting, e.g. page 1 asks for page 2, with no progress text; the
	 * reply goes to DetailDataSuccessCallback, and page stays incremented whatever the outcome.
	 */
	static void loadNextPage(DetailDataActivity activity) {
		activity.page++;
		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", "" + activity.page));
		params.add(new BasicNameValuePair("type", "" + activity.flag));
		NetUtil.queryObjectByGet(activity.mContext, null, "https://api.shop.example/v2/income/get_total_list", params,
				DetailDataListVO.class, new DetailDataSuccessCallback(activity));
	}

	/**
	 * Keeps the root visible but swaps the list and the empty view for the no-network view.
	 */
	static void showNoNetwork(DetailDataActivity activity) {
		activity.failureLayout.setVisibility(View.GONE);
		activity.rootLayout.setVisibility(View.VISIBLE);
		activity.dataList.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.noNetworkLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Chooses the empty message by flag; any other flag keeps the previous text, and rootLayout is
	 * left as it is.
	 */
	static void showNoData(DetailDataActivity activity) {
		activity.failureLayout.setVisibility(View.GONE);
		activity.dataList.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.VISIBLE);
		activity.noNetworkLayout.setVisibility(View.GONE);
		if (activity.flag == 1) {
			activity.emptyText.setText("还没有总收入，要加油噢！");
		} else if (activity.flag == 2) {
			activity.emptyText.setText("还没有营业收入，要加油噢！");
		} else if (activity.flag == 3) {
			activity.emptyText.setText("还没有店外收益，要加油噢！");
		}
	}

	static void showList(DetailDataActivity activity) {
		activity.failureLayout.setVisibility(View.GONE);
		activity.dataList.setVisibility(View.VISIBLE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.noNetworkLayout.setVisibility(View.GONE);
	}

	/**
	 * Makes the root visible as well, then shows only the failure view among the four state views.
	 */
	static void showFailure(DetailDataActivity activity) {
		activity.rootLayout.setVisibility(View.VISIBLE);
		activity.failureLayout.setVisibility(View.VISIBLE);
		activity.dataList.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.noNetworkLayout.setVisibility(View.GONE);
	}
}
