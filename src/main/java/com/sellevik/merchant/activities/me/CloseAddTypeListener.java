/*
 * Click listener that only finishes AddGoodTypeActivity, with no request sent and no result set.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

final class CloseAddTypeListener implements View.OnClickListener {

    private AddGoodTypeActivity activity;
    
    CloseAddTypeListener(AddGoodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
