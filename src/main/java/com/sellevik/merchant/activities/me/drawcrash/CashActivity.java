/*
 * Settlement overview screen for the logged-in account. It loads withdrawal information with a
 * parameterless GET whose result goes to CashInfoCallback. From here the user can open
 * sales-income records, settlement history, or the invoice step for divided income. Divided-income
 * settlement depends on the amount shown in tv_divided, the pay-password flag and the account
 * role; a missing password leads either to a toast or to a set-password dialog. onResume reloads
 * once whenever the isSuccessPay preference has been set.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import launcher.ActivityLauncher;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.WithdrawMoneyBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CashActivity extends BaseActivity
  implements View.OnClickListener
{
  private View background_color_view;
  /**
   * Passed to OpentInvoiceActivity as the money extra; this class never assigns it.
   */
  String balance;
  private Context context;
  LinearLayout fl_container;
  LinearLayout linear_no_data;
  LinearLayout linear_no_network;
  LinearLayout linear_search_fail;
  TextView tv_divided;
  TextView tv_income;
  private TextView tv_title;
  /**
   * False until checkPayPassword sees the user's pay-password flag equal to 1.
   */
  private boolean hasSetPayPassword = false;
  private String url = "https://api.mer.fcuh.com/v2/withdraw/money";
  private List<String> tabs = new ArrayList<>();
  private int role;
  private RelativeLayout rl_income;
  String totalMoney;

  public CashActivity()
  {
    // Role is read once from UserSession when the activity object is built, so a later session
    // change is not seen here.
    this.role = UserSession.getUser().getAccount_role();
  }

  /**
   * Only ever switches the flag to true; any other value leaves it as it was, so once true it
   * stays true for this activity.
   */
  private void checkPayPassword()
  {
    if (UserSession.getUser().getPay_password_set() == 1)
      this.hasSetPayPassword = true;
  }

  private void loadWithdrawInfo()
  {
    ArrayList<BasicNameValuePair> params = new ArrayList<>();
    // The params list is empty, so the request carries no query parameters.
    NetUtil.queryObjectByGet(this.context, "正在加载", this.url, params, WithdrawMoneyBean.class, new CashInfoCallback(this));
  }

  private void openInvoice()
  {
    StatisticsManager.reportEvent(this, "my_settlement_division_income", "");
    Intent intent = new Intent(this, OpentInvoiceActivity.class);
    intent.putExtra("money", this.balance);
    startActivity(intent);
  }

  private void showSetPasswordDialog()
  {
    // CashPasswordDialogCallback handles the buttons of this confirm dialog.
    ActivityLauncher.showConfirmDialog(this.mContext, "提示", "设置", "取消", "当前还未设置结算密码，是否现在去设置？", new CashPasswordDialogCallback(this));
  }

  @Override
  public int bindLayout()
  {
    return R.layout.activity_my_crash;
  }

  @Override
  public void doBusiness(Context context)
  {
  }

  @Override
  public void initView(View view)
  {
    this.context = this;
    this.fl_container = ((LinearLayout)findViewById(R.id.fl_container));
    this.fl_container.setVisibility(View.GONE);
    this.linear_no_data = ((LinearLayout)findViewById(R.id.cash_no_data));
    this.linear_no_network = ((LinearLayout)findViewById(R.id.cash_no_network));
    this.linear_search_fail = ((LinearLayout)findViewById(R.id.cash_request_failure));
    findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
    findViewById(R.id.btn_refresh_upload).setOnClickListener(this);
    this.rl_income = ((RelativeLayout)view.findViewById(R.id.rl_my_crash_income));
    this.background_color_view = view.findViewById(R.id.background_color_view);
    this.tv_title = ((TextView)view.findViewById(R.id.tv_title));
    this.tv_title.setText(getString(R.string.my_cash_cash_title));
    this.tv_divided = ((TextView)findViewById(R.id.tv_my_crash_divided));
    this.tv_income = ((TextView)findViewById(R.id.tv_my_crash_income));
    view.findViewById(R.id.btn_left).setOnClickListener(this);
    view.findViewById(R.id.go_to_crash_recorde_income).setOnClickListener(this);
    view.findViewById(R.id.go_to_business_income).setOnClickListener(this);
    view.findViewById(R.id.go_to_divide_income).setOnClickListener(this);
    this.tabs.addAll(UserSession.getInstance().getStaffNames());
    // Account type 3 hides the income row and its background view.
    if (UserSession.getUser().getAccount_type() == 3)
    {
      this.rl_income.setVisibility(View.GONE);
      this.background_color_view.setVisibility(View.GONE);
    }
    // The flag is checked before the first load, so the settlement clicks see the current session
    // value.
    checkPayPassword();
    loadWithdrawInfo();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.cash_no_data:
      this.linear_no_data.setVisibility(View.GONE);
      checkPayPassword();
      loadWithdrawInfo();
      break;
    case R.id.rl_my_crash_income:
      {
        StatisticsManager.reportEvent(this, "my_settlement_sales_income", "");
        Intent intent = new Intent(this, BusinessIncomeActivity.class);
        intent.putExtra("totalMoney", this.totalMoney);
        startActivity(intent);
        break;
      }
    case R.id.go_to_business_income:
      {
        StatisticsManager.reportEvent(this, "my_settlement_sales_income", "");
        Intent intent = new Intent(this, BusinessIncomeActivity.class);
        intent.putExtra("totalMoney", this.totalMoney);
        startActivity(intent);
        break;
      }
    case R.id.rl_my_crash_divided:
      // The divided-income text on screen must parse as a number; e.g. 99.5 shows the under-100
      // toast, while 100 or more moves on to the password check.
      if (Double.valueOf(this.tv_divided.getText().toString().trim()).doubleValue() < 100.0D)
        DialogUtil.showToast(this.mContext, "分成收入金额小于100元时，不允许结算");
      else if (!this.hasSetPayPassword)
      {
        // Role 4 only gets a toast asking to notify the shop manager; other roles get the
        // set-password dialog.
        if (this.role == 4)
          DialogUtil.showToast(this.mContext, "未设置结算密码,请通知店长设置结算密码");
        else
          showSetPasswordDialog();
      }
      else
        openInvoice();
      break;
    case R.id.go_to_divide_income:
      // Same check as above on the same tv_divided value, differing only in the toast text.
      if (Double.valueOf(this.tv_divided.getText().toString().trim()).doubleValue() < 100.0D)
        DialogUtil.showToast(this.mContext, "店外收益金额小于100元时，不允许结算");
      else if (!this.hasSetPayPassword)
      {
        if (this.role == 4)
          DialogUtil.showToast(this.mContext, "未设置结算密码,请通知店长设置结算密码");
        else
          showSetPasswordDialog();
      }
      else
        openInvoice();
      break;
    case R.id.tv_my_cash_crash_recorde:
      {
        StatisticsManager.reportEvent(this, "my_settlement_division_income_list", "");
        ActivityLauncher.launch(this, CashListActivity.class, null);
        break;
      }
    case R.id.go_to_crash_recorde_income:
      {
        StatisticsManager.reportEvent(this, "my_settlement_division_income_list", "");
        ActivityLauncher.launch(this, CashListActivity.class, null);
        break;
      }
    // The retry paths hide their placeholder, re-read the pay-password flag and reload.
    case R.id.tv_refresh_upload:
      this.linear_no_network.setVisibility(View.GONE);
      checkPayPassword();
      loadWithdrawInfo();
      break;
    case R.id.btn_refresh_upload:
      this.linear_search_fail.setVisibility(View.GONE);
      checkPayPassword();
      loadWithdrawInfo();
      break;
    case R.id.btn_left:
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The flag is cleared before reloading, so each time it is set produces one reload.
    if (AppUtils.getBoolPref(this.mContext, "isSuccessPay", false))
    {
      AppUtils.saveBooleanPref(this.mContext, "isSuccessPay", false);
      loadWithdrawInfo();
    }
  }
}
