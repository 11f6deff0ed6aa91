// Stand-in for the Umeng feedback SDK's UserInfo (only the members this app calls).
package com.umeng.fb.model;

import java.util.Map;

/** Contact details attached to feedback. */
public class UserInfo {

    private Map<String, String> contact;

    public UserInfo() {
    }

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
