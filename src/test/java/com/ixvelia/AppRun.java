package com.ixvelia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import App_Code.OAclass;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.dlg_p2;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shop.Sms;

/** Shared steps of the app tests: the shop server, a session, waiting for replies, screens and taps. */
final class AppRun {

    private static int serial = (int) (System.currentTimeMillis() % 100000000);

    private AppRun() {
    }

    /** Starts the server and clears the app's session, category, tab and push globals, as on a fresh start. */
    static void fresh() {
        shop.ShopServer.ensureStarted();
        OAclass.G_uid = 0;
        OAclass.G_seid = "";
        OAclass.G_type = 0;
        OAclass.G_niname = "";
        OAclass.G_mobile = "";
        OAclass.G_cid = 0;
        OAclass.G_bigcid = 0;
        OAclass.G_TAB = 0;
        OAclass.G_push_parm = "";
        OAclass.G_token = "";
        // The agreement was accepted on an earlier run.
        prefs("FirstRun").edit().putBoolean("First", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The app's shared preferences of that name. */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until cond holds (HTTP replies arrive from background threads); at most 15 s. */
    static void waitFor(BooleanSupplier cond) {
        waitFor("the screen", 15000, Integer.MAX_VALUE, 20, cond);
    }

    /** Runs the main looper until done holds, looking at most 300 times, 30 ms apart (the product tests' bound). */
    static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, Long.MAX_VALUE, 300, 30, done);
    }

    /** Runs the main looper until cond holds, looking every pauseMillis, at most looks times and for at most millis. */
    private static void waitFor(String what, long millis, int looks, long pauseMillis, BooleanSupplier cond) {
        long start = System.currentTimeMillis();
        for (int look = 0; look < looks && System.currentTimeMillis() - start < millis; look++) {
            idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(pauseMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for cond, then lets any later reply come in too. */
    static void settled(BooleanSupplier cond) throws InterruptedException {
        waitFor(cond);
        Thread.sleep(500);
        idle();
    }

    /** Runs step with the app's requests sent to base instead of the shop, then points them back. */
    static void shopAt(String base, Runnable step) {
        String shop = OAclass.G_data;
        OAclass.G_data = base;
        try {
            step.run();
        } finally {
            OAclass.G_data = shop;
        }
    }

    /** A tap; ButterKnife ignores a tap until the main looper has run after the previous one. */
    static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    /** A tap on view id of a, then the main looper runs. */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** A tap on row pos, as the list reports it, then the main looper runs. */
    static void clickRow(AdapterView<?> list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What row pos of list shows in view id. */
    static String rowText(AdapterView<?> list, int pos, int id) {
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Confirms (确定) the MyDialog question on screen. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The listener a pull-to-refresh list calls when its last row shows (the next page is asked for). */
    static PullToRefreshBase.OnLastItemVisibleListener lastItemListener(PullToRefreshListView v) throws Exception {
        Field f = PullToRefreshListView.class.getDeclaredField("mOnLastItemVisibleListener");
        f.setAccessible(true);
        return (PullToRefreshBase.OnLastItemVisibleListener) f.get(v);
    }

    /** The next activity the app started, or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app started, which must be a cls. */
    static Intent nextMustBe(Class<?> cls) {
        Intent i = next();
        assertNotNull("no screen opened", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The next activity of class cls the app started, once it is started (others started on the way are passed over). */
    static Intent next(Class<?> cls) {
        if (!started(cls)) waitFor(() -> started(cls));
        return next();
    }

    /** Whether the next activity the app started is a cls, once others started on the way are passed over. */
    private static boolean started(Class<?> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        while (i != null && !is(i, cls)) {
            next();
            i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        return i != null;
    }

    /** Starts the next activity of class cls the app asked for, as the system would. */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    /** Taps view on from, which must open cls; returns that screen. */
    static <T extends Activity> T open(Activity from, int view, Class<T> cls) {
        click(from, view);
        return open(cls);
    }

    /** The request of from to open cls for a result, once it is made. */
    static ShadowActivity.IntentForResult asked(Activity from, Class<? extends Activity> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && is(shadowOf(from).peekNextStartedActivityForResult().intent, cls));
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Answers the dlg_p2 that from opened with the pay password 123456, as the user would. */
    static void payPassword(Activity from) {
        dialog(from, dlg_p2.class, d -> type(d, R.id.et_p2, "123456"));
    }

    /** Runs the dialog activity from opened for a result: fill, then tv_submit; hands its result back. */
    static <T extends Activity> void dialog(Activity from, Class<T> cls, Consumer<T> fill) {
        ShadowActivity.IntentForResult asked = asked(from, cls);
        T d = Robolectric.buildActivity(cls, asked.intent).setup().get();
        fill.accept(d);
        click(d, R.id.tv_submit);
        waitFor(d::isFinishing);
        shadowOf(from).receiveResult(asked.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        idle();
    }

    private static boolean is(Intent i, Class<?> cls) {
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
    }

    /** Main as LaunchAct opens it. */
    static Main startMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        return main;
    }

    /** Opens the user centre in Main and taps entry, which must open cls; returns that screen. */
    static <T extends Activity> T fromUserCentre(int entry, Class<T> cls) {
        Main main = startMain();
        click(main, R.id.ll_my);
        click(main, entry);
        return open(cls);
    }

    /** A value as HttpData sends it (encoded, then encoded again by xUtils). */
    static String enc(String v) throws Exception {
        return URLEncoder.encode(URLEncoder.encode(v, "UTF-8"), "UTF-8");
    }

    /** A call to the shop server as another client would make it (query values plain ASCII). */
    static JSONObject call(String page, String query) throws Exception {
        return send(page + "?" + query, null);
    }

    /** The shop server's reply to pageAndQuery with the app's session, json POSTed if not null. */
    static JSONObject send(String pageAndQuery, String json) throws Exception {
        return send(pageAndQuery, String.valueOf(OAclass.G_uid), OAclass.G_seid, json);
    }

    /** The shop server's reply to pageAndQuery with the session uid and seid (no session if uid is null), json POSTed if not null. */
    static JSONObject send(String pageAndQuery, String uid, String seid, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(OAclass.G_data + pageAndQuery).openConnection();
        if (uid != null) {
            c.setRequestProperty("uid", uid);
            if (!seid.isEmpty()) c.setRequestProperty("seid", seid);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8));
        }
    }

    /** A mobile that no account on the shop server has: 137 and a serial of this test run. */
    static String newMobile() {
        return String.format("137%08d", serial++ % 100000000);
    }

    /** A new account (login and pay password pwd, no referrer) registered as UserReg2 does; its session becomes the app's. */
    static String newUser(String pwd) throws Exception {
        String mobile = newMobile();
        assertEquals("1", call("User.aspx", "T=REGCODE&NAME=" + mobile).optString("zt"));
        JSONObject r = call("User.aspx", "T=REGV2&tj=0&name=" + mobile + "&code=" + Sms.last(mobile) + "&p1=" + pwd + "&p2=" + pwd);
        assertEquals(r.toString(), "1", r.optString("zt"));
        session(r);
        return mobile;
    }

    /** Logs in as UserLoad does and keeps the session in OAclass, as a stored session is kept. */
    static void login(String mobile, String pwd) throws Exception {
        JSONObject r = call("User.aspx", "T=LOAD&NAME=" + mobile + "&PWD=" + pwd);
        if (!r.optString("zt").equals("1")) fail("login: " + r);
        session(r);
    }

    /** Keeps the account of a login or registration reply in OAclass. */
    private static void session(JSONObject r) {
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
