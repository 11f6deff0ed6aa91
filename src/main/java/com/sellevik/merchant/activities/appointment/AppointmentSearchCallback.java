/*
 * Applies a keyword-search reply to SearchAppointmentActivity. When the server reports zero
 * results it shows the tip layout and hides the list; otherwise it replaces the activity's rows
 * with the returned page. Failures and null replies change nothing.
 */
package com.sellevik.merchant.activities.appointment;

import android.widget.LinearLayout;

import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;

import java.util.List;

import zrc.widget.ZrcListView;

final class AppointmentSearchCallback implements FinishCallback {
	private SearchAppointmentActivity activity;

	AppointmentSearchCallback(SearchAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(int requestCode) {
		if (requestCode == NetUtil.CODE_NO_NETWORK) {
			activity.tipLayout.setVisibility(LinearLayout.VISIBLE);
			activity.listView.setVisibility(ZrcListView.GONE);
		}
	}

	@Override
	public final void onFail(int requestCode, String msg) {

	}

	@Override
	public final void onSuccess(Object data) {
		AppointmentList entity = (AppointmentList) data;
		if (entity != null) {
			// Here an empty result is judged by total_count, while the refresh callback judges it
			// by the size of the returned list.
			if (entity.getTotal_count() == 0) {
				activity.tipLayout.setVisibility(LinearLayout.VISIBLE);
				activity.listView.setVisibility(ZrcListView.GONE);
			}
			else {
				activity.tipLayout.setVisibility(LinearLayout.GONE);
				activity.listView.setVisibility(ZrcListView.VISIBLE);
				List<AppointmentEntity> entities = entity.getList();
				// If total_count is positive but the list is null or empty, the rows the activity
				// already holds stay, and the list is still marked refreshed.
				if (entities != null && entities.size() > 0) {
					activity.entities.clear();
					activity.entities.addAll(entities);
					activity.updateList();
				}
				activity.listView.setRefreshSuccess("刷新成功");
			}
		}
	}

}
