/*
 * Maps a tapped share row to its item's getPostion value and passes that to the activity's share
 * handler, rather than passing the raw row position.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;
import android.widget.AdapterView;

final class InviteItemClickListener implements AdapterView.OnItemClickListener {
    
    private InviteMemberAtivity activity;
    
    InviteItemClickListener(InviteMemberAtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.handleShareItemClick(activity.shareItems.get(position).getPostion());
    }

}
