/*
 * Drives three membership flows against the in-process shop. Each test starts from a reset app and
 * a newly registered user: binding the account on GFtb, ordering and paying the membership from
 * UserPro, and upgrading on Uup with a tj chosen in a dialog. Every test checks the account record
 * through WalletOps.account, not only the screen, so a change that reached only the UI fails.
 * OAclass.G_uid is read after newUser as the key of that account.
 */
package com.ixvelia;

import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.dialog;
import static com.ixvelia.AppRun.fromUserCentre;
import static com.ixvelia.AppRun.next;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.payPassword;
import static com.ixvelia.AppRun.rowText;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import App_Code.OAclass;

import com.ixvelia.activities.City;
import com.ixvelia.activities.GFtb;
import com.ixvelia.activities.MBPay;
import com.ixvelia.activities.UserPro;
import com.ixvelia.activities.Uup;
import com.ixvelia.activities.dlg_tjset;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Store;
import shop.WalletOps;

/** Membership order, self-upgrade and 宫妃 account binding, each for a new member. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Before
    public void setUp() {
        // Clears app and server state so no test sees another's user, orders or balances.
        AppRun.fresh();
    }

    @Test
    public void bindingTheAccountTurnsTheButtonToTheUpgradeOrder() throws Exception {
        AppRun.newUser("123456");
        GFtb g = fromUserCentre(R.id.ll_gftb, GFtb.class);
        // GFINFO's reply closes the wait dialog; a sync sent before it would be overwritten by it.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Building the name from the uid makes the later check predictable; for example uid
        // 10000005 gives gf10000005.
        type(g, R.id.et_name, "gf" + OAclass.G_uid);
        type(g, R.id.et_no, "110101199001011234");
        type(g, R.id.et_p2, "gf,pay");
        click(g, R.id.bt_submit);
        AppRun.waitFor(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the server's record, so a sync that changed only the screen would fail here.
        assertEquals("gf" + OAclass.G_uid, WalletOps.account(OAclass.G_uid).getString("gfname"));
        assertEquals("去购物升级", text(g, R.id.bt_submit));
        // Opening UserPro from the relabelled button must also finish GFtb.
        UserPro p = open(g, R.id.bt_submit, UserPro.class);
        assertTrue(g.isFinishing());
        AppRun.waitFor(() -> ((ListView) p.findViewById(R.id.lv_list)).getAdapter().getCount() > 0);
    }

    @Test
    public void membershipOrderGoesToThePayScreenAndActivatesWhenPaid() throws Exception {
        AppRun.newUser("123456");
        // Binds through a direct server call, so GFtb opens on an already bound account and its
        // button label can be awaited at once.
        AppRun.call("User.aspx", "T=GFTB&name=gf" + OAclass.G_uid + "&no=110101199001011234&p2=gfpay");
        GFtb g = fromUserCentre(R.id.ll_gftb, GFtb.class);
        AppRun.waitFor(() -> text(g, R.id.bt_submit).equals("去购物升级"));
        UserPro p = open(g, R.id.bt_submit, UserPro.class);
        ListView lv = p.findViewById(R.id.lv_list);
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        assertEquals("VIP会员礼包", rowText(lv, 0, R.id.tv_name));
        // Taps the jia control on a row view built fresh from the adapter; idle lets the tap's
        // update land before tv_ty is read.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.jia).performClick();
        AppRun.idle();
        assertEquals("500.0PV【VIP会员】", text(p, R.id.tv_ty));
        // The region comes back from City as its pick would return it.
        click(p, R.id.et_qy);
        ShadowActivity.IntentForResult city = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(City.class.getName(), city.intent.getComponent().getClassName());
        // -1 is Activity.RESULT_OK, and UserPro joins the pname, cname and aname extras with
        // hyphens in that order.
        shadowOf(p).receiveResult(city.intent, -1, new Intent()
                .putExtra("pname", "北京市").putExtra("cname", "北京市").putExtra("aname", "朝阳区"));
        assertEquals("北京市-北京市-朝阳区", text(p, R.id.et_qy));
        type(p, R.id.et_truename, "王小明");
        type(p, R.id.et_address, "建国路88号");
        // ll_cb1 is set before submit, which is expected to finish UserPro and start MBPay.
        click(p, R.id.ll_cb1);
        click(p, R.id.tv_submit);
        AppRun.waitFor(p::isFinishing);
        Intent pay = next(MBPay.class);
        // The amount goes as a two-decimal string, and the order number goes in the name extra,
        // which the toast must echo.
        assertEquals("500.00", pay.getStringExtra("mm"));
        String order = pay.getStringExtra("name");
        assertEquals("订单提交成功，订单号：" + order, ShadowToast.getTextOfLatestToast());
        // The order waits unpaid; once the billing stand-in marks it paid the level is active.
        assertEquals(0, WalletOps.account(OAclass.G_uid).getInt("type"));
        assertTrue(Store.markPaid(order));
        assertEquals(10, WalletOps.account(OAclass.G_uid).getInt("type"));
    }

    @Test
    public void upgradeWithAReferrerSpendsAvailablePv() throws Exception {
        AppRun.newUser("123456");
        // A credit of 500 apv before Uup opens gives the screen 500.00 to show and the upgrade
        // something to spend.
        WalletOps.credit(OAclass.G_uid, "apv", 500);
        Uup u = fromUserCentre(R.id.ll_up, Uup.class);
        AppRun.waitFor(() -> text(u, R.id.tv_apv).equals("500.00"));
        // Submit is disabled until a tj is set through dlg_tjset.
        assertFalse(u.findViewById(R.id.bt_submit).isEnabled());
        click(u, R.id.tv_settj);
        dialog(u, dlg_tjset.class, d -> type(d, R.id.et_tj, "10000002"));
        // After the dialog the tj is shown as number|name, and only then is submit enabled.
        assertEquals("10000002|小李", text(u, R.id.tv_tj));
        assertTrue(u.findViewById(R.id.bt_submit).isEnabled());
        click(u, R.id.ll_rb_ty1);
        click(u, R.id.bt_submit);
        // The submit asks for the pay password before the upgrade is sent.
        payPassword(u);
        AppRun.waitFor(() -> "升级完成".equals(ShadowToast.getTextOfLatestToast()));
        // The whole 500 is spent, leaving 0.00, and the account keeps the chosen tj.
        assertEquals("0.00", text(u, R.id.tv_apv));
        JSONObject me = WalletOps.account(OAclass.G_uid);
        assertEquals(10, me.getInt("type"));
        assertEquals(10000002, me.getInt("tj"));
        // rb_1 switches to the record list; its first row is the upgrade with the amount shown as
        // negative.
        click(u, R.id.rb_1);
        ListView lv = u.findViewById(R.id.lv_list);
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        assertEquals("VIP会员", rowText(lv, 0, R.id.tv_tty));
        assertEquals("-¥500", rowText(lv, 0, R.id.tv_pv));
    }
}
