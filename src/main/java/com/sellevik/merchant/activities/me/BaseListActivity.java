/*
 * Shows a list screen with a fixed "title" heading, a back button handled by BaseListCloseListener
 * and the top-right button hidden. The list uses StoreInfoAdapter over a list of string maps,
 * wrapped in an adapter that animates items in from the bottom. The map list starts empty and
 * nothing in this class adds to it.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.StoreInfoAdapter;
import com.sellevik.merchant.application.BaseApplication;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基础适配
 *
 */
public class BaseListActivity extends Activity {

    private Context context;

    private ListView listView;

    private List<Map<String, String>> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseApplication.a(this);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_channel_info);
        findViewById(R.id.btn_top_left).setOnClickListener(new BaseListCloseListener(this));
        findViewById(R.id.btn_top_right).setVisibility(View.INVISIBLE);
        TextView text = (TextView) findViewById(R.id.label_title);
        text.setText("title");
        listView = (ListView) findViewById(R.id.dataList);
        items = new ArrayList<Map<String, String>>();
        StoreInfoAdapter storeInfoAdapter = new StoreInfoAdapter(context, items);
        SwingBottomInAnimationAdapter swingBottomInAnimAdapter = new SwingBottomInAnimationAdapter(storeInfoAdapter);
        swingBottomInAnimAdapter.setAbsListView(listView);
        listView.setAdapter(swingBottomInAnimAdapter);
    }
}
