/*
 * Receives push registration broadcasts, stores the decoded token in a shared static, and fans it
 * out to listeners kept in a static list. Registration and dispatch share that list under its own
 * lock.
 */
package com.ixvelia;

import App_Code.OAclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 华为推送接收器: HMS Core sends the push token in the REGISTRATION broadcast. The token is kept in
 * OAclass.G_token and handed to the registered callbacks as action "action.updateToken".
 */
public class PushHuaweiRevicer extends BroadcastReceiver {
    private static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_TOKEN = "action.updateToken";

    /**
     * Static, so callbacks outlive any one receiver instance; every access synchronizes on the
     * list itself.
     */
    private static final List<IPushCallback> pushCallbacks = new ArrayList<>();

    public interface IPushCallback {
        void onReceive(Intent intent);
    }

    public static void registerPushCallback(IPushCallback callback) {
        synchronized (pushCallbacks) {
            // contains uses equals, so registering the same callback twice keeps one entry.
            if (!pushCallbacks.contains(callback)) pushCallbacks.add(callback);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_REGISTRATION.equals(intent.getAction())) return;
        byte[] bytes = intent.getByteArrayExtra("device_token");
        if (bytes == null) return;
        // The extra arrives as raw bytes and is read as UTF-8 text.
        String token = new String(bytes, StandardCharsets.UTF_8);
        Log.e("华为推送", "获取token：" + token);
        OAclass.G_token = token;
        Intent tokenIntent = new Intent(ACTION_TOKEN);
        // The extra key is the same string as the action.
        tokenIntent.putExtra(ACTION_TOKEN, token);
        List<IPushCallback> callbacks;
        synchronized (pushCallbacks) {
            // Copying under the lock lets the callbacks run without holding it, so one can
            // register another mid-dispatch without a ConcurrentModificationException.
            callbacks = new ArrayList<>(pushCallbacks);
        }
        for (IPushCallback callback : callbacks) {
            callback.onReceive(tokenIntent);
        }
    }
}
