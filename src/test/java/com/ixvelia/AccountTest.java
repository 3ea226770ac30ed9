/*
 * Robolectric tests of signing in and creating accounts: password login, a session the server has
 * dropped, WeChat login answered through the OpenSDK's own message channel, registration from a
 * scanned share code, two-step registration from the user centre, and password reset by SMS. Each
 * test taps the real screens and reads SMS codes from shop.Sms. Results are checked in OAclass's
 * static session fields, in the app's data preferences and Config row, and in the account that
 * shop.Store holds.
 */
package com.ixvelia;

import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.next;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import App_Code.DBConn;
import App_Code.OAclass;

import com.google.zxing.activity.CaptureActivity;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.PwdReset;
import com.ixvelia.activities.UserLoad;
import com.ixvelia.activities.UserPro;
import com.ixvelia.activities.UserReg;
import com.ixvelia.activities.UserReg2;
import com.ixvelia.activities.UserReg3;
import com.ixvelia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import shop.Sms;
import shop.WeChat;

/** Login, WeChat login, registration with a referrer, two-step registration, password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        AppRun.fresh();
    }

    @Test
    public void loginFromTheUserTabReturnsToIt() throws Exception {
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        click(main.get(), R.id.ll_my);
        UserLoad load = open(UserLoad.class);

        type(load, R.id.et_name, "13800000000");
        type(load, R.id.et_pwd, "123456");
        click(load, R.id.btn_load);
        AppRun.waitFor(load::isFinishing);

        // The demo account has uid 10000001 and the nickname 演示用户.
        assertEquals(10000001, OAclass.G_uid);
        assertEquals("演示用户", OAclass.G_niname);
        // The session is stored twice, in the data preferences and in the Config table, and both
        // must match the session in memory.
        assertEquals(OAclass.G_seid, load.getSharedPreferences("data", 0).getString("seid", ""));
        assertEquals(10000001, load.getSharedPreferences("data", 0).getInt("uid", 0));
        assertEquals("10000001|" + OAclass.G_seid, config("uid", "seid"));
        // The server itself must accept the new session.
        assertEquals("1", AppRun.call("User.aspx", "T=CHKUSER").optString("zt"));

        // Main shows the user only after a resume, as when the login screen closes on top of it.
        main.pause().resume();
        AppRun.waitFor(() -> text(main.get(), R.id.tv_uid).equals("10000001"));
        assertEquals("演示用户", text(main.get(), R.id.tv_niname));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNoSession() {
        UserLoad load = Robolectric.buildActivity(UserLoad.class).setup().get();
        type(load, R.id.et_name, "13800000000");
        type(load, R.id.et_pwd, "654321");
        click(load, R.id.btn_load);
        // The toast is the server's own message.
        AppRun.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No uid is set, and the login screen stays open for a retry.
        assertEquals(0, OAclass.G_uid);
        assertFalse(load.isFinishing());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsTheUserOut() throws Exception {
        UserLoad load = Robolectric.buildActivity(UserLoad.class).setup().get();
        type(load, R.id.et_name, "13800000000");
        type(load, R.id.et_pwd, "123456");
        click(load, R.id.btn_load);
        AppRun.waitFor(load::isFinishing);
        // A session id the server does not know, written to memory and to the preferences.
        OAclass.G_seid = "0000000000";
        load.getSharedPreferences("data", 0).edit().putString("seid", OAclass.G_seid).commit();

        // Opening the user tab checks the session with the server, which refuses it.
        click(AppRun.startMain(), R.id.ll_my);
        AppRun.waitFor(() -> OAclass.G_uid == 0);
        assertEquals("", OAclass.G_seid);
        assertFalse(load.getSharedPreferences("data", 0).contains("seid"));
        // The Config row is cleared too: uid 0 with an empty nickname and session gives 0||.
        assertEquals("0||", config("uid", "niname", "seid"));
    }

    @Test
    public void weChatLoginThroughWXEntryActivity() throws Exception {
        click(Robolectric.buildActivity(Main.class).setup().get(), R.id.ll_my);
        ActivityController<UserLoad> load = Robolectric.buildActivity(UserLoad.class, next(UserLoad.class)).setup();

        click(load.get(), R.id.iv_wx);
        weChatAnswers(WeChat.authCode("wx_demo"));
        // UserLoad uses the code on resume, the way it would when WeChat hands control back.
        load.pause().resume();
        AppRun.waitFor(load.get()::isFinishing);

        assertEquals(10000001, OAclass.G_uid);
        // The code is used once: G_wxcode is emptied after login.
        assertEquals("", OAclass.G_wxcode);
        assertEquals("1", AppRun.call("User.aspx", "T=CHKUSER").optString("zt"));
    }

    @Test
    public void registerWithTheReferrerOfAScannedCode() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        click(main, R.id.iv_scan);
        Intent scan = next(CaptureActivity.class);
        // The camera screen is built with a scan result already in its intent, so no camera is
        // needed.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).putExtra(CaptureActivity.EXTRA_SCAN_RESULT, "http://mp.store.example/sharereg/10000001_0")).setup().get();
        // Main is handed the camera's result by hand, since Robolectric does not deliver it.
        shadowOf(main).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        UserReg reg = open(UserReg.class);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_tj).getVisibility());
        assertEquals("10000001", text(reg, R.id.et_tj));
        // The referrer comes from the scanned text, is shown, and cannot be edited.
        assertFalse(reg.findViewById(R.id.et_tj).isEnabled());

        String mobile = AppRun.newMobile();
        type(reg, R.id.et_mobile, mobile);
        click(reg, R.id.tv_send);
        countdown(reg, R.id.tv_send);
        type(reg, R.id.et_code, Sms.last(mobile));
        // Different login and pay passwords, both with commas, prove that each field reaches the
        // server whole.
        type(reg, R.id.et_p1, "ab,c123");
        type(reg, R.id.et_p2, "65,4321");
        click(reg, R.id.tv_submit);
        AppRun.waitFor(reg::isFinishing);

        Intent pro = next(UserPro.class);
        // Finishing registration starts UserPro with the referrer.
        assertEquals("10000001", pro.getStringExtra("tj"));
        assertEquals(mobile, OAclass.G_mobile);
        assertEquals(OAclass.G_uid, reg.getSharedPreferences("data", 0).getInt("uid", 0));
        assertEquals("10000001", server(mobile, "tj"));
        assertEquals("ab,c123", server(mobile, "pwd"));
        assertEquals("65,4321", server(mobile, "payPwd"));
    }

    @Test
    public void registrationRefusesABadMobileAShortCodeAndAWrongCode() throws Exception {
        UserReg reg = Robolectric.buildActivity(UserReg.class).setup().get();
        String mobile = AppRun.newMobile();
        type(reg, R.id.et_mobile, mobile.substring(0, 10));
        // Ten digits are refused before any request.
        refusedBeforeAnyRequest("手机号码必须是11位数字！", () -> click(reg, R.id.tv_send));

        type(reg, R.id.et_mobile, mobile);
        click(reg, R.id.tv_send);
        countdown(reg, R.id.tv_send);
        String code = Sms.last(mobile);
        type(reg, R.id.et_p1, "abc123");
        type(reg, R.id.et_p2, "654321");
        type(reg, R.id.et_code, code.substring(0, 3));
        // A three-digit code is refused locally; both passwords are already valid, so the code is
        // what fails.
        refusedBeforeAnyRequest("验证码必须是4位数字！", () -> click(reg, R.id.tv_submit));

        // Changing only the first digit (9 becomes 0, any other digit becomes 9) gives a code that
        // is sure to be wrong.
        type(reg, R.id.et_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(reg, R.id.tv_submit);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        assertEquals(0, OAclass.G_uid);
        // No account exists for the mobile, and no uid was stored.
        assertEquals("", server(mobile, "uid"));
        assertFalse(reg.getSharedPreferences("data", 0).contains("uid"));
    }

    @Test
    public void registerInTwoStepsFromTheUserCentre() throws Exception {
        AppRun.loginDemo();
        // The session is also written to the data preferences for the user centre to find.
        AppRun.prefs("data").edit().putInt("uid", OAclass.G_uid).putString("seid", OAclass.G_seid).commit();
        UserReg2 reg2 = AppRun.fromUserCentre(R.id.ll_dnt, UserReg2.class);
        // The new account's referrer is the logged-in user.
        assertEquals("10000001", text(reg2, R.id.tv_tj));

        String mobile = AppRun.newMobile();
        type(reg2, R.id.et_name, mobile);
        click(reg2, R.id.btn_submit);
        AppRun.waitFor(reg2::isFinishing);
        UserReg3 reg3 = open(UserReg3.class);
        // The code screen names the mobile with the +86 prefix.
        assertEquals("验证码已发送到： +86 " + mobile, text(reg3, R.id.tv_name));

        String code = Sms.last(mobile);
        int[] boxes = {R.id.et_c1, R.id.et_c2, R.id.et_c3, R.id.et_c4};
        // The four-digit code goes in one digit per box.
        for (int i = 0; i < 4; i++) type(reg3, boxes[i], code.substring(i, i + 1));
        type(reg3, R.id.et_pwd, "pa,ss01");
        type(reg3, R.id.et_pwd2, "pa,y001");
        click(reg3, R.id.btn_submit);
        AppRun.waitFor(reg3::isFinishing);

        // Main's home reply logs in with the stored session, which must be the new account's.
        Main main = open(Main.class);
        // Waits until Main's loading dialog has closed, meaning its home reply was handled.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String uid = server(mobile, "uid");
        assertEquals(mobile, OAclass.G_mobile);
        assertEquals(uid, String.valueOf(OAclass.G_uid));
        click(main, R.id.ll_my);
        AppRun.waitFor(() -> text(main, R.id.tv_uid).equals(uid));
        assertEquals("10000001", server(mobile, "tj"));
        assertEquals("pa,ss01", server(mobile, "pwd"));
        assertEquals("pa,y001", server(mobile, "payPwd"));
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        // The account exists on the server; the flow then starts from a fresh app.
        String mobile = AppRun.newUser("old123");
        AppRun.fresh();
        click(Robolectric.buildActivity(Main.class).setup().get(), R.id.ll_my);
        UserLoad load = open(UserLoad.class);
        click(load, R.id.tv_getpwd);
        PwdReset reset = open(PwdReset.class);

        type(reset, R.id.et_mobile, mobile);
        click(reset, R.id.tv_send);
        countdown(reset, R.id.tv_send);
        type(reset, R.id.et_code, Sms.last(mobile));
        type(reset, R.id.et_npwd, "ne,w456");
        type(reset, R.id.et_rpwd, "ne,w456");
        click(reset, R.id.bt_submit);
        AppRun.waitFor(reset::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A direct login call refuses the old password (zt 0).
        assertEquals("0", AppRun.call("User.aspx", "T=LOAD&NAME=" + mobile + "&PWD=old123").optString("zt"));
        type(load, R.id.et_name, mobile);
        type(load, R.id.et_pwd, "ne,w456");
        click(load, R.id.btn_load);
        AppRun.waitFor(load::isFinishing);
        // Logging in with the new password gives the account's uid.
        assertEquals(server(mobile, "uid"), String.valueOf(OAclass.G_uid));
    }

    @Test
    public void aCodeRequestThatGetsNoReplyLeavesSendUsable() {
        PwdReset reset = Robolectric.buildActivity(PwdReset.class).setup().get();
        type(reset, R.id.et_mobile, AppRun.newMobile());
        // Nothing listens there: the request fails.
        AppRun.shopAt("http://127.0.0.1:1/", () -> {
            click(reset, R.id.tv_send);
            AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // After the failed request the send button is enabled again, so the user can retry.
        assertTrue(reset.findViewById(R.id.tv_send).isEnabled());
    }

    // ---- steps shared with AccountSettingsTest ----

    /** Waits until the code was sent and the view counts down ("59秒 重试"); the clock moves on. */
    static void countdown(Activity a, int id) {
        AppRun.waitFor(() -> {
            // Each check moves the main looper's clock on by 500 ms so that the countdown timer
            // can tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return text(a, id).endsWith("秒 重试");
        });
    }

    /**
     * Plays the WeChat app: reads the SendAuth request the SDK sent it and answers with the given
     * auth code the way WeChat does, through the SDK's own channel to the app's WXEntryActivity.
     */
    static void weChatAnswers(String code) {
        // The SDK's request to the WeChat package is the latest started intent.
        Intent sent = AppRun.next();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilding the request from its extras gives its state and transaction, which the reply
        // echoes.
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // Marks the bundle with the message token that WeChat puts on its replies.
        b.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args back = new MMessageActV2.Args();
        // The reply is addressed to this app.
        back.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        back.bundle = b;
        // This context reports WeChat's package name, so the message is sent as if it came from
        // WeChat.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        };
        assertTrue(MMessageActV2.send(weChat, back));
        // WXEntryActivity handles the reply, stores the code in G_wxcode and finishes at once.
        WXEntryActivity entry = open(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals(code, OAclass.G_wxcode);
    }

    /** Runs tap, which the screen must refuse with toast before any request (it opens no new wait dialog). */
    static void refusedBeforeAnyRequest(String toast, Runnable tap) {
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Clearing the toasts keeps an earlier toast with the same text from passing the check.
        ShadowToast.reset();
        tap.run();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // If the latest dialog is unchanged, no waiting dialog was opened, so no request went out.
        assertSame("a request was sent", waiting, ShadowDialog.getLatestDialog());
    }

    /** A field of the server's account for mobile ("" if there is no such account). */
    static String server(String mobile, String field) throws Exception {
        // byMobile of shop.Store is reached by reflection with access forced on, and it is invoked
        // with no target object.
        Method by = Class.forName("shop.Store").getDeclaredMethod("byMobile", String.class);
        by.setAccessible(true);
        Object u = by.invoke(null, mobile);
        if (u == null) return "";
        Field f = u.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // String.valueOf turns any field type into text, so numbers come back as their digits.
        return String.valueOf(f.get(u));
    }

    /** Columns of the app's Config row, joined with "|". */
    static String config(String... cols) throws Exception {
        DBConn db = new DBConn(RuntimeEnvironment.getApplication());
        db.open();
        // The condition _id>=0 selects every row; only the first row is read.
        try (Cursor c = db.GetInfo("Config", String.join(",", cols), "_id>=0", null)) {
            if (!c.moveToFirst()) return "";
            StringBuilder s = new StringBuilder();
            // Columns are joined in the order given: uid and seid with the values 10000001 and s
            // give 10000001|s.
            for (int i = 0; i < cols.length; i++) s.append(i == 0 ? "" : "|").append(c.getString(i));
            return s.toString();
        } finally {
            db.close();
        }
    }
}
