package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class CashListCallback implements FinishNetCallback<CashListBean> {
	private BusinessIncomeLoadMoreListener loadMoreListener;

	CashListCallback(BusinessIncomeLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	@Override
	public final void onFinish(int code, String msg, List<CashListBean> beans) {
		if (beans == null) {
			// 没有更多页了
			if (loadMoreListener.activity.loadState < 3) {
				loadMoreListener.activity.loadState += 1;
				DialogUtil.showToast(loadMoreListener.activity.mContext,
						"没有更多记录了哦");
			}
		}
	}

	@Override
	public final void onStart(int loadMode) {
		// 65539 is the load mode on which this callback shows the no-network layout and hides all
		// the others.
		if (loadMode == 65539) {
			loadMoreListener.activity.noNetworkLayout.setVisibility(View.VISIBLE);
			loadMoreListener.activity.noDataLayout.setVisibility(View.GONE);
			loadMoreListener.activity.requestFailureLayout.setVisibility(View.GONE);
			loadMoreListener.activity.recordContainer.setVisibility(View.GONE);
			loadMoreListener.activity.recordList.setVisibility(View.GONE);
		}
	}
}
