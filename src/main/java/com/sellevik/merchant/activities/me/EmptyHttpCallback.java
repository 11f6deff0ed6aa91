/*
 * Accepts a request's start and end and does nothing with either, so the reply text is dropped.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.net.AsyncHttpCallback;

/**
 * For requests whose reply nobody reads.
 */
final class EmptyHttpCallback implements AsyncHttpCallback {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(String result) {
    }

}
