/*
 * Vivo push receiver that only logs notification clicks, with their skip content, and the
 * registration id; it stores nothing.
 */
package com.ixvelia;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushVivoReceiver extends OpenClientPushMessageReceiver {
    public static final String TAG = "Vivo接收消息";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The skip content carries the click payload, but here it is only logged.
        String appData = msg.getSkipContent();
        Log.d(TAG, "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + appData);
    }
    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d(TAG, "onReceiveRegId regId = " + regId);
    }
}
