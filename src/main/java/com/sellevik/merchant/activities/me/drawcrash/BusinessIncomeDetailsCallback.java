/*
 * Fills the detail screen of one income settlement from a BusinessIncomeDetailsBean and switches
 * between the content, failure and no-network layouts. onStart acts only for the no-network code.
 * onFail toasts the server message and shows the failure layout. onSuccess writes every field and
 * then shows the content.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.text.TextUtils;
import android.view.View;

import com.sellevik.merchant.bean.BusinessIncomeDetailsBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;

final class BusinessIncomeDetailsCallback implements FinishCallback {

	private BusinessIncomeDetailsActivity activity;
	
	BusinessIncomeDetailsCallback(BusinessIncomeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// msg is toasted exactly as received, and then the failure layout replaces the content.
		DialogUtil.showToast(activity.mContext, msg);
		activity.linear_search_fail.setVisibility(View.VISIBLE);
		activity.contentContainer.setVisibility(View.GONE);
		activity.linear_no_data.setVisibility(View.GONE);
		activity.linear_no_network.setVisibility(View.GONE);
	}

	@Override
	public void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.linear_no_network.setVisibility(View.VISIBLE);
			activity.linear_no_data.setVisibility(View.GONE);
			activity.linear_search_fail.setVisibility(View.GONE);
			activity.contentContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(Object bean) {
		BusinessIncomeDetailsBean bankBean = (BusinessIncomeDetailsBean) bean;
		String money = StringUtil.formatMoney(bankBean.money);
		
		// If the formatted amount is empty, the money view keeps whatever text it already had.
		if (!TextUtils.isEmpty(money))
			activity.tv_money.setText(money);
		
		activity.tv_start.setText(bankBean.start_settlement_time);
		activity.tv_updatetime.setText(bankBean.end_settlement_time);
		activity.tv_bankname.setText(bankBean.bank_name);

		// The card number is masked as the first four digits, eight asterisks, then the last four.
		// For example "6222000011112222" becomes "6222********2222". A number shorter than four
		// characters is shown as it is.
		String bankNumber = bankBean.bank_card_number;
		// A null number skips this branch, and null is passed to setText. A number of four to
		// seven characters still gets both four-character slices, which then overlap; for example
		// "123456" becomes "1234********3456".
		if (bankNumber != null && bankNumber.length() >= 4) {
			int length = bankNumber.length();
			bankNumber = bankNumber.substring(0, 4) + "********"
					+ bankNumber.substring(length - 4, length);
			activity.tv_banknum.setText(bankNumber);
		} else
			activity.tv_banknum.setText(bankNumber);
		activity.tv_name.setText(bankBean.bank_account_name);
		// The status picks the label and whether the date row shows. Only 3 (payment succeeded)
		// shows fl_date and line_date, and 1, 2 and 4 hide them. Any other value leaves both the
		// label and the date row as they were.
		if (bankBean.status == 1) {
			activity.tv_state.setText("等待打款");
			activity.fl_date.setVisibility(View.GONE);
			activity.line_date.setVisibility(View.GONE);
		} else if (bankBean.status == 2) {
			activity.tv_state.setText("打款中");
			activity.fl_date.setVisibility(View.GONE);
			activity.line_date.setVisibility(View.GONE);
		} else if (bankBean.status == 3) {
			activity.tv_state.setText("打款成功");
			activity.fl_date.setVisibility(View.VISIBLE);
			activity.line_date.setVisibility(View.VISIBLE);
		} else if (bankBean.status == 4) {
			activity.tv_state.setText("打款失败");
			activity.fl_date.setVisibility(View.GONE);
			activity.line_date.setVisibility(View.GONE);
		}
		// update_time is written in every case, even when its row is hidden.
		activity.tv_datetime.setText(bankBean.update_time);
		activity.linear_search_fail.setVisibility(View.GONE);
		activity.contentContainer.setVisibility(View.VISIBLE);
		activity.linear_no_data.setVisibility(View.GONE);
		activity.linear_no_network.setVisibility(View.GONE);
	}

}
