// Stand-in for the Umeng update SDK's UpdateConfig (only the members this app calls).
package com.umeng.update;

/** Update SDK settings. */
public class UpdateConfig {

    private UpdateConfig() {
    }

    public static void setDebug(boolean isDebug) {
        // the stand-in has no debug output to switch
    }
}
