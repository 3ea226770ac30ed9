package com.ixvelia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import App_Code.OAclass;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** Shared steps of the app tests: the shop server, a session, waiting for replies. */
final class AppRun {

    private AppRun() {
    }

    /** Starts the server and clears the app's session and push globals, as on a fresh start. */
    static void fresh() {
        shop.ShopServer.ensureStarted();
        OAclass.G_uid = 0;
        OAclass.G_seid = "";
        OAclass.G_type = 0;
        OAclass.G_niname = "";
        OAclass.G_mobile = "";
        OAclass.G_TAB = 0;
        OAclass.G_push_parm = "";
        OAclass.G_token = "";
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", 0).edit().putBoolean("First", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the main looper until cond holds (HTTP replies arrive from background threads). */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the screen");
    }

    /** A tap; ButterKnife ignores a tap until the main looper has run after the previous one. */
    static void click(android.view.View v) {
        idle();
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A call to the shop server as another client would make it (query values plain ASCII). */
    static JSONObject call(String page, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(OAclass.G_data + page + "?" + query).openConnection();
        c.setRequestProperty("uid", String.valueOf(OAclass.G_uid));
        if (!OAclass.G_seid.isEmpty()) c.setRequestProperty("seid", OAclass.G_seid);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** Logs in as UserLoad does and keeps the session in OAclass, as a stored session is kept. */
    static void login(String mobile, String pwd) throws Exception {
        JSONObject r = call("User.aspx", "T=LOAD&NAME=" + mobile + "&PWD=" + pwd);
        if (!r.optString("zt").equals("1")) fail("login: " + r);
        OAclass.G_uid = r.optInt("uid");
        OAclass.G_seid = r.optString("seid");
        OAclass.G_type = r.optInt("type");
        OAclass.G_niname = r.optString("niname");
        OAclass.G_mobile = r.optString("mobile");
        OAclass.G_pic = r.optString("pic");
    }

    /** The seeded demo account (uid 10000001, level 10, referrer of 10000002). */
    static void loginDemo() throws Exception {
        login("13800000000", "123456");
    }
}
