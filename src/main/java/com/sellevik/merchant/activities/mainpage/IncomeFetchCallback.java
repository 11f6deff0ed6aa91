/*
 * Handles the home page's income request. Clicks are blocked while the request runs, and the JSON
 * reply is parsed into income figures plus a separate turnover value. On success or failure the
 * code closes the refresh header, rebinds scrolling and re-enables clicks. A failure shows zero
 * turnover.
 */
package com.sellevik.merchant.activities.mainpage;

import com.sellevik.merchant.bean.IncomeVO;
import com.sellevik.merchant.net.NetUtil.FinishCallback;

import org.json.JSONObject;

final class IncomeFetchCallback implements FinishCallback {


	private HomePageAcitity page;
	
	IncomeFetchCallback(HomePageAcitity aHomePageActivity) {
		this.page = aHomePageActivity;
	}

	@Override
	public final void onFail(int arg0, String arg1) {
		page.refreshLayout.refreshComplete();

		page.showTurnover(0.0);
	
		page.bindScrollListener();
		page.clickable = true;
	}

	@Override
	public final void onStart(int arg0) {
		page.clickable = false;
	}

	@Override
	public final void onSuccess(Object rst) {
		String jsonStr = (String) rst;
		try {
			JSONObject o1 = new JSONObject(jsonStr);

			IncomeVO income = new IncomeVO();
			income.setTurnover(o1.getDouble("operate_money"));
			income.setRebate(o1.getDouble("rebate_money"));
			income.setBindMemberCount(o1.getInt("bind_member_count"));

			page.showIncome(income);

			Double yingyee = o1.getDouble("income_money");
			page.refreshLayout.refreshComplete();
			page.showTurnover(yingyee);
		    page.bindScrollListener();
			page.clickable = true;

		} catch (Exception e) {
			// A missing key or malformed JSON ends up here, so a parse error resets the page the
			// same way a network failure does.
			onFail(0, e.getMessage());
		}
	}
}
