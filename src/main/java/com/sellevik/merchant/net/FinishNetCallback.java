package com.sellevik.merchant.net;

import java.util.List;

/**
 * The list callbacks report every outcome through onFinish; the list may be null when a page comes
 * back empty.
 */
public interface FinishNetCallback<T> {

    void onFinish(int code, String msg, List<T> dataVOList);

    void onStart(int code);
}
