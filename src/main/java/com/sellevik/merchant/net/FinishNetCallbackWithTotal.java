package com.sellevik.merchant.net;

import java.util.List;

/**
 * Like FinishNetCallback, but onFinish also receives a total count.
 */
public interface FinishNetCallbackWithTotal<T> {

    void onFinish(int code, String msg, int total, List<T> dataVOList);

    void onStart(int code);
}
