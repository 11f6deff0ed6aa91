/*
 * Opens SeeStaffDetailActivity for a tapped row of StaffListActivity, passing the staff member's
 * id, name, phone and position as extras.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.bean.StaffVO;

/**
 * 员工列表 点击监听事件
 */
final class StaffItemClickListener implements AdapterView.OnItemClickListener {
    private StaffListActivity activity;

    StaffItemClickListener(StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index,
            long id) {
        // Casts the adapter item to StaffVO, so staffAdapter must hold StaffVO rows.
        StaffVO staffVO = (StaffVO) activity.staffAdapter.getItem(index);
        Intent intent = new Intent(activity.mContext, SeeStaffDetailActivity.class);
        intent.putExtra("employee_auth_id", staffVO.getEmployee_auth_id());
        intent.putExtra("staffName", staffVO.getName());
        intent.putExtra("staffPhone", staffVO.getMobile());
        // The key is spelled staffPositon, and the detail screen must read it under that exact
        // spelling.
        intent.putExtra("staffPositon", staffVO.getPosition());
        activity.startActivity(intent);
    }

}
