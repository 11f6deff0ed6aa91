/*
 * Settlement payout detail screen. It reads a settlement id from the launching intent, fetches one
 * BusinessIncomeDetailsBean for it by GET, and hands the result to BusinessIncomeDetailsCallback.
 * initView binds every view and hides the content, and doBusiness stores the context and starts
 * the first load. The retry cases in onClick hide their placeholder and load again with the stored
 * context.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.BusinessIncomeDetailsBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BusinessIncomeDetailsActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * The view fields below are package-private, so BusinessIncomeDetailsCallback in this package
   * can reach them directly.
   */
  ScrollView contentContainer;
  RelativeLayout fl_date;
  LinearLayout linear_no_data;
  LinearLayout linear_no_network;
  LinearLayout linear_search_fail;
  View line_date;
  /**
   * Set in doBusiness and reused by the retries in onClick, which have no context argument of
   * their own.
   */
  private Context context;
  /**
   * Defaults to 0 when the intent carries no settlementId extra, and that 0 is then sent
   * unchanged.
   */
  private int settlementId;
  TextView tv_banknum;
  TextView tv_bankname;
  TextView tv_datetime;
  TextView tv_money;
  TextView tv_name;
  TextView tv_start;
  TextView tv_state;
  private TextView tv_title;
  TextView tv_updatetime;
  private String url = "https://api.mer.fcuh.com/v2/settlement/income_detail";

  /**
   * Builds a single settlement_id parameter from settlementId, e.g. id 42 becomes
   * settlement_id=42, and passes the loading message to NetUtil along with the bean class and the
   * callback.
   */
  private void loadDetail(Context context, String message)
  {
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("settlement_id", String.valueOf(this.settlementId)));
    Logger.syncEnabledState();
    NetUtil.queryObjectByGet(context, message, this.url, params, BusinessIncomeDetailsBean.class, new BusinessIncomeDetailsCallback(this));
  }

  @Override
  public int bindLayout()
  {
    return R.layout.activity_business_details;
  }

  @Override
  public void doBusiness(Context context)
  {
    this.context = context;
    loadDetail(context, "正在加载");
  }

  @Override
  public void initView(View view)
  {
    this.settlementId = getIntent().getIntExtra("settlementId", 0);
    this.contentContainer = ((ScrollView)view.findViewById(R.id.ll_container));
    // Starts hidden; initView does not show it again.
    this.contentContainer.setVisibility(View.GONE);
    this.line_date = view.findViewById(R.id.view_business_detail_lines);
    this.fl_date = ((RelativeLayout)view.findViewById(R.id.rl_business_detail_date));
    this.tv_money = ((TextView)view.findViewById(R.id.tv_money));
    this.tv_updatetime = ((TextView)view.findViewById(R.id.tv_updatetime));
    this.tv_bankname = ((TextView)view.findViewById(R.id.tv_bankname));
    this.tv_banknum = ((TextView)view.findViewById(R.id.tv_banknum));
    this.tv_name = ((TextView)view.findViewById(R.id.tv_name));
    this.tv_state = ((TextView)view.findViewById(R.id.tv_status));
    this.tv_datetime = ((TextView)view.findViewById(R.id.tv_datetime));
    this.tv_start = ((TextView)view.findViewById(R.id.tv_starttiem));
    this.tv_title = ((TextView)view.findViewById(R.id.tv_title));
    this.tv_title.setText("打款详情");
    this.linear_no_data = ((LinearLayout)view.findViewById(R.id.business_income_details_no_data));
    this.linear_no_network = ((LinearLayout)view.findViewById(R.id.business_income_details_no_network));
    this.linear_search_fail = ((LinearLayout)view.findViewById(R.id.business_income_details_request_failure));
    // The back button finishes the activity; the no-network retry and the no-data layout itself
    // are wired to reload.
    view.findViewById(R.id.btn_left).setOnClickListener(this);
    view.findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
    this.linear_no_data.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Tapping the no-data layout counts as a retry.
    case R.id.business_income_details_no_data:
      this.linear_no_data.setVisibility(View.GONE);
      loadDetail(this.context, "正在加载");
      break;
    case R.id.tv_refresh_upload:
      this.linear_no_network.setVisibility(View.GONE);
      loadDetail(this.context, "正在加载");
      break;
    case R.id.btn_refresh_upload:
      this.linear_search_fail.setVisibility(View.GONE);
      loadDetail(this.context, "正在加载");
      break;
    case R.id.btn_left:
      finish();
      break;
    default:
      break;
    }
  }
}
