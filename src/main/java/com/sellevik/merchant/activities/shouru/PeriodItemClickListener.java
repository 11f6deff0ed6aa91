/*
 * Applies a type picked from the popup list by position: marks it selected, sets the toolbar
 * title, closes the dialog, stores flag as position plus one, updates titles and reloads with
 * loading set.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;
import android.widget.AdapterView;

final class PeriodItemClickListener implements AdapterView.OnItemClickListener {
    private DetailDataActivity activity;

    PeriodItemClickListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.typePopup.select(position);
        activity.toolbarTitle.setText(activity.typeNames[position]);
        activity.typeDialog.dismiss();

        activity.flag = position + 1;

        DetailDataActivity.switchType(activity, activity.flag);

        activity.updateTitles(activity.flag);

        activity.loading = true;

        activity.loadIncomeList(activity.flag, activity.page);
    }
}
