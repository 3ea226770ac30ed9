// Stand-in for vivo push (com.vivo.push), which no registry here serves: only the members this app calls.
package com.vivo.push.model;

/**
 * A vivo push notification: its id and the custom content sent with it.
 */
public class UPSNotificationMessage {

    private long msgId;
    private String skipContent;

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
