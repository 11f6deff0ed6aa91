/*
 * Applies a choice from the appointment filter dialog. It marks the row as chosen in the dialog
 * and maps its position to a status code. It then sets the empty-result message and reloads the
 * list with that filter.
 */
package com.sellevik.merchant.activities;

import android.view.View;
import android.widget.AdapterView;

final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {
    private YuYueActivity activity;

    AppointmentItemClickListener(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.filterDialog.selectItem(position);
        // Positions 0 to 4 map to status -1, 1, 3, 4 and 2, so the fifth row (position 4) selects
        // status 2. A position beyond 4 keeps the previous status but still reloads.
        switch (position + 1) {
            case 1:
                YuYueActivity.selectStatus(activity, -1);
                break;
            case 2:
                YuYueActivity.selectStatus(activity, 1);
                break;
            case 3:
                YuYueActivity.selectStatus(activity, 3);
                break;
            case 4:
                YuYueActivity.selectStatus(activity, 4);
                break;
            case 5:
                YuYueActivity.selectStatus(activity, 2);
                break;
        }
        // The text is set before loading, so an empty result shows this message rather than an
        // earlier one.
        activity.noDataText.setText("没有找到预约记录，请重新查找!");
        activity.loadData();
    }
}
