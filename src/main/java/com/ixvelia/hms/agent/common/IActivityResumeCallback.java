package com.ixvelia.hms.agent.common;

import android.app.Activity;

/**
 * Activity resume callback
 *
 */
public interface IActivityResumeCallback {
    /**
     * onActivityResume
     *
     */
    void onActivityResume(Activity resumer);
}
