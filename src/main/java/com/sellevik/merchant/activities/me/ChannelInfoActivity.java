/*
 * Displays a channel's full name, worker name and service phone from a ChannelVO passed in the
 * launching intent's extras under "channelVO". The layout comes from bindLayout and all setup
 * happens in initView, while doBusiness is empty.
 */
package com.sellevik.merchant.activities.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.ChannelVO;

public class ChannelInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 渠道名称
     */
    private TextView channelNameText;

    /**
     * 业务员姓名
     */
    private TextView workerNameText;

    /**
     * 客服电话
     */
    private TextView servicePhoneText;

    /**
     * 渠道信息
     */
    private ChannelVO channel;

    private TextView titleText;

    @Override
    public int bindLayout() {
        return R.layout.activity_channel_info;
    }

    @Override
    public void initView(View parentView) {
        channelNameText = (TextView) parentView.findViewById(R.id.text_channel_name);
        workerNameText = (TextView) parentView.findViewById(R.id.text_worker_name);
        servicePhoneText = (TextView) parentView.findViewById(R.id.text_service_phone);
        titleText = (TextView) parentView.findViewById(R.id.tv_title);
        titleText.setText("渠道商信息");
        View left = parentView.findViewById(R.id.btn_left);
        left.setOnClickListener(this);
        // The extras must hold a serializable ChannelVO under "channelVO". With no extras or no
        // such entry, the calls below throw NullPointerException.
        Bundle bundle = getIntent().getExtras();
        channel = (ChannelVO) bundle.getSerializable("channelVO");
        channelNameText.setText(channel.getFullName());
        workerNameText.setText(channel.getName());
        servicePhoneText.setText(channel.getMobileNumber());
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void onClick(View v) {
        // Only the top-left button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

}
