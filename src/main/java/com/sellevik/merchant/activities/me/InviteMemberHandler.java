/*
 * Receives results from InviteQrDownloadThread on the looper of the thread that constructed this
 * handler, and updates the invite page from them.
 */
package com.sellevik.merchant.activities.me;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class InviteMemberHandler extends Handler {
    
    private InviteMemberAtivity activity;
    
    InviteMemberHandler(InviteMemberAtivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg!=null){
            switch (msg.what) {
            // what 1 carries the finished QR bitmap in obj and shows the page that
            // InviteCodeCallback hid.
            case 1:// 二维码图片合成成功，显示出来
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.qrImageView.setImageBitmap(bitmap);
                activity.rootLayout.setVisibility(View.VISIBLE);
                break;
            case 2:// 下载商户LOGO失败
                activity.showQrFallback();
                break;
            // Other message codes are ignored.
            default:
                break;
            }
        }
    }
}
