package com.ixvelia.utils;

import android.app.Activity;

import com.jaeger.library.StatusBarUtil;

/**
 * 说明:状态栏颜色工具
 */
public class AlexStatusBarUtils {

    /**
     * 方法:设置状态栏颜色。alpha 0 keeps the colour; up to 255 darkens it towards black.
     */
    public static void setStatusColor(Activity activity, int color, int alpha) {
        StatusBarUtil.setColor(activity, color, alpha);
    }
}
