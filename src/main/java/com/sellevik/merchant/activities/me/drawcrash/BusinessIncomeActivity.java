/*
 * Settlement-record screen that shows the total money passed in by the caller and a
 * pull-to-refresh list of settlement entries fetched page by page from the settlement list
 * endpoint. initView binds the views and click handlers. doBusiness attaches the adapter to the
 * shared datas list and starts the first load, and BusinessIncomeCallback receives the result.
 * Each retry handler hides its placeholder and calls loadList again, which restarts from page one.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.BusinessIncomeAdapter;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class BusinessIncomeActivity extends BaseActivity
  implements View.OnClickListener
{
  private BusinessIncomeAdapter adapter;
  LinearLayout contentContainer;
  ZrcListView list;
  LinearLayout linear_no_data;
  LinearLayout linear_no_network;
  LinearLayout linear_search_fail;
  private String totalMoney;
  private TextView tv_money;
  private TextView tv_title;
  private TextView tv_tip;
  String url = "https://api.mer.fcuh.com/v2/settlement/get_list";
  /**
   * Shared with the adapter and handed to NetUtil in loadList, so the adapter and the request work
   * on the same list object.
   */
  List<CashListBean> datas = new ArrayList<>();
  /**
   * Page index sent with each request; loadList resets it to 1.
   */
  int curPage = 1;
  int type = 1;
  int state = 0;
  boolean canReload = false;

  static LinearLayout emptyLayout()
  {
    return null;
  }

  final void loadList(String message)
  {
    // Resetting to page 1 makes every call here a fresh first-page load, e.g. page=1, type=1.
    this.curPage = 1;
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("page", String.valueOf(this.curPage)));
    params.add(new BasicNameValuePair("type", String.valueOf(this.type)));
    // Passes the list view, the datas list and CashListBean as the row type, along with
    // BusinessIncomeCallback, which receives the outcome.
    NetUtil.queryDataByParamsWithGet(this.mContext, this.url, this.list, this.datas, CashListBean.class, message, true, params, false, new BusinessIncomeCallback(this));
  }

  static void enableReload(BusinessIncomeActivity activity)
  {
    // Static helper so that classes in this package can set canReload on a given instance.
    activity.canReload = true;
  }

  @Override
  public int bindLayout()
  {
    return R.layout.activity_business_income;
  }

  @Override
  public void doBusiness(Context context)
  {
    PullRefreshHelper.setup(context, this.list, new BusinessIncomeRefreshListener(this), new BusinessIncomeLoadMoreListener(this));
    // Created over the same datas list that loadList hands to NetUtil.
    this.adapter = new BusinessIncomeAdapter(context, this.datas);
    this.list.setAdapter(this.adapter);
    this.list.refresh();
    Activity activity = this.mContext;
    loadList("正在加载");
  }

  @Override
  @SuppressLint("CutPasteId")
  public void initView(View view)
  {
    // The caller supplies the total as a string extra under totalMoney; if the extra is absent the
    // value is null and the money text shows empty.
    this.totalMoney = getIntent().getStringExtra("totalMoney");
    this.contentContainer = ((LinearLayout)findViewById(R.id.ll_business_container_record));
    this.tv_title = ((TextView)findViewById(R.id.tv_title));
    this.linear_no_network = ((LinearLayout)findViewById(R.id.ll_business_income_no_network));
    this.linear_no_data = ((LinearLayout)findViewById(R.id.ll_business_income_no_datas));
    this.list = ((ZrcListView)findViewById(R.id.lv_business_income_record));
    this.tv_money = ((TextView)findViewById(R.id.tv_opertate_income_totalmoney_record));
    this.linear_search_fail = ((LinearLayout)findViewById(R.id.ll_business_income_request_failure));
    this.tv_tip = ((TextView)findViewById(R.id.tv_no_data));
    this.tv_title.setText(getString(R.string.my_cash_busines_sincome_title));
    this.tv_money.setText(this.totalMoney);
    // The content container starts hidden.
    this.contentContainer.setVisibility(View.GONE);
    this.tv_tip.setText("还没有结算记录噢!");
    view.findViewById(R.id.btn_left).setOnClickListener(this);
    findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
    findViewById(R.id.btn_refresh_upload).setOnClickListener(this);
    findViewById(R.id.tv_tip).setOnClickListener(this);
    this.linear_no_data.setOnClickListener(this);
    this.list.setOnItemClickListener(new BusinessIncomeItemClickListener(this));
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Each retry case hides the placeholder that holds its button, then reloads the first page.
    case R.id.tv_refresh_upload:
      {
        this.linear_no_network.setVisibility(View.GONE);
        Activity activity = this.mContext;
        loadList("正在加载");
        break;
      }
    case R.id.btn_refresh_upload:
      {
        this.linear_search_fail.setVisibility(View.GONE);
        Activity activity = this.mContext;
        loadList("正在加载");
        break;
      }
    case R.id.tv_tip:
      {
        this.linear_no_data.setVisibility(View.GONE);
        Activity activity = this.mContext;
        loadList("正在加载");
        break;
      }
    case R.id.btn_left:
      finish();
      break;
    default:
      break;
    }
  }
}
