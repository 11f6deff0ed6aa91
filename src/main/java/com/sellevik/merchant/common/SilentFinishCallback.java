/*
 * NetUtil.FinishCallback whose start, failure and success handlers are all empty, matching
 * EmptyFinishCallback's behaviour.
 */
package com.sellevik.merchant.common;

import com.sellevik.merchant.net.NetUtil;

final class SilentFinishCallback implements NetUtil.FinishCallback {

    @Override
    public void onStart(int pid) {

    }

    @Override
    public void onFail(int pid, String result) {

    }

    @Override
    public void onSuccess(Object resultData) {
    }
}
