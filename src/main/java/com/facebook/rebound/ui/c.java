/*
 * Writes seek-bar moves into SpringConfiguratorView's selected spring configuration. It tells the
 * tension bar from the friction bar by reference and scales the progress to a value. That value
 * goes through ActivityLauncher, is stored on mSelectedSpringConfig, and is echoed in the matching
 * label. Both checks are plain ifs, so a bar that is neither reference changes nothing.
 */
package com.facebook.rebound.ui;

import android.widget.SeekBar;

import converter.ActivityLauncher;

final class c implements SeekBar.OnSeekBarChangeListener {
    private SpringConfiguratorView configuratorView;

    private c(SpringConfiguratorView view) {
        configuratorView = view;
    }

    // The byte parameter only marks this constructor as reachable from other classes of the package.
    c(SpringConfiguratorView view, byte marker) {
        this(view);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == configuratorView.mTensionSeekBar) {
            // Each 100000 steps of progress add 200 to the tension, so a progress of 50000 gives
            // 100.0 and the label reads "T:" followed by that value in DECIMAL_FORMAT.
            float newTension = progress * 200.0f / 100000.0f + 0.0f;
            configuratorView.mSelectedSpringConfig.b_3 = ActivityLauncher.toTension(newTension);
            String label = SpringConfiguratorView.DECIMAL_FORMAT.format((double)newTension);
            configuratorView.mTensionLabel.setText("T:" + label);
        }
        if (seekBar == configuratorView.mFrictionSeekBar) {
            // Friction scales by 50 per 100000 steps, so a progress of 50000 gives 25.0, labelled
            // with an "F:" prefix.
            float newFriction = progress * 50.0f / 100000.0f + 0.0f;
            configuratorView.mSelectedSpringConfig.a_3 = ActivityLauncher.toFriction(newFriction);
            String label = SpringConfiguratorView.DECIMAL_FORMAT.format((double)newFriction);
            configuratorView.mFrictionLabel.setText("F:" + label);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
