package com.ixvelia.hms.agent.common;

import android.app.Activity;

/**
 * Activity pause callback
 *
 */
public interface IActivityPauseCallback {
    /**
     * onActivityPause
     *
     */
    void onActivityPause(Activity pauser);
}
