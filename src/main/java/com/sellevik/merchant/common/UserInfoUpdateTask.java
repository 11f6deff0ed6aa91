/*
 * Calls updateUserInfo on UmengManager's shared FeedbackAgent, which must be set before run.
 */
package com.sellevik.merchant.common;

/**
 * 摘要：
 *      更新用户信息任务.
 */
final class UserInfoUpdateTask implements Runnable {
    @Override
    public void run() {
        UmengManager.feedbackAgent.updateUserInfo();
    }
}
