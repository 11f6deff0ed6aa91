/*
 * A base activity with no title bar that attaches the Slidr swipe-to-dismiss gesture from the left
 * edge and registers itself with BaseApplication.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.sellevik.merchant.application.BaseApplication;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

public class SlidrActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first because requestWindowFeature must come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        SlidrConfig.Builder builder = new SlidrConfig.Builder();
        builder.sensitivity(0.3F);
        builder.position(SlidrPosition.LEFT);
        Slidr.attach(this, builder.build());
        BaseApplication.addActivity(this);
    }
}
