// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils.common.util;

import android.util.Log;

import org.xutils.x;

/**
 * Logs only while x.Ext.setDebug(true) is in force.
 */
public final class LogUtil {

    private static final String TAG = "x_log";

    private LogUtil() {
    }

    public static void e(String content) {
        if (x.isDebug()) {
            Log.e(TAG, content);
        }
    }

    public static void i(String content) {
        if (x.isDebug()) {
            Log.i(TAG, content);
        }
    }
}
