// Stand-in for OPPO push (com.heytap.mcssdk), which no registry here serves: only the members this app calls.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

/**
 * OPPO push client. This machine has no OPPO push service: isSupportPush is false, and register
 * and requestNotificationPermission do nothing (no register id is ever reported).
 */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }

    public void requestNotificationPermission() {
    }
}
