/*
 * Runs the app's update flow as a shared singleton. start checks the network and asks the server
 * for version info, UpdateInfoCallback may open an UpdateDialog, UpdateDialogClickListener may
 * call downloadPkg, and DownloadCallback shows progress and installs the result. Those classes
 * read and write this object's package-private fields directly, so dialog, updateVO,
 * isForceUpdate, target, httpHandler and updateNotification are state shared between them. One
 * DownloadTask row in a FinalDb database marks an unfinished download; as a ConnectivityListener
 * the service stops the transfer on disconnect and restarts it from that row on reconnect.
 */
package com.sellevik.merchant.common.update;

import android.app.Notification;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.common.AppUtils;
import com.sellevik.merchant.common.ConnectivityListener;
import com.sellevik.merchant.common.ConnectivityMonitor;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.net.NetUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import org.apache.http.message.BasicNameValuePair;

/**
 * 封装了APP的版本升级服务
 */
public class UpdateService implements ConnectivityListener {

    private static final int CODE_NO_NEED_UPDATE = 0;// 不需要升级
    private static final int CODE_NORMAL_UPDATE = 1;// 普通升级
    private static final int CODE_FORCE_UPDATE = 2;// 强制升级

    private FinalDb finalDb;

    // 如果为true 则只在wifi网络升级，默认wifi、移动网络都升级
    private boolean isOnlyWifyUpdate = false;

    /**
     * Set by UpdateInfoCallback from update_type before the dialog opens, then read to hide the
     * cancel button, exit the app on cancel, or install without a notification.
     */
    boolean isForceUpdate = false;

    // 是否需要显示正在加载的提示
    boolean showLoadingTip = true;

    private UpdateMode updateMode = UpdateMode.UPDATE_IN_NOTIFICATION;

    private static UpdateService instance = null;

    UpdateDialog dialog;

    UpdateVO updateVO;

    /**
     * Handle of the latest transfer; it is replaced on every downloadPkg call and stopped on
     * cancel or disconnect.
     */
    HttpHandler<File> httpHandler;

    /**
     * Local path of the latest download; it is empty when external storage was not mounted at that
     * time.
     */
    String target = "";

    private static Random rand = new Random();
    Notification updateNotification;

    /**
     * Created lazily; synchronized so that concurrent first calls get the same object.
     */
    public static synchronized UpdateService getInstance() {
        if (instance == null) {
            instance = new UpdateService();
        }
        return instance;
    }

    public UpdateService() {
        this.showLoadingTip = true;
        // The constructor opens the database and registers with ConnectivityMonitor, so every
        // instance, not only the shared one, gets connectivity callbacks.
        this.finalDb = FinalDb.create(BaseApplication.getContext(), "update.db");
        ConnectivityMonitor.addListener(this);
    }

    /**
     * 添加一个下载任务到数据库
     */
    private void addDownloadTask(DownloadTask task) {
        // Clearing first keeps at most one row, which getDownloadTask relies on because it reads
        // only the first row.
        removeAllTask();
        finalDb.save(task);
    }

    /**
     * 如果存在任务，并且下载完成即状态为1时，删除掉文件及任务
     *
     * @param target 文件的本地路径
     */
    final void deleteTaskAndFile(String target) {
        DownloadTask downloadTask = getDownloadTask();
        if (downloadTask != null && downloadTask.getStatus() == 1) {
            File file = new File(target);
            if (file.exists()) {
                file.delete();
            }
            removeAllTask();
        }
    }

    /**
     * 下载更新文档
     *
     * @param context Context
     * @param url     下载url
     */
    final void downloadPkg(final Context context, String url) {
        FinalHttp fh = new FinalHttp();
        this.target = getTarget(url);
        if (!TextUtils.isEmpty(target)) {
            // Clears an earlier finished task, then saves a new row with status 0 so onConnect can
            // restart this download after the network returns.
            deleteTaskAndFile(target);
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.setStatus(0);
            downloadTask.setUrl(url);
            addDownloadTask(downloadTask);
            this.httpHandler = fh.download(url, target, true,
                    new DownloadCallback(this, context));
        } else {
            DialogUtil.showToast(context, "请检查SDcard是否正确安装");
        }
    }

