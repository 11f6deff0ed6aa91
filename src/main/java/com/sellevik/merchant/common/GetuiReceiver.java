/*
 * Dispatches push broadcasts by action code. For 10001 it decodes the JSON payload with Gson,
 * saves it to a local FinalDb database and bumps a per-type message count. Then, if this app owns
 * both the top and the base of a task, it shows the count on the order or reservation screen or
 * stores it for later. For 10002 it sends the new client id to the server. The screen choice reads
 * the shared AppConstants.currentTab, where 1 means orders and 2 reservations.
 */
package com.sellevik.merchant.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevik.merchant.activities.OrderActivity;
import com.sellevik.merchant.activities.YuYueActivity;
import com.sellevik.merchant.bean.TransimissionMsgVO;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.net.NetUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;

public class GetuiReceiver extends BroadcastReceiver {

    private static Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle
                .getInt("action");

        String from = "action = " + action;

        switch (bundle.getInt("action")) {
            case 10001:// 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    String data = new String(payload);
                    String json = "Got Payload:" + data;
                    TransimissionMsgVO transimissionMsgVO = gson.fromJson(data, TransimissionMsgVO.class);
                    // Every payload is stored before any type check, so types with no UI handling
                    // below are still kept and counted.
                    FinalDb finalDb = FinalDb.create(context, "DB_MSG_1.db");
                    finalDb.save(transimissionMsgVO);
                    String type = transimissionMsgVO.getType();
                    // The count returned here is the value shown or stored below; ActivityLauncher
                    // keeps the running totals.
                    int count = ActivityLauncher.addMessageCount(context, type);
                    boolean isAppInRootTask = AppUtils.isRootTaskInApp(context);
                    if (isAppInRootTask) {
                        boolean isContainsOrderAdd = "order_add".equals(type);
                        boolean isContainsReserveAdd = "reserve_add".equals(type);
                        if (isContainsOrderAdd) {
                            boolean noTabSelected = AppConstants.currentTab == -1; //1:订单 2:预约
                            boolean orderTabInvisible = AppConstants.currentTab != 1;
                            // The tip shows when no tab is selected (-1) or the order tab is
                            // current. For example, currentTab 2 stores the count in slot 1
                            // instead, while -1 or 1 calls OrderActivity.showTip.
                            if (!noTabSelected && orderTabInvisible) {
                                //不在订单tab不能更新ui，暂存消息数量
                                com.sellevik.merchant.widgets.AppUtils.setPushMsgCount(1, count);
                            } else {
                                OrderActivity.showTip("收到" + count + "个"
                                        + "新订单！ " + "下拉刷新看看");
                            }
                        } else if (isContainsReserveAdd) {
                            boolean noTabSelected = AppConstants.currentTab == -1; //1:订单 2:预约
                            boolean yuYueTabInvisible = AppConstants.currentTab != 2;
                            // Same rule for reservations: currentTab 1 stores the count in slot 2,
                            // while -1 or 2 shows the popup.
                            if (!noTabSelected && yuYueTabInvisible) {
                                //不在预约tab 不能更新ui 暂存消息数量
                                com.sellevik.merchant.widgets.AppUtils.setPushMsgCount(2, count);
                            } else {
                                YuYueActivity.showPopup(
                                        "收到" + count + "个" + "新预约！ " + "下拉刷新看看");


                            }
                        }

                    } else {
                        // tabIndex follows the same numbering as currentTab, with 0 for any other
                        // type.
                        Bundle dataBundle2 = new Bundle();
                        if ("order_add".equals(type)) {
                            dataBundle2.putInt("tabIndex", 1);
                        } else if ("reserve_add".equals(type)) {
                            dataBundle2.putInt("tabIndex", 2);
                        } else {
                            dataBundle2.putInt("tabIndex", 0);
                        }

                    }
                }

                break;
            case 10002:// 获取ClientID
                String cid = bundle.getString("clientid");
                /*当连接成功或者重新连接成功时，SDK会通过本接口返回新的clientid，第三方应用需要将最新cid上传服务器*/

                List<BasicNameValuePair> para = new ArrayList<BasicNameValuePair>();
                BasicNameValuePair pair = new BasicNameValuePair("client_id", cid);
                para.add(pair);
                // Only client_id is sent; SilentFinishCallback receives the reply.
                NetUtil.queryObject(context, null, "https://api.shop.example/v2/account/bind_device", true, para,
                        new SilentFinishCallback());
                break;

            default:
                break;
        }
    }
}
