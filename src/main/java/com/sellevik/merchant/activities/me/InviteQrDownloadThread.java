/*
 * Downloads the merchant logo off the calling thread and builds a 180 by 180 QR code of the invite
 * URL with the logo in it. It then sends the result to the activity's handler as what 1, or as
 * what 2 when the download returns nothing.
 */
package com.sellevik.merchant.activities.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import launcher.ActivityLauncher;

import com.sellevik.merchant.net.NetUtil;

final class InviteQrDownloadThread extends Thread {

    private InviteMemberAtivity activity;

    InviteQrDownloadThread(InviteMemberAtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte[] logoBytes = NetUtil.downImage(activity.merLogoUrl, activity.mContext);
        Message msg = Message.obtain();// 定义一个Message传递给handler
        // Success depends only on the download; bytes that fail to decode into a bitmap still take
        // this branch.
        if (logoBytes != null) {
            Bitmap logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
            // 用商户LOGO合成邀请链接的二维码
            Bitmap bitmap = ActivityLauncher.createQrCode(activity.mContext, activity.inviteUrl, 180, 180, logoBitmap);
            msg.what = 1;// 发送一个Message传递给handler，其中1表示“成功”
            msg.obj = bitmap;// 可以将Bitmap等对象放在Message中
            activity.handler.sendMessage(msg);
        } else { // LOGO下载失败
            msg.what = 2;// 发送一个Message传递给handler，其中2表示“失败”
            activity.handler.sendMessage(msg);
        }
    }

}
