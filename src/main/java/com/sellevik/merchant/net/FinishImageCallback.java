/*
 * Callback contract reporting start, failure with code and message, or a typed result.
 */
package com.sellevik.merchant.net;

public interface FinishImageCallback<T> {

    void onFail(int code, String message);

    void onSuccess(T result);

    void onStart(int code);
}
