package com.ixvelia.hms.agent.common;

import android.app.Activity;

/**
 * Activity destroyed callback
 *
 */
public interface IActivityDestroyedCallback {
    /**
     * onActivityDestroyed
     *
     */
    void onActivityDestroyed(Activity destoryed, Activity newResumed);
}
