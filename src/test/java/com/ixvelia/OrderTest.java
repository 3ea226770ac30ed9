/*
 * Tests the order screens against the shop server: Olist's status tabs and paging, Oview's cancel
 * and pay again, and the bank-card path through MBBank, MBBankAdd and MBbankSign. Setup registers
 * a new user, and orders are placed by posting a checkout body straight to the server, so each
 * test knows how many unpaid orders exist before a screen opens. After each UI step the order or
 * card is read back from the server to confirm what the screen did. The request helpers are
 * package-visible, and ProductDetailTest calls ask from here.
 */
package com.ixvelia;

import static com.ixvelia.AppRun.asked;
import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.clickRow;
import static com.ixvelia.AppRun.confirm;
import static com.ixvelia.AppRun.enc;
import static com.ixvelia.AppRun.fromUserCentre;
import static com.ixvelia.AppRun.lastItemListener;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.rowText;
import static com.ixvelia.AppRun.send;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.activities.MBBank;
import com.ixvelia.activities.MBBankAdd;
import com.ixvelia.activities.MBPayAli;
import com.ixvelia.activities.MBbankSign;
import com.ixvelia.activities.Olist;
import com.ixvelia.activities.Oview;

import java.lang.reflect.Method;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.BankPage;
import shop.Sms;
import shop.Store;

