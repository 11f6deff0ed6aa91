/*
 * Applies a pull-to-refresh reply to SearchAppointmentActivity. A reply with rows replaces the
 * activity's entities and marks the refresh done. An empty reply, or a no-network start, shows the
 * tip layout in place of the list. Failures and null replies change nothing.
 */
package com.sellevik.merchant.activities.appointment;

import android.widget.LinearLayout;

import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;

import java.util.List;

import zrc.widget.ZrcListView;

final class AppointmentRefreshCallback implements FinishCallback {
	private AppointmentRefreshListener listener;

	AppointmentRefreshCallback(AppointmentRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onStart(int requestCode) {
		// Only the no-network start code changes the views; any other start code leaves them as
		// they are.
		if (requestCode == NetUtil.CODE_NO_NETWORK) {
			listener.activity.tipLayout.setVisibility(LinearLayout.VISIBLE);
			listener.activity.listView.setVisibility(ZrcListView.GONE);
		}
	}

	@Override
	public final void onFail(int requestCode, String msg) {

	}

	@Override
	public final void onSuccess(Object data) {
		AppointmentList entity = (AppointmentList) data;
		if (entity != null) {
			if (entity.getList().size() <= 0) {
				listener.activity.tipLayout.setVisibility(LinearLayout.VISIBLE);
				listener.activity.listView.setVisibility(ZrcListView.GONE);
			}
			else {
				listener.activity.tipLayout.setVisibility(LinearLayout.GONE);
				listener.activity.listView.setVisibility(ZrcListView.VISIBLE);
				List<AppointmentEntity> entities = entity.getList();
				if (entities != null && entities.size() > 0) {
					// The list is cleared before adding, so the refreshed first page replaces the
					// earlier rows instead of extending them.
					listener.activity.entities.clear();
					listener.activity.entities.addAll(entities);
					listener.activity.updateList();
				}
				listener.activity.listView.setRefreshSuccess("刷新成功");
			}
		}
	}

}
