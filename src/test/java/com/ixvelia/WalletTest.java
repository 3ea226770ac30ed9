/*
 * Robolectric tests that drive the wallet screens and check what they show against account data
 * read straight from the server side through WalletOps. Every test starts from AppRun.fresh() and
 * the demo login, opens a screen from the user centre, and then either compares on-screen text
 * with the account JSON or does an action and compares balances before and after. Tests about
 * replies arriving out of order hold the Store.class monitor, which is how they hold the server,
 * while making several taps. They then check that only the last request's rows land. The helpers
 * at the end format money, read text colours and reach the chart's adapter by reflection.
 */
package com.ixvelia;

import static com.ixvelia.AccountTest.refusedBeforeAnyRequest;
import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.dialog;
import static com.ixvelia.AppRun.fromUserCentre;
import static com.ixvelia.AppRun.lastItemListener;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.payPassword;
import static com.ixvelia.AppRun.rowText;
import static com.ixvelia.AppRun.settled;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import App_Code.OAclass;

import com.github.fujianlian.klinechart.KLineChartAdapter;
import com.github.fujianlian.klinechart.KLineChartView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.activities.GFmm;
import com.ixvelia.activities.Mlist;
import com.ixvelia.activities.Mzh;
import com.ixvelia.activities.Mzz;
import com.ixvelia.activities.TSkline;
import com.ixvelia.activities.dlg_p2;
import com.ixvelia.activities.wallet;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.Store;
import shop.WalletOps;

