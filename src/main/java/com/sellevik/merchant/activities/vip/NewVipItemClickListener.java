/*
 * Opens the detail screen for a tapped date row and passes that row's date and count as extras.
 */
package com.sellevik.merchant.activities.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.bean.NewVipVO;

import launcher.ActivityLauncher;

final class NewVipItemClickListener implements AdapterView.OnItemClickListener {

    private NewVipActivity activity;

    NewVipItemClickListener(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position == 0) {
            return;
        }
        // The adapter index is the list position minus one, because of the header. Tapping
        // position 3 reads adapter item 2.
        NewVipVO item = (NewVipVO) activity.mAdapter.getItem(position - 1);
        // Rows with a count of zero open nothing.
        if (item.getCount() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", item.getDate());
        // The count travels as a string, and the detail screen shows it followed by a unit.
        bundle.putString("count", item.getCount() + "");
        ActivityLauncher.startActivity(activity.mContext, NewVipDetailActivity.class, bundle);
    }
}
