/*
 * Click listener that closes its BaseListActivity by calling finish, whichever view it is attached
 * to.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

final class BaseListCloseListener implements View.OnClickListener {
    
    private BaseListActivity activity;
    
    BaseListCloseListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
    
}
