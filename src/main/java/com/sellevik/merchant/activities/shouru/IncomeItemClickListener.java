/*
 * Opens a drill-down screen for a tapped row, chosen by the activity's flag: flag 2 opens the bill
 * detail for that row's date, and flag 3 opens IncomeDetailActivity for that date and flag. Any
 * other flag does nothing.
 */
package com.sellevik.merchant.activities.shouru;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.activities.bills.BillDetailActivity;
import com.sellevik.merchant.bean.IncomeValueBean;

import launcher.ActivityLauncher;

final class IncomeItemClickListener implements AdapterView.OnItemClickListener {
    private DetailDataActivity activity;

    IncomeItemClickListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and rows map to position minus one, so position 1 reads incomeList
        // element 0; the list is treated as having one row before the data.
        if (position > 0) {
            if (activity.flag == 2) {
                //跳转到营业详细
                Bundle bundle = new Bundle();
                // The bill detail screen takes the date under the key time, while
                // IncomeDetailActivity reads date and flag.
                bundle.putString("time", ((IncomeValueBean) activity.incomeList.get(position - 1)).getDate());
                ActivityLauncher.start(activity.mContext, BillDetailActivity.class, bundle);

            } else if (activity.flag == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("date", ((IncomeValueBean) activity.incomeList.get(position - 1)).getDate());
                bundle.putInt("flag", activity.flag);
                ActivityLauncher.start(activity.mContext, IncomeDetailActivity.class, bundle);
            }
        }
    }
}