/** The wallet, bill, conversion, transfer, balance sync and price chart screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test begins from the same reset and the same logged-in
        // demo user, and OAclass.G_uid below refers to that user.
        AppRun.fresh();
        AppRun.loginDemo();
    }

    @Test
    public void walletShowsTheBalancesTheServerHolds() throws Exception {
        wallet w = fromUserCentre(R.id.ll_qb, wallet.class);
        JSONObject me = WalletOps.account(OAclass.G_uid);
        // Only tv_jf is waited for, and the other three balances are asserted at once, so this
        // relies on the screen filling all four from the same reply.
        AppRun.waitFor(() -> text(w, R.id.tv_jf).equals(money(me, "jf")));
        assertEquals(money(me, "gw"), text(w, R.id.tv_gw));
        assertEquals(money(me, "yh"), text(w, R.id.tv_yh));
        assertEquals(money(me, "ts"), text(w, R.id.tv_ts));
        // 10000002 was referred by the demo user and is counted today, as a level-0 member.
        assertTrue(Double.parseDouble(text(w, R.id.tv_dsl)) >= 1);
        assertTrue(Double.parseDouble(text(w, R.id.tv_dpt)) >= 1);
    }

    @Test
    public void billListsATypeTwentyAPageAndSwitchesTabs() throws Exception {
        // 21 conversions of 1 point each is one more than a page of 20, so the bill has a second
        // page to load. Each one takes 1 from cash points and adds 1 to shopping points, which is
        // why the cash tab later shows ¥-1.0 and the shopping tab ¥+1.0.
        for (int i = 0; i < 21; i++) AppRun.call("mm.aspx", "T=zhadd&sl=1&p2=123456&sm=w2");
        Mlist m = open(fromUserCentre(R.id.ll_qb, wallet.class), R.id.tv_list, Mlist.class);
        PullToRefreshListView pull = m.findViewById(R.id.ls_list);
        ListView lv = pull.getRefreshableView();
        // Waiting for exactly 20 while at least 21 entries exist checks that the first page stops
        // at 20.
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 20);
        assertTrue(((RadioButton) m.findViewById(R.id.rb_1)).isChecked());
        assertEquals("现金积分", rowText(lv, 0, R.id.tv_type));
        assertEquals("¥-1.0", rowText(lv, 0, R.id.tv_mm));
        // Reaching the last row asks for page 2.
        lastItemListener(pull).onLastItemVisible();
        // Only more than 20 is required, so entries of this type from the seed data do not break
        // the check.
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 20);
        m.findViewById(R.id.rb_2).performClick();
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0 && rowText(lv, 0, R.id.tv_type).equals("购物积分"));
        assertEquals("¥+1.0", rowText(lv, 0, R.id.tv_mm));
        // Type 1 asked for and left before its reply, the list scrolled meanwhile (the server
        // held): only type 2 comes in.
        synchronized (Store.class) {
            click(m, R.id.rb_1);
            click(m, R.id.rb_2);
            lv.scrollListBy(300);
        }
        settled(() -> lv.getAdapter().getCount() >= 20);
        // Exactly 20 with row 19 still of type 2 rules out a stale type-1 page being shown or
        // appended, which would give mixed rows or 40.
        assertEquals(20, lv.getAdapter().getCount());
        assertEquals("购物积分", rowText(lv, 19, R.id.tv_type));
        // Opened for a type, the screen shows that tab checked.
        Mlist coupons = Robolectric.buildActivity(Mlist.class, new Intent(m, Mlist.class).putExtra("ty", 3)).setup().get();
        assertTrue(((RadioButton) coupons.findViewById(R.id.rb_3)).isChecked());
    }

    @Test
    public void conversionMovesCashPointsToShoppingPointsWithThePayPassword() throws Exception {
        Mzh z = open(fromUserCentre(R.id.ll_qb, wallet.class), R.id.tv_zh, Mzh.class);
        JSONObject before = WalletOps.account(OAclass.G_uid);
        // This screen prefixes the balance with ¥, so a jf of 100 must read "¥100.00".
        AppRun.waitFor(() -> text(z, R.id.tv_jf).equals("¥" + money(before, "jf")));
        type(z, R.id.et_sl, "7");
        type(z, R.id.et_sm, "w3,早");
        click(z, R.id.tv_submit);
        payPassword(z);
        AppRun.waitFor(() -> "积分转换成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject after = WalletOps.account(OAclass.G_uid);
        // Balances are doubles, hence the 0.001 tolerance. The conversion must take exactly 7 from
        // jf and add exactly 7 to gw on the server side.
        assertEquals(before.getDouble("jf") - 7, after.getDouble("jf"), 0.001);
        assertEquals(before.getDouble("gw") + 7, after.getDouble("gw"), 0.001);
        // History, opened twice, lists the conversion first.
        click(z, R.id.rb_1);
        ListView lv = ((PullToRefreshListView) z.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        // Leaving history and opening it again checks that the list reloads, with the newest entry
        // (amount 7, shown without decimals as "¥7") at row 0.
        click(z, R.id.rb_0);
        click(z, R.id.rb_1);
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        assertEquals("¥7", rowText(lv, 0, R.id.tv_sl));
        assertEquals("w3,早", rowText(lv, 0, R.id.tv_sm));
    }

    @Test
    public void historyPickedAgainWhileAPageIsOnItsWayListsPageOneOnce() throws Exception {
        // As in the bill test, 21 entries make a second page of history exist.
        for (int i = 0; i < 21; i++) AppRun.call("mm.aspx", "T=zhadd&sl=1&p2=123456&sm=w3");
        Mzh z = open(fromUserCentre(R.id.ll_qb, wallet.class), R.id.tv_zh, Mzh.class);
        click(z, R.id.rb_1);
        PullToRefreshListView pull = z.findViewById(R.id.ls_list);
        ListView lv = pull.getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 20);
        // Page 2 asked for, then history tapped again and the list scrolled, all before any
        // reply (the server held).
        synchronized (Store.class) {
            lastItemListener(pull).onLastItemVisible();
            click(z, R.id.rb_1);
            lv.scrollListBy(300);
        }
        settled(() -> lv.getAdapter().getCount() >= 20);
        // Tapping history again restarts from page 1, so the held page-2 reply must not be
        // appended: exactly 20 rows, not 21 or more.
        assertEquals(20, lv.getAdapter().getCount());
    }

    @Test
    public void conversionRefusedKeepsTheAmountMovesNothingAndAsksThePayPasswordAgain() throws Exception {
        Mzh z = open(fromUserCentre(R.id.ll_qb, wallet.class), R.id.tv_zh, Mzh.class);
        JSONObject before = WalletOps.account(OAclass.G_uid);
        AppRun.waitFor(() -> text(z, R.id.tv_jf).equals("¥" + money(before, "jf")));
        type(z, R.id.et_sl, "0");
        // "0" is refused on the phone even after the pay password dialog is filled in, and no
        // request is sent.
        refusedBeforeAnyRequest("金额必须是整数", () -> {
            click(z, R.id.tv_submit);
            dialog(z, dlg_p2.class, d -> type(d, R.id.et_p2, "999999"));
        });
        // The pay password given is kept for the next try, which the server refuses.
        type(z, R.id.et_sl, "7");
        // No pay password dialog is expected here: the 999999 entered above is reused, and the
        // server refuses it.
        click(z, R.id.tv_submit);
        AppRun.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", text(z, R.id.et_sl));
        JSONObject after = WalletOps.account(OAclass.G_uid);
        assertEquals(before.getDouble("jf"), after.getDouble("jf"), 0.001);
        assertEquals(before.getDouble("gw"), after.getDouble("gw"), 0.001);
        // After the server's refusal the stored pay password is no longer used, so the next submit
        // opens the dlg_p2 dialog again.
        click(z, R.id.tv_submit);
        AppRun.asked(z, dlg_p2.class);
    }

    @Test
    public void transferRefusedOnThePhoneOrByTheServerMovesNothing() throws Exception {
        Mzz z = open(fromUserCentre(R.id.ll_qb, wallet.class), R.id.tv_zz, Mzz.class);
        JSONObject me = WalletOps.account(OAclass.G_uid), other = WalletOps.account(10000002);
        AppRun.waitFor(() -> text(z, R.id.tv_gw).equals("¥" + money(me, "gw")));
        type(z, R.id.et_tuid, "10000002");
        type(z, R.id.et_sl, "3");
        // No points type has been chosen yet (ll_cb0 is not clicked), so the phone refuses before
        // any request.
        refusedBeforeAnyRequest("请选择需要转账的积分类型", () -> {
            click(z, R.id.tv_submit);
            payPassword(z);
        });
        click(z, R.id.ll_cb0);
        // "1000000" has 7 digits, one short of the 8 required.
        type(z, R.id.et_tuid, "1000000");
        refusedBeforeAnyRequest("转入账号必须是8位数字", () -> click(z, R.id.tv_submit));
        // More points than held: the server's refusal, the form kept, nothing moved.
        String more = String.valueOf((int) me.getDouble("gw") + 1);
        type(z, R.id.et_tuid, "10000002");
        type(z, R.id.et_sl, more);
        // No pay password is entered again: the one typed during the first refused attempt is
        // reused.
        click(z, R.id.tv_submit);
        AppRun.waitFor(() -> "购物积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("¥" + money(me, "gw"), text(z, R.id.tv_gw));
        assertEquals(more, text(z, R.id.et_sl));
        assertEquals(me.getDouble("gw"), WalletOps.account(OAclass.G_uid).getDouble("gw"), 0.001);
        // Neither account may change, which is checked on both sides of the transfer.
        assertEquals(other.getDouble("gw"), WalletOps.account(10000002).getDouble("gw"), 0.001);
        click(z, R.id.tv_submit);
        AppRun.asked(z, dlg_p2.class);
    }

    @Test
    public void transferMovesShoppingPointsToAnotherUser() throws Exception {
        Mzz z = open(fromUserCentre(R.id.ll_qb, wallet.class), R.id.tv_zz, Mzz.class);
        JSONObject me = WalletOps.account(OAclass.G_uid), other = WalletOps.account(10000002);
        AppRun.waitFor(() -> text(z, R.id.tv_gw).equals("¥" + money(me, "gw")));
        click(z, R.id.ll_cb0);
        type(z, R.id.et_tuid, "10000002");
        type(z, R.id.et_sl, "3");
        type(z, R.id.et_sm, "w4,谢谢");
        click(z, R.id.tv_submit);
        payPassword(z);
        AppRun.waitFor(() -> "积分转账成功".equals(ShadowToast.getTextOfLatestToast()));
        // The before-snapshot minus 3 is formatted as money() does, so a gw of 25.50 must show
        // "¥22.50".
        assertEquals("¥" + String.format(java.util.Locale.ROOT, "%.2f", me.getDouble("gw") - 3), text(z, R.id.tv_gw));
        assertEquals(me.getDouble("gw") - 3, WalletOps.account(OAclass.G_uid).getDouble("gw"), 0.001);
        assertEquals(other.getDouble("gw") + 3, WalletOps.account(10000002).getDouble("gw"), 0.001);
        click(z, R.id.rb_1);
        ListView lv = ((PullToRefreshListView) z.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        // History rows carry the direction, here outgoing, and the signed amount "¥-3".
        assertEquals("转出：", rowText(lv, 0, R.id.tv_fx));
        assertEquals("¥-3", rowText(lv, 0, R.id.tv_sl));
        assertEquals("w4,谢谢", rowText(lv, 0, R.id.tv_sm));
    }

    @Test
    public void balanceSyncRequestIsRecordedPending() throws Exception {
        GFmm g = fromUserCentre(R.id.ll_gfmm, GFmm.class);
        int before = WalletOps.account(OAclass.G_uid).getInt("gfmms");
        // The form is filled only once submit is enabled, after the screen's first load.
        AppRun.waitFor(() -> g.findViewById(R.id.bt_submit).isEnabled());
        // Type 3 is what the history row later shows as 购物币.
        click(g, R.id.ll_rb_ty3);
        type(g, R.id.et_name, "gongfei01");
        type(g, R.id.et_sl, "40");
        type(g, R.id.et_p2, "654321");
        type(g, R.id.et_sm, "w7,季度");
        click(g, R.id.bt_submit);
        AppRun.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account-name field is cleared after a successful request.
        assertEquals("", text(g, R.id.et_name));
        // gfmms on the account goes up by exactly one for the new pending request.
        assertEquals(before + 1, WalletOps.account(OAclass.G_uid).getInt("gfmms"));
        click(g, R.id.rb_1);
        ListView lv = g.findViewById(R.id.lv_list);
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        assertEquals("购物币", rowText(lv, 0, R.id.tv_ty));
        assertEquals("待处理", rowText(lv, 0, R.id.tv_zt));
        assertEquals("¥+40", rowText(lv, 0, R.id.tv_sl));
        assertEquals("w7,季度", rowText(lv, 0, R.id.tv_sm));
    }

    @Test
    public void chartLoadsEachTimeframeSwitchesIndicatorsAndPolls() throws Exception {
        TSkline k = fromUserCentre(R.id.ll_hq, TSkline.class);
        KLineChartAdapter chart = adapter(k.findViewById(R.id.kLineChartView));
        // Each timeframe loads 120 candles, and the selected one is drawn in #CDD3E9 while the
        // others are drawn in #6D87A8.
        AppRun.waitFor(() -> chart.getCount() == 120);
        assertTrue(text(k, R.id.tv_zf).endsWith("%"));
        assertEquals(Color.parseColor("#CDD3E9"), colour(k, R.id.tv_1m));
        // A new timeframe starts from its own first candle, not the last one's cursor, and the
        // chart holds only its candles.
        TextView price = k.findViewById(R.id.tv_cny);
        // The price is cleared so that waiting for non-empty text detects the new reply rather
        // than the old one.
        price.setText("");
        click(k, R.id.tv_15m);
        AppRun.waitFor(() -> price.length() > 0);
        assertEquals(120, chart.getCount());
        assertEquals(Color.parseColor("#6D87A8"), colour(k, R.id.tv_1m));
        click(k, R.id.tv_fs);
        // Switching to tv_fs is checked without waiting, so the candle count must still be 120
        // straight away.
        assertEquals(120, chart.getCount());
        price.setText("");
        click(k, R.id.tv_1h);
        assertEquals(Color.parseColor("#6D87A8"), colour(k, R.id.tv_fs));
        // After 1h, tv_fs is shown as unselected and the MA indicator as selected.
        assertEquals(Color.parseColor("#CDD3E9"), colour(k, R.id.tv_MA));
        AppRun.waitFor(() -> price.length() > 0);
        assertEquals(120, chart.getCount());
        // Two timeframes picked before either reply (the server held): only the last one's candles.
        synchronized (Store.class) {
            click(k, R.id.tv_4h);
            click(k, R.id.tv_1d);
        }
        settled(() -> chart.getCount() >= 120);
        // With both replies held, exactly 120 candles afterwards means the 4h candles were neither
        // shown alongside the 1d ones nor appended to them.
        assertEquals(120, chart.getCount());
        // Indicator panel.
        click(k, R.id.iv_set);
        assertEquals(View.VISIBLE, k.findViewById(R.id.ll_set).getVisibility());
        click(k, R.id.tv_BOLL);
        assertEquals(Color.parseColor("#CDD3E9"), colour(k, R.id.tv_BOLL));
        // Choosing BOLL deselects MA, so only one main indicator is highlighted at a time.
        assertEquals(Color.parseColor("#6D87A8"), colour(k, R.id.tv_MA));
        // The 30-second poll asks again once the last request is more than 10 whole seconds old
        // (wall clock).
        price.setText("");
        // Real time must pass because the age check uses the wall clock. 11.5 s gives a margin
        // over 10 whole seconds, and idleFor only moves the looper's clock so that the 30-second
        // poll fires.
        Thread.sleep(11500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppRun.waitFor(() -> price.length() > 0);
    }

    // ------------------------------------------------------------------ shared steps

    private static String money(JSONObject o, String key) {
        // Uses Locale.ROOT so the decimal separator is always a dot, whatever the default locale.
        // For example, 12.5 gives "12.50". A missing key gives NaN through optDouble, which prints
        // as "NaN".
        return String.format(java.util.Locale.ROOT, "%.2f", o.optDouble(key));
    }

    private static int colour(Activity a, int id) {
        // Returns the ARGB text colour, which matches Color.parseColor of a six-digit string only
        // if it is fully opaque.
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private static KLineChartAdapter adapter(KLineChartView v) throws Exception {
        // Reads KLineChartView's private adapter field to count candles, so renaming that field
        // breaks these tests.
        Field f = KLineChartView.class.getDeclaredField("adapter");
        f.setAccessible(true);
        return (KLineChartAdapter) f.get(v);
    }
}
