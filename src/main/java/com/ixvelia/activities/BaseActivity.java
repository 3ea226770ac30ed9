/*
 * Base activity that tints the status bar with the common background colour, keeps itself
 * registered with the default EventBus from onCreate to onDestroy, and closes the soft keyboard
 * before normal back handling. Any subclass finishes when the EventStrings.EVENT_FINISH_BASE
 * string is posted on the bus.
 */
package com.ixvelia.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixvelia.R;
import com.ixvelia.utils.AlexStatusBarUtils;
import com.ixvelia.utils.EventStrings;
import com.ixvelia.utils.SoftKeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基础
 */

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        AlexStatusBarUtils.setStatusColor(this, getResources().getColor(R.color.color_common_bg), 0);
        changeLanguage();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register in onCreate, so the bus
        // stops holding this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        SoftKeyboardUtils.closeSoftKeyboard(this);
        super.onBackPressed();
    }

    /**
     * 修改语言
     */
    private void changeLanguage() {
    }

    @Subscribe
    public void onEventMainThread( String event ) {
        if (EventStrings.EVENT_FINISH_BASE.equals(event)) {
            finish();
        }
    }
}
