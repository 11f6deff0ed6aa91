package com.sellevik.merchant.net;

/**
 * Contract for a single-object result; onStart is called before the request with code 65540.
 */
public interface FinishCallback<T> {

    void onFail(int code, String message);

    void onSuccess(T result);

    void onStart(int code);
}
