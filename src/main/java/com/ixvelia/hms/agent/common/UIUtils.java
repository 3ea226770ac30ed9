/*
 * Checks whether an activity's window has FLAG_FULLSCREEN set by masking the window's attribute
 * flags. Any other flags set at the same time do not change the result.
 */
package com.ixvelia.hms.agent.common;

import android.app.Activity;
import android.view.WindowManager;

/**
 * UI工具类
 *
 */
public final class UIUtils {

    /**
     * Activity是否全屏
     *
     * 判断当前窗体的 FLAG_FULLSCREEN 标志
     */
    public static boolean isActivityFullscreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();// 获得布局的参数集合
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN){
            return true;
        }
        return false;
    }
}
