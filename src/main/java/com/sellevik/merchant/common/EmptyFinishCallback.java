/*
 * No-op NetUtil.FinishCallback: start, failure and success are all ignored, for requests fired
 * without caring about their outcome.
 */
package com.sellevik.merchant.common;

import com.sellevik.merchant.net.NetUtil;

/**
 * 摘要：
 *      空的请求结束回调,用于无需处理结果的请求.
 */
final class EmptyFinishCallback implements NetUtil.FinishCallback {

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onFail(int what, String error) {
    }

    @Override
    public void onSuccess(Object object) {
    }
}
