/*
 * Handles the two buttons of the update dialog using state held by UpdateService: its updateVO
 * decides what the positive button does, isForceUpdate decides whether leaving the dialog ends the
 * app, and httpHandler lets cancel stop a running download.
 */
package com.sellevik.merchant.common.update;

import launcher.ActivityLauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.common.update.UpdateService.UpdateMode;
import com.sellevik.merchant.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

class UpdateDialogClickListener implements UpdateDialog.OnDialogClickListener {
    final UpdateService service;

    private final Context context;

    UpdateDialogClickListener(UpdateService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onCancelClick() {
        // httpHandler is null until a download has started; deleteTaskAndFile removes the file
        // only when the saved task is already marked finished.
        if (null != service.httpHandler) {
            service.httpHandler.stop();
            service.deleteTaskAndFile(service.target);
        }
        service.dialog.setProgress(0);
        service.dialog.dismiss();
        if (service.isForceUpdate) {
            // 强制升级时取消则退出应用
            BaseApplication.exitApp();
        }
    }

    @Override
    public void onPositiveClick() {
        String update_url = service.updateVO.getUpdate_url();
        int update_url_type = service.updateVO.getUpdate_url_type();
        if (!TextUtils.isEmpty(update_url)) {
            // Type 1 downloads in the app and switches the dialog to its progress bar, and type 2
            // hands the link to another screen. Any other type does nothing here apart from the
            // final dismiss in notification mode.
            if (update_url_type == 1) {// 下载升级文档升级
                DialogUtil.showToast(context, "开始下载");
                service.downloadPkg(context, update_url);
                service.dialog.showProgressBar(true);
            } else if (update_url_type == 2) {// 使用浏览器或webview打开链接
                Bundle bundle = new Bundle();
                bundle.putString("url", update_url);
                if (!TextUtils.isEmpty(update_url)) {
                    // A link ending in apk goes to whatever app handles ACTION_VIEW for it; any
                    // other page opens in UpdateWebActivity, which gets the address under the
                    // bundle key url.
                    if (update_url.endsWith("apk")) {
                        Uri uri = Uri.parse(update_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } else {
                        ActivityLauncher.start(context,
                                UpdateWebActivity.class, bundle);
                    }
                    if (service.isForceUpdate) {
                        // 强制升级时退出应用
                        MobclickAgent.onKillProcess(context);
                        BaseApplication.exitApp();
                    }
                } else {
                    DialogUtil.showToast(context, "网页地址为空");
                }
            }
        } else {
            DialogUtil.showToast(context, "升级链接地址为空，无法升级");
        }

        // Only notification mode closes the dialog here; in dialog mode it stays open so the
        // progress bar can show the download.
        if (service.getUpdateMode() == UpdateMode.UPDATE_IN_NOTIFICATION) {
            service.dialog.dismiss();
        }
    }
}
