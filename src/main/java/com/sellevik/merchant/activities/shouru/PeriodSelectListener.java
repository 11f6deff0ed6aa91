/*
 * Applies a type picked by position: sets the toolbar title, closes the dialog, stores flag as
 * position plus one, updates titles, reports a statistics event and reloads the list. It leaves
 * the loading flag as it was.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.util.StatisticsManager;

final class PeriodSelectListener implements AdapterView.OnItemClickListener {
    private DetailDataActivity activity;

    PeriodSelectListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.toolbarTitle.setText(activity.typeNames[position]);
        activity.typeDialog.dismiss();
        activity.flag = position + 1;

        activity.toolbarTitle.setText(activity.typeNames[position]);
        DetailDataActivity.switchType(activity, activity.flag);

        activity.updateTitles(activity.flag);

        // The event value is the new flag as text; position 1 reports "2".
        StatisticsManager.getInstance().reportEvent(activity.mContext, "income_detail", activity.flag + "");

        activity.loadIncomeList(activity.flag, activity.page);
    }
}
