// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils.common.util;

import org.xutils.x;

/**
 * dp and px conversions with the screen density of the application given to x.Ext.init.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    private static float density() {
        return x.app().getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * density() + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / density() + 0.5f);
    }
}
