/*
 * Robolectric tests that drive the account screens the way a user does, by tapping and typing. SMS
 * codes are read back from shop.Sms. Results are checked in OAclass's session fields and in the
 * account that shop.Store holds, read through server(). Most tests create a user of their own.
 * Several values contain commas, and the asserts that read them back from the server show that
 * each value arrives whole.
 */
package com.ixvelia;

import static com.ixvelia.AccountTest.countdown;
import static com.ixvelia.AccountTest.refusedBeforeAnyRequest;
import static com.ixvelia.AccountTest.server;
import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.confirm;
import static com.ixvelia.AppRun.next;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import App_Code.OAclass;

import com.ixvelia.activities.About;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.PWD;
import com.ixvelia.activities.Set;
import com.ixvelia.activities.UserALpay;
import com.ixvelia.activities.UserLoad;
import com.ixvelia.activities.UserMobile;
import com.ixvelia.activities.UserNiname;
import com.ixvelia.activities.UserPwd;
import com.ixvelia.activities.Xieyi;
import com.ixvelia.activities.dlg_smscode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import shop.Sms;
import shop.WeChat;

/** The account screens opened from the user centre and from Set. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() {
        AppRun.fresh();
    }

    @Test
    public void changeLoginPasswordBySms() throws Exception {
        String mobile = AppRun.newUser("pwd111");
        click(Robolectric.buildActivity(Set.class).setup().get(), R.id.ll_pwd);
        UserPwd pwd = open(UserPwd.class);
        // Before any input, the screen shows the logged-in account's mobile.
        assertEquals(mobile, text(pwd, R.id.tv_mobile));

        click(pwd, R.id.tv_getcode);
        // The get-code button turning disabled is the signal waited for before the code is read
        // back.
        AppRun.waitFor(() -> !pwd.findViewById(R.id.tv_getcode).isEnabled());
        type(pwd, R.id.et_yzm, Sms.last(mobile));
        type(pwd, R.id.et_pwd, "pw,d222");
        click(pwd, R.id.btn_submit);
        AppRun.waitFor(pwd::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Reading the password back from the server shows the comma did not split the value.
        assertEquals("pw,d222", server(mobile, "pwd"));
    }

    @Test
    public void changeLoginAndPayPasswords() throws Exception {
        String mobile = AppRun.newUser("lo,ad01");
        click(userTab(), R.id.ll_pwdload);
        PWD pwd = open(PWD.class);

        type(pwd, R.id.et_opwd, "lo,ad01");
        type(pwd, R.id.et_npwd, "lo,ad02");
        type(pwd, R.id.et_rpwd, "lo,ad02");
        click(pwd, R.id.tv_submit);
        AppRun.waitFor(() -> "登录密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the old-password field is emptied.
        assertEquals("", text(pwd, R.id.et_opwd));
        assertEquals("lo,ad02", server(mobile, "pwd"));

        // The second radio button switches the screen to the pay password form.
        click(pwd, R.id.rb_1);
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.ll_pwd_pay).getVisibility());
        type(pwd, R.id.et_pay_npwd, "pa,y777");
        type(pwd, R.id.et_pay_rpwd, "pa,y777");
        click(pwd, R.id.tv_pay_submit);
        // Setting the pay password opens the SMS code dialog for a result; the test builds the
        // dialog from that very intent.
        Intent ask = next(dlg_smscode.class);
        dlg_smscode dlg = Robolectric.buildActivity(dlg_smscode.class, ask).setup().get();
        // The dialog names the account by its uid.
        assertEquals(String.valueOf(OAclass.G_uid), text(dlg, R.id.tv_name));
        click(dlg, R.id.tv_send);
        countdown(dlg, R.id.tv_send);
        type(dlg, R.id.et_code, Sms.last(mobile));
        click(dlg, R.id.tv_submit);
        assertTrue(dlg.isFinishing());
        // Robolectric does not deliver activity results by itself, so the dialog's result is
        // handed to PWD here, and PWD then sends the change.
        shadowOf(pwd).receiveResult(ask, shadowOf(dlg).getResultCode(), shadowOf(dlg).getResultIntent());

        AppRun.waitFor(() -> "支付密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pa,y777", server(mobile, "payPwd"));
    }

    @Test
    public void changeMobileInFourSteps() throws Exception {
        String mobile = AppRun.newUser("mob001");
        String fresh = AppRun.newMobile();
        click(Robolectric.buildActivity(Set.class).setup().get(), R.id.ll_mobile);
        UserMobile um = open(UserMobile.class);
        assertEquals(mobile, text(um, R.id.tv_omobile));

        // The old number is proved with a code, which reveals the new-number form; then the new
        // number is proved, and the screen returns to the old-number view showing the new number.
        click(um, R.id.tv_ogetcode);
        AppRun.waitFor(() -> !um.findViewById(R.id.tv_ogetcode).isEnabled());
        type(um, R.id.et_oyzm, Sms.last(mobile));
        click(um, R.id.btn_osubmit);
        AppRun.waitFor(() -> um.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);

        type(um, R.id.et_mobile, fresh);
        click(um, R.id.tv_getcode);
        AppRun.waitFor(() -> !um.findViewById(R.id.tv_getcode).isEnabled());
        type(um, R.id.et_yzm, Sms.last(fresh));
        click(um, R.id.btn_submit);
        AppRun.waitFor(() -> text(um, R.id.tv_omobile).equals(fresh));

        assertEquals(View.VISIBLE, um.findViewById(R.id.ll_old).getVisibility());
        assertEquals(fresh, OAclass.G_mobile);
        // The account has moved: the password now sits under the new number, and server() gives
        // empty text for the old one because no account is left there.
        assertEquals("mob001", server(fresh, "pwd"));
        assertEquals("", server(mobile, "pwd"));
    }

    @Test
    public void changeNickname() throws Exception {
        AppRun.newUser("nin001");
        click(Robolectric.buildActivity(Set.class).setup().get(), R.id.ll_niname);
        UserNiname un = open(UserNiname.class);

        type(un, R.id.et_niname, "小王,同学");
        click(un, R.id.btn_submit);
        AppRun.waitFor(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("小王,同学", OAclass.G_niname);
        assertEquals("小王,同学", text(un, R.id.et_niname));
        // The nickname is checked in three places: the session, the field and the server's CHKUSER
        // reply.
        assertEquals("小王,同学", AppRun.call("User.aspx", "T=CHKUSER").optString("niname"));
    }

    @Test
    public void a9_tooShortANicknameCodeOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
        // The fields' maxLength keeps the upper bounds out of reach, so only the lower ones are typed.
        AppRun.newUser("len001");
        UserNiname un = Robolectric.buildActivity(UserNiname.class).setup().get();
        type(un, R.id.et_niname, "王");
        // One character is below the 2-12 range that the toast states.
        refusedBeforeAnyRequest("昵称必须是2-12个字符之间", () -> click(un, R.id.btn_submit));

        UserPwd pwd = Robolectric.buildActivity(UserPwd.class).setup().get();
        // A three-digit code is refused first; then, with a valid code, a two-character password.
        type(pwd, R.id.et_yzm, "123");
        type(pwd, R.id.et_pwd, "pwd222");
        refusedBeforeAnyRequest("请输入4位数验证码", () -> click(pwd, R.id.btn_submit));
        type(pwd, R.id.et_yzm, "1234");
        type(pwd, R.id.et_pwd, "pw");
        refusedBeforeAnyRequest("密码必须是3-20位字符", () -> click(pwd, R.id.btn_submit));
    }

    @Test
    public void bindAlipayAccount() throws Exception {
        String mobile = AppRun.newUser("ali001");
        click(Robolectric.buildActivity(Set.class).setup().get(), R.id.ll_alpay);
        UserALpay ua = open(UserALpay.class);
        assertEquals(mobile, text(ua, R.id.tv_mobile));

        click(ua, R.id.tv_getcode);
        AppRun.waitFor(() -> !ua.findViewById(R.id.tv_getcode).isEnabled());
        type(ua, R.id.et_yzm, Sms.last(mobile));
        type(ua, R.id.et_truename, "张,三");
        type(ua, R.id.et_alpay, "zhangsan@example.com");
        click(ua, R.id.btn_submit);
        AppRun.waitFor(ua::isFinishing);

        assertEquals("张,三", server(mobile, "truename"));
        assertEquals("zhangsan@example.com", server(mobile, "alipay"));
    }

    @Test
    public void settingsBindWeChatLogOutAndDeleteAccount() throws Exception {
        String mobile = AppRun.newUser("set001");
        int uid = OAclass.G_uid;
        String seid = OAclass.G_seid;
        click(userTab(), R.id.ll_set);
        ActivityController<Set> set = Robolectric.buildActivity(Set.class, next(Set.class)).setup();
        // While no WeChat account is bound, the row reads 还没有绑定.
        AppRun.waitFor(() -> text(set.get(), R.id.tv_wx).equals("还没有绑定"));

        click(set.get(), R.id.ll_wx);
        // Answers the request that the row sent to WeChat with an auth code made from wx_ and the
        // uid.
        AccountTest.weChatAnswers(WeChat.authCode("wx_" + uid));
        // Set picks up the code only after a resume, as when the user comes back from WeChat.
        set.pause().resume();
        AppRun.waitFor(() -> text(set.get(), R.id.tv_wx).startsWith("微信用户"));
        assertEquals("wx_" + uid, server(mobile, "wx"));

        click(set.get(), R.id.btn_submit);
        // Logging out clears the uid and closes Set.
        confirm();
        assertEquals(0, OAclass.G_uid);
        assertTrue(set.get().isFinishing());

        // Restoring the saved session signs the same account back in without the login screen,
        // because the server still knows the session.
        OAclass.G_uid = uid;
        OAclass.G_seid = seid;
        Set again = Robolectric.buildActivity(Set.class).setup().get();
        AppRun.waitFor(() -> text(again, R.id.tv_wx).startsWith("微信用户"));
        click(again, R.id.btn_del);
        confirm();
        AppRun.waitFor(again::isFinishing);
        assertEquals("账号注销成功，感谢您的使用！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OAclass.G_uid);
        // After deletion the server has no account under the mobile.
        assertEquals("", server(mobile, "pwd"));
    }

    @Test
    public void aboutAndTheAgreementPage() throws Exception {
        AppRun.loginDemo();
        click(userTab(), R.id.ll_about);
        About about = open(About.class);
        assertEquals("1.0", text(about, R.id.tv_bb));
        // The real Bugly SDK takes the manual check; here its upgrade module stays asleep (it starts
        // only in the process it names from /proc/<pid>/cmdline), so the screen only has to survive.
        click(about, R.id.tv_update);
        assertFalse(about.isFinishing());
        click(about, R.id.tv_phone);
        // The loop below skips intents that were started before the dial one.
        Intent dial = AppRun.next();
        while (!Intent.ACTION_DIAL.equals(dial.getAction())) dial = AppRun.next();
        assertEquals("tel:4000000000", dial.getDataString());

        AppRun.fresh();
        click(Robolectric.buildActivity(Main.class).setup().get(), R.id.ll_my);
        click(open(UserLoad.class), R.id.tv_xieyi);
        Xieyi xieyi = open(Xieyi.class);
        String url = shadowOf((WebView) xieyi.findViewById(R.id.wv_web)).getLastLoadedUrl();
        // The agreement is a page on the app's server under G_url.
        assertEquals(OAclass.G_url + "/Pub/xieyi.html", url);
        // The page is fetched over HTTP and must contain the agreement title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    /** Main on the user tab, with the session in OAclass. */
    private static Main userTab() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        click(main, R.id.ll_my);
        // The uid appearing on the tab shows that the tab has read the session.
        AppRun.waitFor(() -> text(main, R.id.tv_uid).equals(String.valueOf(OAclass.G_uid)));
        return main;
    }
}
