/*
 * Receives FinalHttp download events for an update package and passes them on to the UpdateService
 * that started the download. onStart creates the progress notification and stores it on the
 * service, and onLoading sends byte counts to that notification or to the dialog, depending on the
 * service's mode. onSuccess and onFailure end the download, and both end with removeAllTask, so
 * the saved DownloadTask row is gone and UpdateService.onConnect will not restart it.
 */
package com.sellevik.merchant.common.update;

import android.content.Context;

import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.common.update.UpdateService.UpdateMode;
import com.sellevik.merchant.util.DialogUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallback extends AjaxCallBack<File> {

    final UpdateService service;

    private final Context context;

    DownloadCallback(UpdateService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A failed download also clears the task table, so it is not retried on the next reconnect
        // and the user must start the update again.
        DialogUtil.showToast(context, "下载失败，请稍后重试");
        service.removeAllTask();
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        if (service.getUpdateMode() == UpdateMode.UPDATE_IN_DIALOG) {
            // The arguments go in the order (current, count), the reverse of the order onLoading
            // receives them.
            service.dialog.updateProgress(current, count);
        } else {
            if (service.getUpdateMode() == UpdateMode.UPDATE_IN_NOTIFICATION) {
                // 通知栏显示下载进度
                UpdateNotificationManager.getInstance().update(
                        service.updateNotification, current, count);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (service.getUpdateMode() == UpdateMode.UPDATE_IN_NOTIFICATION) {
            // 在通知栏显示下载进度
            service.updateNotification = UpdateNotificationManager
                    .getInstance().showNotification();
        }
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        if (file != null) {
            // Marks the saved task finished before acting on the file, although removeAllTask at
            // the end deletes the row anyway.
            service.updateDownloadTaskStatus(1);
            if (service.getUpdateMode() == UpdateMode.UPDATE_IN_DIALOG) {
                // Only a path ending in apk goes to the installer; any other file is just reported
                // with its location.
                if (file.getAbsolutePath().endsWith("apk")) {
                    ApkManager.install(context, file.getAbsolutePath());
                } else {
                    DialogUtil.showToast(context, "文件下载完成，保存在："
                            + file.getAbsolutePath());
                }
            } else {
                if (service.getUpdateMode() == UpdateMode.UPDATE_IN_NOTIFICATION) {// 在通知栏提示安装
                    // A forced update skips the install notification and starts the installer at
                    // once.
                    if (service.isForceUpdate) {
                        // 直接安装
                        ApkManager.install(context, file.getAbsolutePath());
                    } else {
                        UpdateNotificationManager
                                .getInstance()
                                .showInstallNotification(
                                        BaseApplication.getContext(),
                                        "下载完成，您可以安装更新了", "点击安装",
                                        file.getAbsolutePath());
                    }
                }
            }
        } else {
            DialogUtil.showToast(context, "下载内容为空");
        }
        service.removeAllTask();
    }
}
