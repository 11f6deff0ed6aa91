package com.sellevik.merchant.net;

import java.util.List;

/**
 * Contract for a request that returns a typed list; onStart receives a start code.
 */
public interface CallbackWithList<T> {

    void onFail(int code, String message);

    void onSuccess(List<T> obj);

    void onStart(int code);
}
