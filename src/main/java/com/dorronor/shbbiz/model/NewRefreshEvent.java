/*
 * Pairs a message string with a uid in one event object. The constructor sets both, and setters
 * can replace either later.
 */
package com.dorronor.shbbiz.model;

public class NewRefreshEvent {
    private String mMsg;
    private String uid;
    public NewRefreshEvent(String msg,String uid) {
        mMsg = msg;
        this.uid=uid;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
