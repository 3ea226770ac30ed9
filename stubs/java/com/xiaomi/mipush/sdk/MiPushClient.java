// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), which no registry here serves: only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * MiPush client. No MiPush service runs on this machine: registering does nothing and no
 * registration id ever arrives.
 */
public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