/**
 * Orders by status, an order's page (cancel, pay again), bank-card pay, each opened from
 * the user centre; also the steps the cart and address tests share. Each test has a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh state and its own new account, so order counts start at zero.
        AppRun.fresh();
        AppRun.newUser("123456");
    }

    @Test
    public void ordersByStatusLoadOncePerTabAndPageOnTwenty() throws Exception {
        // Places 21 unpaid orders and one paid one. The tab opened from ll_Olist1 should show only
        // the paid order, and rb_0's 21 unpaid orders need a second page because a page holds 20.
        for (int i = 0; i < 21; i++) placeOrder(6);
        assertTrue(Store.markPaid(placeOrder(6)));
        Olist ol = fromUserCentre(R.id.ll_Olist1, Olist.class);
        PullToRefreshListView pull = ol.findViewById(R.id.ls_list);
        ListView lv = pull.getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        // settle lets any late duplicate reply arrive, so a count of 1 shows the tab loaded once
        // instead of appending twice.
        settle();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("待发货", text(ol, R.id.tv_title));
        assertEquals("待发货", rowText(lv, 0, R.id.tv_zt));

        click(ol, R.id.rb_0);
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 20);
        // Reaching the last item should fetch page 2 and add the 21st row, which is unpaid.
        lastItemListener(pull).onLastItemVisible();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 21);
        assertEquals("待付款", rowText(lv, 20, R.id.tv_zt));

        // rb_5's tab has no orders for this user, so the list empties and ll_nodata appears.
        click(ol, R.id.rb_5);
        AppRun.waitFor(() -> ol.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void listScrolledWhileTheNextTabLoadsShowsNoOldRows() throws Exception {
        // Twelve orders give the first tab enough rows to scroll.
        for (int i = 0; i < 12; i++) placeOrder(6);
        Olist ol = fromUserCentre(R.id.ll_Olist0, Olist.class);
        ListView lv = ((PullToRefreshListView) ol.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 12);
        // The server answers no one while Store is held: the list is scrolled before the new tab's reply.
        synchronized (Store.class) {
            click(ol, R.id.rb_1);
            lv.scrollListBy(lv.getHeight());
            AppRun.idle();
        }
        AppRun.waitFor(() -> ol.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderPageCancelsOneOrderAndPaysAnotherAgain() throws Exception {
        // Both orders use ptype 7. drop is cancelled and keep is paid again.
        String keep = placeOrder(7), drop = placeOrder(7);
        Olist ol = fromUserCentre(R.id.ll_Olist0, Olist.class);
        ListView lv = ((PullToRefreshListView) ol.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 2);

        Oview ov = openRow(lv, drop);
        assertEquals("待付款", text(ov, R.id.tv_zt));
        assertEquals("广东省-深圳市-南山区-科技园1号", text(ov, R.id.tv_address));
        assertEquals("¥89.00", text(ov, R.id.tv_mm));
        assertEquals("三方支付宝", text(ov, R.id.tv_ptype));
        assertEquals("每日坚果混合装 750g", rowText(ov.findViewById(R.id.lv_list), 0, R.id.tv_name));
        click(ov, R.id.tv_cancel);
        confirm();
        AppRun.waitFor(ov::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // izt -1 on the server confirms the cancel, while keep stays at 0 further down.
        assertEquals(-1, ask("Olist.aspx", "T", "view", "id", drop).optInt("izt"));

        Oview again = openRow(lv, keep);
        // With ptype 7, pay again leads through a confirm to MBPayAli, which shows the order
        // number and the amount.
        click(again, R.id.tv_pay);
        confirm();
        MBPayAli ali = open(MBPayAli.class);
        assertEquals(keep, text(ali, R.id.tv_name));
        assertEquals("¥ 89.00", text(ali, R.id.tv_mm));
        assertEquals(0, ask("Olist.aspx", "T", "view", "id", keep).optInt("izt"));
    }

    @Test
    public void cancelLeftUnconfirmedKeepsTheOrder() throws Exception {
        String name = placeOrder(7);
        Olist ol = fromUserCentre(R.id.ll_Olist0, Olist.class);
        ListView lv = ((PullToRefreshListView) ol.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 1);
        Oview ov = openRow(lv, name);
        click(ov, R.id.tv_cancel);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消订单吗?", shadowOf(dlg).getMessage().toString());
        // The negative button declines the cancel; settle gives any stray request time to land
        // before the order is checked unchanged.
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(ov.isFinishing());
        assertEquals(0, ask("Olist.aspx", "T", "view", "id", name).optInt("izt"));
    }

    @Test
    public void bankCardIsAddedSignedAndThePaymentStaysUnpaid() throws Exception {
        // ptype 8 makes Oview's pay button offer the bank card, which bankFrom waits for.
        String name = placeOrder(8);
        Olist ol = fromUserCentre(R.id.ll_Olist0, Olist.class);
        ListView lv = ((PullToRefreshListView) ol.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 1);

        // A new card: number, holder details, then the bank asks for signing (left for later).
        MBBank bank = bankFrom(openRow(lv, name));
        assertEquals("89.00", text(bank, R.id.tv_mm));
        ListView cards = bank.findViewById(R.id.lv_list);
        // With no card saved the list has one row, and tapping it opens MBBankAdd.
        AppRun.waitFor(() -> cards.getAdapter().getCount() == 1);
        clickRow(cards, 0);
        MBBankAdd add = open(MBBankAdd.class);
        type(add, R.id.et_bankno, "6222 0200 0000 1234");
        click(add, R.id.tv_submit1);
        // Submitting the number reveals ll_l2 with the bank name and the last four digits.
        AppRun.waitFor(() -> add.findViewById(R.id.ll_l2).getVisibility() == View.VISIBLE);
        assertEquals("工商银行", text(add, R.id.tv_bankname));
        assertEquals("尾号 1234", text(add, R.id.tv_bankno));
        type(add, R.id.et_truename, "张三");
        type(add, R.id.et_no, "440301199001011234");
        type(add, R.id.et_mobile, "15900001234");
        click(add, R.id.tv_submit2);
        // The holder step ends by asking for MBbankSign; that request is left unanswered, so the
        // card is saved unsigned.
        asked(add, MBbankSign.class);

        // Pay again with the saved, unsigned card: the screen opens the bank's signing page.
        MBBank bank2 = bankFrom(openRow(lv, name));
        ListView cards2 = bank2.findViewById(R.id.lv_list);
        // Two rows now: the saved card first, then the add entry.
        AppRun.waitFor(() -> cards2.getAdapter().getCount() == 2);
        assertEquals("工商银行-储蓄卡", rowText(cards2, 0, R.id.tv_name));
        clickRow(cards2, 0);
        click(bank2, R.id.tv_submit);
        MBBankAdd pay = open(MBBankAdd.class);
        ShadowActivity.IntentForResult asked = asked(pay, MBbankSign.class);
        assertEquals("张三", text(pay, R.id.et_truename));
        // Robolectric records the started intent but does not launch it, so the signing screen is
        // built from that intent here.
        MBbankSign sign = Robolectric.buildActivity(MBbankSign.class, asked.intent).setup().get();
        WebView web = sign.findViewById(R.id.wv_web);
        // Fetches the bank page with agree=1 and hands its HTML to the HTMLOUT JavaScript
        // interface as the WebView would, calling processHTML by reflection with setAccessible.
        String page = BankPage.open(shadowOf(web).getLastLoadedUrl() + "?agree=1");
        Object js = shadowOf(web).getJavascriptInterface("HTMLOUT");
        Method processHTML = js.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        processHTML.invoke(js, page);
        AppRun.idle();
        // Confirming the dialog finishes MBbankSign; its result code and intent are then handed
        // back to MBBankAdd by hand.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(sign.isFinishing());
        shadowOf(pay).receiveResult(asked.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());

        // Signed: the bank texts a code, and the final step asks the billing stand-in.
        AppRun.waitFor(() -> pay.findViewById(R.id.ll_l3).getVisibility() == View.VISIBLE);
        // Step three shows the phone with all but the first three and last two digits masked.
        assertEquals("159******34", text(pay, R.id.tv_mobile));
        // One second on the main looper ticks the resend countdown once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒 重试", text(pay, R.id.tv_send));
        // The code the server sent is read back from Sms for that phone.
        type(pay, R.id.et_code, Sms.last("15900001234"));
        click(pay, R.id.tv_submit3);
        // The bank does not confirm the charge. The order keeps izt 0, while the saved card's zt
        // in BANKLIST is now 1.
        AppRun.waitFor(() -> "银行未确认扣款，订单仍待付款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ask("Olist.aspx", "T", "view", "id", name).optInt("izt"));
        assertEquals(1, ask("mm.aspx", "T", "BANKLIST").getJSONArray("ls").getJSONObject(0).optInt("zt"));
    }

    /** Oview's pay again, confirmed, opens the bank-card screen. */
    private static MBBank bankFrom(Oview ov) {
        // The label only appears once Oview has loaded an order with a bank-card pay type, so the
        // click that follows acts on loaded data.
        AppRun.waitFor(() -> text(ov, R.id.tv_pay).equals("银行卡支付"));
        click(ov, R.id.tv_pay);
        confirm();
        return open(MBBank.class);
    }

    // ------------------------------------------------------------------ shared steps

    /** The shop server's reply to T=... with these parameters, sent as HttpData sends them. */
    static JSONObject ask(String page, String... kv) throws Exception {
        // kv must hold key and value strings in turn, with values URL-encoded. For example,
        // ask("Olist.aspx", "T", "view", "id", "42") sends Olist.aspx?T=view&id=42 with no body.
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(enc(kv[i + 1]));
        return send(page + "?" + q, null);
    }

    static void addLine(int no, String ys, String gg, int sl) throws Exception {
        // Adds sl units of product no in colour ys and spec gg to the cart; any zt other than "1"
        // fails the test.
        assertEquals("1", ask("Pro.aspx", "T", "GWCADD", "no", "" + no, "ys", ys, "gg", gg, "sl", "" + sl).optString("zt"));
    }

    static void addAddress(String name, String a, String street) throws Exception {
        // The province, city and phone are fixed; only the name, district and street vary.
        assertEquals("1", ask("Address.aspx", "T", "add", "truename", name, "mobile", "13912345678", "address", street,
                "p", "广东省", "c", "深圳市", "a", a).optString("zt"));
    }

    /** An unpaid order of one 每日坚果 at ¥89 with pay type ptype, as checkout places it; its number. */
    static String placeOrder(int ptype) throws Exception {
        // Adds one item and takes the gid of the cart's first line for the order, so the cart is
        // expected to hold only this line.
        addLine(101, "原味", "750g", 1);
        JSONArray ls = ask("Pro.aspx", "T", "gwc").getJSONArray("ls");
        JSONObject body = new JSONObject().put("ptype", "" + ptype).put("truename", "张三").put("mobile", "13912345678")
                .put("p2", "123456").put("p", "广东省").put("c", "深圳市").put("a", "南山区").put("address", "科技园1号")
                .put("sm", "").put("ip", "127.0.0.1")
                .put("ls", new JSONArray().put(new JSONObject().put("id", ls.getJSONObject(0).optString("gid")).put("sl", "1")));
        // Posts the body as JSON. The assert's message is the whole reply, so a refusal shows why,
        // and the new order number comes back in name.
        JSONObject r = send("Pro.aspx?T=gwcpay", body.toString());
        assertEquals(r.toString(), "1", r.optString("zt"));
        return r.optString("name");
    }

    /** Taps the order row numbered name in Olist and returns the loaded Oview. */
    private static Oview openRow(ListView lv, String name) {
        // Scans rows until tv_name matches, so name must already be in the list.
        int pos = 0;
        while (!rowText(lv, pos, R.id.tv_name).equals(name)) pos++;
        clickRow(lv, pos);
        Oview ov = open(Oview.class);
        // Waiting for the order page to show the same number makes later reads see loaded data.
        AppRun.waitFor(() -> text(ov, R.id.tv_name).equals(name));
        return ov;
    }

    /** Lets replies that are still on their way arrive. */
    static void settle() throws InterruptedException {
        // Fifteen rounds of a 20 ms sleep and a main-looper idle, about 300 ms in all, give
        // background replies time to post and run.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            AppRun.idle();
        }
    }

    private static void clickText(View v, String text) {
        // Walks the view tree depth-first and clicks every TextView whose text matches, idling
        // after each click.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            v.performClick();
            AppRun.idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
