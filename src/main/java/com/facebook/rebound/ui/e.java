/*
 * Keeps the configurator in step with the picker. Choosing an entry makes the spring configuration
 * at that same position in mSpringConfigs the selected one, then moves the seek bars to match it.
 * The picker's entries must therefore stay in mSpringConfigs order.
 */
package com.facebook.rebound.ui;

import android.view.View;
import android.widget.AdapterView;

import com.facebook.rebound.i;

final class e implements AdapterView.OnItemSelectedListener {
    private SpringConfiguratorView view;

    private e(SpringConfiguratorView view) {
        this.view = view;
    }

    // The byte parameter only marks this constructor as reachable from other classes of the package.
    e(SpringConfiguratorView view, byte marker) {
        this(view);
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
        this.view.mSelectedSpringConfig = (i) this.view.mSpringConfigs.get(position);
        this.view.updateSeekBarsForSpringConfig(this.view.mSelectedSpringConfig);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
