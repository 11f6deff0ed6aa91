/*
 * Two-tab exchange record screen: a ViewPager holding two ExchangeItemListFragment pages for
 * product types 1 and 2, and a RadioGroup of tabs kept in step with the pager by listener classes
 * that hold this activity. An indicator line is sized to half the screen, one tab's width. The
 * starting tab and an optional message id come from the launching extras, and a message id other
 * than "0" is broadcast in doBusiness.
 */
package com.sellevik.merchant.activities.gold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录界面
 */
public class ExchangeListActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;//viewpager组件
    RadioGroup radioGroup;
    private MyFragmentPagerAdapter pagerAdapter;//viewPager的adapter
    private ExchangeItemListFragment firstFragment;//兑换记录列表
    private ExchangeItemListFragment secondFragment;//兑换记录列表
    private int initialPosition = 0;//初始位置
    int tabWidth;
    int halfScreenWidth;//占屏幕一半的宽度，用来设置分页条的宽度
    ImageView indicatorLine;//分页导航条
    int tabIndex;
    private String msgId;

    @Override
    public int bindLayout() {
        return R.layout.activity_exchange_list;
    }

    @Override
    public void doBusiness(Context context) {
        //广播消息id
        if(!"0".equals(msgId) && msgId!=null){
            Intent intent = new Intent("ab77551d822d1b631a178e1a11699795");
            intent.putExtra("msgId",msgId);
            sendBroadcast(intent);
        }
    }

    @Override
    public void initView(View view) {
        indicatorLine = (ImageView)findViewById(R.id.indicator_line);//分页导航条
        //设置分页导航条的宽度为屏幕一半
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division, e.g. a 1080-pixel wide screen gives 540 and so does 1081; the line
        // spans one of the two tabs.
        halfScreenWidth = (dm.widthPixels / 2) ;
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams)indicatorLine.getLayoutParams();//取控件当前的布局参数
        para.width = (int) (halfScreenWidth);
        indicatorLine.setLayoutParams(para);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // "myPosition" picks both the checked tab and the first page shown, so it should
                // be 0 or 1 to match the two pages.
                initialPosition = bundle.getInt("myPosition", 0);
                msgId = bundle.getString("msgId","0");
            }
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> list = new ArrayList<Fragment>();
        //第一项兑换记录列表
        firstFragment = (ExchangeItemListFragment)ExchangeItemListFragment.newInstance();
        // Each type is set right after creation, before the pager adds the fragment, so each tab's
        // first request already carries its type.
        firstFragment.setProductType(1);
        list.add(firstFragment);
        //第二项兑换记录列表
        secondFragment = (ExchangeItemListFragment) ExchangeItemListFragment.newInstance();
        secondFragment.setProductType(2);
        list.add(secondFragment);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The same position indexes the group's children and the pager's pages, so the tab buttons
        // are taken in page order.
        RadioButton rb = (RadioButton) radioGroup.getChildAt(initialPosition);
        rb.setChecked(true);
        //对tab单击的监听
        radioGroup.setOnCheckedChangeListener(new ExchangeTabCheckedListener(this));
        //对pager滑动的监听
        viewPager.setOnPageChangeListener(new ExchangeTabPageChangeListener(this));


        findViewById(R.id.btn_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("兑换记录");
        //配置初始选中点
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

}
