/*
 * Drives the start-up screen, the main tab shell, push-link routing and a messaging app's
 * registration broadcast through Robolectric. Each test begins from AppRun.fresh(), and the AppRun
 * helpers used throughout click views, idle the looper and take the next started activity intent.
 * Timed steps move the main looper's clock forward with idleFor instead of waiting. The back-press
 * test is the exception: it sleeps for real because Main times presses by the wall clock.
 * Activities started by a click are not created automatically, so a test builds each one from its
 * intent and passes results back with receiveResult.
 */
package com.ixvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import App_Code.OAclass;

import com.ixvelia.activities.LaunchAct;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.Oview;
import com.ixvelia.activities.PushHWTranslateAct;
import com.ixvelia.activities.UBview;
import com.ixvelia.activities.UserLoad;
import com.ixvelia.activities.dlg_xy;
import com.ixvelia.fragments.ClassFragment;
import com.ixvelia.fragments.GWCFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** Launch, the tab shell, push links, WeChat registration. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Shared by the shadows below; shadowOf(app) records granted permissions, started activities
     * and sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same list, in the same order, that LaunchAct requests; the second test compares it element
     * by element with the recorded request.
     */
    private final String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() {
        AppRun.fresh();
    }

    @Test
    public void launchWithPermissionsCountsDownAndOpensMain() {
        shadowOf(app).grantPermissions(perms);
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        TextView info = launch.findViewById(R.id.tv_info);

        // With permissions already granted, setup alone starts the countdown, and after one
        // simulated second the label reads five seconds. By then the device id (32 characters) and
        // storage path statics are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5秒内跳转", info.getText().toString());
        assertEquals(32, OAclass.G_drvid.length());
        assertFalse(OAclass.G_path.isEmpty());

        // Four more one-second ticks, five in all, leave the label at one second, yet Main has
        // already been started and the launcher is finishing.
        for (int i = 4; i > 0; i--) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒内跳转", info.getText().toString());
        AppRun.nextMustBe(Main.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void launchAsksAgainWhenPermissionsAreDeniedAndOffersTheSettingsWhenItMayNotAsk() {
        // Nothing is granted here, so setup makes LaunchAct request the whole list.
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        assertEquals(Arrays.asList(perms), Arrays.asList(asked.requestedPermissions));

        // One PERMISSION_DENIED for each requested permission, reused for both refusals below.
        int[] denied = new int[perms.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // After a plain denial the system has the app explain itself before asking again.
        for (String p : perms) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The rationale step waits on a confirmation, and the test asserts the repeated request
        // only after AppRun.confirm() accepts it.
        AppRun.confirm();

        ShadowActivity.PermissionsRequest again = shadowOf(launch).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(perms.length, again.requestedPermissions.length);
        assertFalse(launch.isFinishing());

        // Denied with "don't ask again": no new request, the settings screen instead; back from it, the count starts.
        for (String p : perms) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        launch.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied);
        // Same request object as before, so this refusal made no new permission request.
        assertSame(again, shadowOf(launch).getLastRequestedPermission());
        AppRun.confirm();
        Intent settings = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(perms);
        // Permissions are granted while the settings screen is open; returning from it restarts
        // the countdown, which reads five seconds one simulated second later.
        shadowOf(launch).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5秒内跳转", ((TextView) launch.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void launchLeftBeforeTheFirstTickOpensNothing() {
        shadowOf(app).grantPermissions(perms);
        ActivityController<LaunchAct> launch = Robolectric.buildActivity(LaunchAct.class).setup();
        // Clicking the label before the first tick finishes the launcher. Destroying it and then
        // idling six seconds checks that the pending countdown opens nothing.
        AppRun.click(launch.get().findViewById(R.id.tv_info));
        assertTrue(launch.get().isFinishing());
        launch.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(AppRun.next());
    }

    @Test
    public void mainAgreementTabsAndLoginForTheCart() throws Exception {
        // First=true makes Main start the agreement dialog, and accepting it must store false.
        AppRun.prefs("FirstRun").edit().putBoolean("First", true).commit();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();

        Intent xy = AppRun.nextMustBe(dlg_xy.class);
        dlg_xy dialog = Robolectric.buildActivity(dlg_xy.class, xy).setup().get();
        AppRun.click(dialog.findViewById(R.id.tv_submit));
        // The dialog's result code and intent are delivered to Main by hand, since the two
        // activities were built separately.
        shadowOf(main).receiveResult(xy, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertFalse(AppRun.prefs("FirstRun").getBoolean("First", true));

        AppRun.click(main.findViewById(R.id.ll_class));
        assertTrue(shown(main) instanceof ClassFragment);
        assertEquals(main.getColor(R.color.dh_hove), ((TextView) main.findViewById(R.id.tv_class)).getCurrentTextColor());

        // Without a login, tapping the cart tab opens UserLoad and records the wanted tab in
        // OAclass.G_TAB.
        AppRun.click(main.findViewById(R.id.ll_gwc));
        AppRun.nextMustBe(UserLoad.class);
        assertEquals(Main.TAB_GWC, OAclass.G_TAB);

        AppRun.loginDemo();
        // After the demo login, a pause and resume make Main show the remembered cart tab.
        controller.pause().resume();
        AppRun.idle();
        assertTrue(shown(main) instanceof GWCFragment);

        // Two quick back presses: the first only warns, the second finishes Main.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        Main main = AppRun.startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Thread.sleep(2100); // Main times the presses by the wall clock
        ShadowToast.reset();
        // More than two seconds after the first press, this one counts as a first press again: it
        // shows the warning toast and leaves Main open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushLinksOpenTheScreenTheyName() {
        // Event type 4 with an open action naming oview.1234. The broadcast arrives before Main
        // exists, and Main then opens Oview with the string id 1234.
        Intent baidu = new Intent("com.baidu.techain.push.action.PUSH_EVENT")
                .putExtra("event_type", 4).putExtra("extra", "{\"action\":\"open\",\"actionparamer\":\"oview.1234\"}");
        app.sendBroadcast(baidu);
        AppRun.idle();
        Robolectric.buildActivity(Main.class).setup();
        Intent order = AppRun.nextMustBe(Oview.class);
        assertEquals("1234", order.getStringExtra("id"));

        // A link without an action leaves the stored one as it was, and Main starts as usual.
        Robolectric.buildActivity(PushHWTranslateAct.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ixvelia://push"))).setup();
        // A link without an action still leads to LaunchAct.
        AppRun.nextMustBe(LaunchAct.class);
        Robolectric.buildActivity(Main.class).setup();

        // msgview.7 routes to UBview with int extra 7, whereas the oview link gave a string id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ixvelia://push?action=msgview.7"));
        PushHWTranslateAct hw = Robolectric.buildActivity(PushHWTranslateAct.class, link).setup().get();
        AppRun.nextMustBe(LaunchAct.class);
        assertTrue(hw.isFinishing());
        // G_brand is a static field, so it is set here only for this step and put back to empty at
        // the end of the test.
        OAclass.G_brand = "HUAWEI";
        Robolectric.buildActivity(Main.class).setup();
        Intent thread = AppRun.nextMustBe(UBview.class);
        assertEquals(7, thread.getIntExtra("id", 0));

        // The token arrives as UTF-8 bytes and must end up in OAclass.G_token as the same string.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .putExtra("device_token", "hw-token-42".getBytes(StandardCharsets.UTF_8)));
        AppRun.idle();
        assertEquals("hw-token-42", OAclass.G_token);
        OAclass.G_brand = "";
    }

    @Test
    public void weChatRegistrationWhenItsBroadcastArrives() {
        // Cleared first, so the loop only sees broadcasts sent in reaction to this one; if several
        // match, the last one is kept.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        AppRun.idle();
        Intent register = null;
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction())) register = i;
        assertNotNull(register);
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", register.getStringExtra("_mmessage_content"));
    }

    /** The tab fragment Main shows. */
    private static Fragment shown(Main main) {
        // Keeps the last non-hidden fragment in the manager's list. If more than one is visible
        // the later one wins, and if none is visible the result is null.
        Fragment visible = null;
        for (Fragment f : main.getFragmentManager().getFragments()) if (!f.isHidden()) visible = f;
        return visible;
    }
}