    /**
     * 获取下载任务
     */
    private DownloadTask getDownloadTask() {
        List<DownloadTask> allTasks = finalDb.findAll(DownloadTask.class);
        if (allTasks != null && allTasks.size() > 0) {
            return allTasks.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获取版本信息
     *
     * @param context Context
     */
    private void getUpdateInfo(final Context context) {
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("channel_id", AppUtils
                .getChannelId(context) + ""));
        // The loading text is null when showLoadingTip is false; the reply goes to
        // UpdateInfoCallback.
        NetUtil.queryObjectByGet(
                context,
                (isShowLoadingTip() ? "正在获取" : null),
                "https://api.shop.example/v2/app/upgrade", paramsList, UpdateVO.class,
                new UpdateInfoCallback(this, context));
    }

    /**
     * 移除所有下载任务
     */
    final void removeAllTask() {
        finalDb.deleteAll(DownloadTask.class);
    }

    /**
     * 根据升级链接显示不同的升级对话框
     *
     * @param context Context
     */
    final void showUpdateDialog(Context context) {
        // A new dialog is built on every call and replaces the reference used by the listener and
        // by DownloadCallback.
        dialog = new UpdateDialog(context);
        if (updateVO != null) {
            dialog.setTitle(updateVO.getUpdate_title());
            dialog.setContent(updateVO.getUpdate_content());
        }
        // 为对话框设置监听器
        dialog.setOnDialogClickListener(new UpdateDialogClickListener(this, context));
        dialog.show();
        if (isForceUpdate) {
            // 隐藏取消按钮
            dialog.showCancelBtn(false);
        }
    }

    /**
     * 更新下载状态
     *
     * @param status 状态 1为下载完成 0 为下载中
     */
    final void updateDownloadTaskStatus(int status) {
        try {
            DownloadTask downloadTask = getDownloadTask();
            // With no row, getDownloadTask returns null and the exception is swallowed, so the
            // call has no effect.
            downloadTask.setStatus(status);
            finalDb.update(downloadTask);
        } catch (Exception e) {
        }
    }

    /**
     * 目标文件
     *
     * @param url 下载文件的url
     */
    public String getTarget(String url) {
        String strTarget = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            strTarget = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/星河商户/";
            File f = new File(strTarget);
            if (!f.exists()) {
                f.mkdirs();
            }
            // The file name is AV, then a random five-digit number from 10000 to 99999, then the
            // last path segment of the URL; for a URL ending in /app.apk it could be
            // AV12345app.apk in the fixed folder. The empty file is created here, before any
            // download starts.
            strTarget = strTarget + "AV" + (rand.nextInt(90000) + 10000)
                    + url.substring(url.lastIndexOf("/") + 1);
            File t = new File(strTarget);
            try {
                t.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strTarget;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public boolean isOnlyWifyUpdate() {
        return isOnlyWifyUpdate;
    }

    public boolean isShowLoadingTip() {
        return showLoadingTip;
    }

    @Override
    public void onConnect(int type) {
        // Status 0 means a download was recorded but never finished or cleared; it is restarted
        // from its saved URL with the application context, under a new random file name.
        DownloadTask downloadTask = getDownloadTask();
        if (downloadTask != null && downloadTask.getStatus() == 0) {
            downloadPkg(BaseApplication.getContext(), downloadTask.getUrl());
        }
    }

    @Override
    public void onDisconnect() {
        // Only stops the transfer; the task row is left as it was.
        if (null != httpHandler) {
            httpHandler.stop();
        }
    }

    public void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setOnlyWifyUpdate(boolean isOnlyWifyUpdate) {
        this.isOnlyWifyUpdate = isOnlyWifyUpdate;
    }

    public void setShowLoadingTip(boolean showLoadingTip) {
        this.showLoadingTip = showLoadingTip;
    }

    /**
     * 设置升级方式，目前总是使用通知栏
     */
    public void setUpdateMode(UpdateMode updateMode) {
        this.updateMode = UpdateMode.UPDATE_IN_NOTIFICATION;
    }

    /**
     * 开始升级服务，默认在通知栏升级
     *
     * @param context Context
     */
    public void start(Context context) {
        // With the wifi-only flag set and no wifi, the check is skipped silently, without the
        // offline toast.
        if (NetUtil.isNetworkConnected(context)) {
            if (isOnlyWifyUpdate) {
                if (NetUtil.isWifiConnected(context)) {
                    getUpdateInfo(context);
                }
            } else {
                getUpdateInfo(context);
            }
        } else {
            DialogUtil.showToast(context, "网络未连接，请检查您的网络");
        }
    }

    /**
     * 开始升级服务
     *
     * @param context  Context
     * @param uodeMode 升级方式
     */
    public void start(Context context, UpdateMode uodeMode) {
        setUpdateMode(uodeMode);
        start(context);
    }

    /**
     * 开始升级服务，默认在通知栏升级
     *
     * @param context         Context
     * @param showLoadingTips 检测版本时是否显示正在loading
     */
    public void start(Context context, UpdateMode uodeMode,
                      boolean showLoadingTips) {
        // Both setters run before start, so getUpdateInfo and UpdateInfoCallback already see the
        // new showLoadingTip value.
        setShowLoadingTip(showLoadingTips);
        setUpdateMode(uodeMode);
        start(context);
    }

    /**
     * 升级方式：弹窗或通知栏
     */
    public enum UpdateMode {
        UPDATE_IN_DIALOG, UPDATE_IN_NOTIFICATION;
    }
}
