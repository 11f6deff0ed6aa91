// Stand-in for the Umeng update SDK's UpdateResponse (only the members this app calls).
package com.umeng.update;

/** Details of an available update; this stand-in never reports one, so it carries nothing. */
public class UpdateResponse {

    public UpdateResponse() {
    }
}
