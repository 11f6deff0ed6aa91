/*
 * Opens the detail screen for a tapped search result.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.bean.StaffVO;

/**
 * 员工列表 点击监听事件
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private SearchStaffAcitity activity;

    SearchItemClickListener(SearchStaffAcitity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index,
            long id) {
        // The row is read from the adapter at the clicked index, so the adapter must hold StaffVO
        // entries.
        StaffVO staffVO = (StaffVO) activity.staffAdapter.getItem(index);
        Intent intent = new Intent(activity.mContext, SeeStaffDetailActivity.class);
        // Only the employee_auth_id extra is sent here, whereas the staff list also passes name,
        // phone and position.
        intent.putExtra("employee_auth_id", staffVO.getEmployee_auth_id());
        activity.startActivity(intent);
    }

}
