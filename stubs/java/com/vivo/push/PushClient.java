// Stand-in for vivo push (com.vivo.push), which no registry here serves: only the members this app calls.
package com.vivo.push;

import android.content.Context;

/**
 * vivo push client. initialize does nothing and turnOnPush reports success (0) at once; with no
 * vivo push service on this machine, no registration id ever arrives.
 */
public final class PushClient {

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }
}
