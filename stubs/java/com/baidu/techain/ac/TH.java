// Stand-in for Baidu techain push (com.baidu.techain.ac), which no registry here serves: only the members this app calls.
package com.baidu.techain.ac;

import android.content.Context;

/**
 * The push plugin host. There is no push service on this machine: init and settings calls succeed
 * and do nothing; calls that would hand back an id or code ("get...", "bind...") report an error,
 * so no push id or bind code is ever had. Callbacks are called at once.
 */
public final class TH {

    private TH() {
    }

    public static void init(Context context, String appKey, String secretKey, int... pluginIds) {
    }

    public static void tinvoke(int pluginId, String method, Class<?>[] paramTypes, Object... args) {
    }

    public static void tinvoke(int pluginId, String method, Callback callback, Class<?>[] paramTypes, Object... args) {
        answer(method, callback);
    }

    public static void tinvoke(int pluginId, String method, Callback callback) {
        answer(method, callback);
    }

    private static void answer(String method, Callback callback) {
        if (callback == null) {
            return;
        }
        if (method.startsWith("get") || method.startsWith("bind")) {
            callback.onError("no push service on this device: " + method);
        } else {
            callback.onEnd();
        }
    }
}
