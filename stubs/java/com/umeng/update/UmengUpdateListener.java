// Stand-in for the Umeng update SDK's UmengUpdateListener (only the members this app calls).
package com.umeng.update;

/** Receives the result of an update check: 0 means an update is available, 1 means none. */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
