/*
 * Hides the soft keyboard for an activity by handing the focused view's window token to the input
 * method manager.
 */
package com.ixvelia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 说明:软键盘工具
 */
public class SoftKeyboardUtils {

    /**
     * 方法:关闭软键盘 (if a view of the activity has the focus).
     */
    public static void closeSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
