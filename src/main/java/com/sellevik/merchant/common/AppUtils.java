/*
 * Static helpers that read app metadata, describe a timestamp relative to now and inspect running
 * tasks through ActivityManager. formatRelativeTime depends on the shared dateTimeFormat. Of the
 * task checks, isTopActivityInApp and isRootTaskInApp scan up to 100 tasks, while
 * isAppInBackground looks only at the front one. GetTipReceiver and GetuiReceiver use these checks
 * to choose between in-app updates and notifications.
 */
package com.sellevik.merchant.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.fcuh.merchant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class AppUtils {

    /**
     * Used both to parse and to reformat in formatRelativeTime; the pattern has minute precision,
     * so parsed times never carry seconds.
     */
    final public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    static {
        new SimpleDateFormat("HH:mm");
    }


    /**
     * The text of R.string.channel is used as the meta-data key, so that resource must name an int
     * meta-data entry; otherwise the result is 0.
     */
    public static int getChannelId(Context context) {
        String channel = context.getResources().getString(R.string.channel);
        int channelId = getMetaDataInt(context, channel);
        return channelId;
    }

    private static int getMetaDataInt(Context context, String key) {
        int value = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the key is absent or not an int, and a missing package
            // also leaves value at 0, so 0 is the fallback in both cases.
            value = applicationInfo.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatRelativeTime(String updateTime) {
        String result = null;
        try {
            Date d = new Date();
            long now = d.getTime();
            Date smsDate = dateTimeFormat.parse(updateTime);
            long sms = smsDate.getTime();
            // Zero or a negative interval gives 刚刚. For example, 125000 ms gives 125000 / 1000 /
            // 60 = 2, so 2分前, and 5400000 ms gives 5400000 / 1000 / 3600 = 1, so 1小时前.
            long interval = now - sms;
            if (interval <= 0) {
                result = "刚刚";
            } else if (interval < DateUtils.HOUR_IN_MILLIS) {//one hour
                if (interval < DateUtils.MINUTE_IN_MILLIS) {
                    result = interval / 1000 + "秒前";
                } else {
                    result = interval / 1000 / 60 + "分前";
                }
            } else if (interval < DateUtils.DAY_IN_MILLIS) {
                result = interval / 1000 / 3600 + "小时前";
            } else if (interval < 2 * DateUtils.DAY_IN_MILLIS) {
                // Any interval from 24 hours up to, but not including, 48 hours is reported as one
                // day ago.
                result = "1天前";
            } else {
                // From 48 hours on, the string is parsed and formatted again with the same
                // pattern, which keeps its content but pads single-digit fields.
                result = dateTimeFormat.format(dateTimeFormat.parse(updateTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            0);
            // 版本名
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, not only a missing package, falls back to the
            // can_not_find_version_name resource.
            versionName = context.getResources().getString(R.string.can_not_find_version_name);
        }
        return versionName;
    }

    public static boolean isTopActivityInApp(Context context) {
        boolean appContextDataAvailable = true;
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        if (!taskList.isEmpty()) {
            // The result becomes true as soon as any task has this package on top, and the break
            // keeps a later task from undoing it; for example, tasks [other, this app] set false,
            // then true, and the loop stops.
            for (ActivityManager.RunningTaskInfo task : taskList) {
                //获取运行的任务栈信息
                if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                    //如果可获取的栈信息的top包名和应用相同
                    appContextDataAvailable = true;
                    break;
                } else {
                    appContextDataAvailable = false;
                }
            }
        } else {
            appContextDataAvailable = false;
        }

        return appContextDataAvailable;
    }

    public static boolean isRootTaskInApp(Context context) {
        boolean appContextDataAvailable = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        if (!taskList.isEmpty()) {
            for (ActivityManager.RunningTaskInfo task : taskList) {
                //获取运行的任务栈信息
                if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                    //如果可获取的栈信息的top包名和应用相同
                    if (task.baseActivity.getPackageName().equals(context.getPackageName())) {
                        //基础栈和应用同包名
                        appContextDataAvailable = true;
                        break;
                    } else {
                        appContextDataAvailable = false;
                    }


                } else {
                    appContextDataAvailable = false;
                }
            }
        } else {
            appContextDataAvailable = false;
        }

        return appContextDataAvailable;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true only when the front task's top activity belongs to another package; it
        // returns false when that activity is this app's or when no task is visible.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        boolean manager;
        if (!taskList.isEmpty()) {
            ComponentName topTaskName = taskList.get(0).topActivity;
            if (topTaskName.getPackageName().equals(context.getPackageName())) {
                //在运行的任务栈中有最上层任务和应用包名相同 证明APP正在前台使用
                manager = false;
            } else {
                manager = true;
            }
        } else {
            manager = false;
        }
        return manager;
    }

}
