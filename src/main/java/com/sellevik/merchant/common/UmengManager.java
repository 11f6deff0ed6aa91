/*
 * Sets up Umeng update checks and feedback. init disables update debugging, allows checks off
 * Wi-Fi, triggers a check, installs a listener that ignores its result, then calls initFeedback.
 * initFeedback creates the shared FeedbackAgent only once, but initialises FeedbackPush and starts
 * a UserInfoUpdateTask thread on every call. getFeedbackAgent runs it lazily, without the update
 * check.
 */
package com.sellevik.merchant.common;

import android.content.Context;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

/**
 * 摘要：
 *      友盟服务管理类.
 */
public final class UmengManager {
    private static UmengManager instance;

    public static synchronized UmengManager getInstance() {
        if (instance == null) {
            instance = new UmengManager();
        }
        return instance;
    }

    protected UmengManager() {
    }

    /**
     * 友盟升级服务
     *
     * @param context
     */
    public static void init(Context context) {
        UpdateConfig.setDebug(false);
        // 非WiFi网络下也检查更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(context);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,
                                         UpdateResponse updateInfo) {
            }
        });
        initFeedback(context);
    }


    /**
     * 初始化友盟反馈及推送服务.
     *
     * @param context
     */
    private static void initFeedback(Context context) {
        if (feedbackAgent == null) {
            feedbackAgent = new FeedbackAgent(context);
            feedbackAgent.sync();
            feedbackAgent.openAudioFeedback();
            feedbackAgent.openFeedbackPush();
        }

        // The thread started below reads feedbackAgent, so the agent must already be assigned
        // above.
        FeedbackPush.getInstance(context).init(false);

        // 在子线程中更新用户信息
        new Thread(new UserInfoUpdateTask()).start();
    }

    /**
     * Package-private so UserInfoUpdateTask can reach it; null until initFeedback runs.
     */
    static FeedbackAgent feedbackAgent;

    public static FeedbackAgent getFeedbackAgent(Context context) {
        if (feedbackAgent == null) {
            initFeedback(context);
        }
        return feedbackAgent;
    }



}
