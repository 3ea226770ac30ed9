/*
 * Runs the whole start-up path once under Robolectric and prints the visible views of the screen
 * it reaches as an indented tree. start() first starts the local shop server and grants the six
 * runtime permissions. It then builds LaunchAct, moves the main looper's clock forward six
 * seconds, and builds whatever activity LaunchAct started from that recorded intent. print() walks
 * that activity's decor view recursively and skips any branch that is not visible.
 */
package com.ixvelia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvelia.activities.LaunchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start in its host (README: mvn -q test -Dtest=StartApp): Robolectric creates the application from
 * the manifest; the launcher activity runs with its permissions granted and opens Main, whose screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, so it is running before any activity below is created.
        shop.ShopServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(LaunchAct.class).setup();
        // Six one-second idles run each delayed message the launcher posts along the way and carry
        // its clock past the countdown; StartTest expects Main to be started after five ticks.
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The target is not named here: whatever class the started intent's component names is
        // loaded and built with that same intent.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName())
                .asSubclass(Activity.class), main).setup().get();
        // Thirty rounds of 100 ms simulated idle plus 100 ms real sleep, about three seconds in
        // all. The sleep gives background threads time, and the idle runs the main-thread
        // callbacks they post.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    /**
     * A hidden view stops its whole branch. Text views print their text, and other leaf views
     * print only if their id has a resource name. Groups print nothing themselves, and their
     * children are indented two more spaces only when the group has a name, so unnamed wrapper
     * layouts add no depth.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids of zero or below, including View.NO_ID (-1), get no lookup and stay unnamed.
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            // a view id made at run time has no name
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + id + " \"" + ((TextView) v).getText() + "\"");
        } else if (!id.isEmpty() && !(v instanceof ViewGroup)) {
            System.out.println(indent + id + " (" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}
