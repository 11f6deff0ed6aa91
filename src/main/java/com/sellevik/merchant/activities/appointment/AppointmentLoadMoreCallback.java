package com.sellevik.merchant.activities.appointment;

import android.widget.LinearLayout;

import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

import zrc.widget.ZrcListView;

/**
 * Handles a load-more response: rows are added to the end of the list and the next page may load;
 * an empty page ends loading with a toast.
 */
final class AppointmentLoadMoreCallback implements FinishCallback {
	private AppointmentLoadMoreListener listener;

	AppointmentLoadMoreCallback(AppointmentLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onStart(int requestCode) {
		if (requestCode == NetUtil.CODE_NO_NETWORK) {
			listener.activity.tipLayout.setVisibility(LinearLayout.VISIBLE);
			listener.activity.listView.setVisibility(ZrcListView.GONE);
		}
	}

	@Override
	public final void onFail(int requestCode, String msg) {
		// Loading stops until a refresh or a new search, which start again at page 1.
		listener.activity.listView.stopLoadMore();
	}

	@Override
	public final void onSuccess(Object data) {
		AppointmentList entity = (AppointmentList) data;
		if (entity != null) {
			// An empty page stops the load-more indicator and leaves the rows already shown.
			if (entity.getList().size() <= 0) {
				listener.activity.listView.stopLoadMore();
				DialogUtil.showToast(listener.activity.mContext, "亲，没有更多的数据可加载");
			}
			else {
				listener.activity.tipLayout.setVisibility(LinearLayout.GONE);
				listener.activity.listView.setVisibility(ZrcListView.VISIBLE);
				List<AppointmentEntity> entities = entity.getList();
				if (entities != null && entities.size() > 0) {
					if (entities.size() > 0) {
						// Adds to the list and does not clear it, so earlier pages stay in place.
						listener.activity.entities.addAll(entities);
						listener.activity.updateList();
					}
				}
				listener.activity.listView.setLoadMoreSuccess();
			}
		}
	}

}
