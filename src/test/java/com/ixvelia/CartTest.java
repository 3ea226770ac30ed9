/*
 * Robolectric tests of Main's cart tab, of the GWCjs checkout and of the MBPay QR screen, each run
 * against the shop server with a newly registered user. setUp gives that user the address 张三 as
 * default and one cart line of product 101 at quantity 1, which costs ¥89.00, 10 券 and 60 PV. The
 * tests tap through the screens with the AppRun helpers and check the shown totals and fields
 * against what the server holds afterwards. The checkout helper reaches GWCjs with every cart line
 * chosen.
 */
package com.ixvelia;

import static com.ixvelia.AppRun.asked;
import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.clickRow;
import static com.ixvelia.AppRun.confirm;
import static com.ixvelia.AppRun.next;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.rowText;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static com.ixvelia.OrderTest.addAddress;
import static com.ixvelia.OrderTest.addLine;
import static com.ixvelia.OrderTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import App_Code.OAclass;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvelia.activities.Address;
import com.ixvelia.activities.GWCjs;
import com.ixvelia.activities.MBPay;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.dlg_p2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shop.Store;

/**
 * The cart tab, checkout and the QR pay screen, each reached from Main's cart tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.fresh();
        AppRun.newUser("123456");
        addAddress("张三", "南山区", "科技园1号");
        addLine(101, "原味", "750g", 1);
    }

    @Test
    public void cartCountsSelectsDeletesAndHandsTheChosenLinesToCheckout() throws Exception {
        // A second line, product 103 at quantity 2, which costs ¥70.00, 6 券 and 50 PV together.
        addLine(103, "原味", "500g", 2);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        click(main, R.id.ll_gwc);
        ListView lv = main.findViewById(R.id.lv_list);
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("每日坚果混合装 750g", rowText(lv, 0, R.id.tv_name));
        // No line is chosen at first, so every total is zero.
        assertEquals("0件 支付:¥0.00元 0.0券 结算:0.0PV", text(main, R.id.tv_mm));

        click(main, R.id.tv_all);
        // Both lines chosen: 89 + 70 = ¥159.00, 10 + 6 = 16 券, 60 + 50 = 110 PV, and 1 + 2 = 3
        // items.
        assertEquals("3件 支付:¥159.00元 16.0券 结算:110.0PV", text(main, R.id.tv_mm));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_sel).performClick();
        AppRun.idle();
        assertEquals("2件 支付:¥70.00元 6.0券 结算:50.0PV", text(main, R.id.tv_mm));
        // Deletes the chosen line after confirmation. The line left is unchosen, so the totals
        // fall back to zero and the select-all box is cleared.
        click(main, R.id.tv_del);
        confirm();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("0件 支付:¥0.00元 0.0券 结算:0.0PV", text(main, R.id.tv_mm));
        assertFalse(((CheckBox) main.findViewById(R.id.cb_all)).isChecked());
        assertEquals(1, ask("Pro.aspx", "T", "gwc").getJSONArray("ls").length());

        // Plus on the remaining line makes its quantity 2. Once it is chosen that gives 2 × 89 =
        // ¥178.00, 20 券 and 120 PV.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.jia).performClick();
        ((CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_sel)).setChecked(true);
        AppRun.idle();
        assertEquals("2件 支付:¥178.00元 20.0券 结算:120.0PV", text(main, R.id.tv_mm));
        click(main, R.id.tv_js);
        GWCjs js = open(GWCjs.class);
        // G_gwcjs holds the chosen lines handed to checkout: here one.
        assertEquals(1, OAclass.G_gwcjs.size());
        AppRun.waitFor(() -> text(js, R.id.gwcjs_sl).equals("2"));
        // The server holds quantity 2 too, so the plus tap was saved.
        assertEquals(2, ask("Pro.aspx", "T", "gwc").getJSONArray("ls").getJSONObject(0).optInt("sl"));
    }

    @Test
    public void minusStopsAtOne() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        click(main, R.id.ll_gwc);
        ListView lv = main.findViewById(R.id.lv_list);
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 1);
        click(main, R.id.tv_all);
        // Minus at quantity 1 leaves 1. Then 1 → 2 → 3 → 2, and 2 → 1 → 1 again.
        tap(lv, R.id.jian);
        assertEquals("1", rowText(lv, 0, R.id.tv_sl));
        tap(lv, R.id.jia);
        tap(lv, R.id.jia);
        tap(lv, R.id.jian);
        assertEquals("2", rowText(lv, 0, R.id.tv_sl));
        tap(lv, R.id.jian);
        tap(lv, R.id.jian);
        assertEquals("1", rowText(lv, 0, R.id.tv_sl));
        // The totals follow the final quantity: one item at ¥89.00.
        assertEquals("1件 支付:¥89.00元 10.0券 结算:60.0PV", text(main, R.id.tv_mm));
    }

    @Test
    public void cartReplyAfterLeavingMainIsDropped() throws Exception {
        ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
        OrderTest.settle();
        // The server answers no one while Store is held: the cart reply comes after Main is gone.
        synchronized (Store.class) {
            // The cart request is sent while the server cannot answer, and Main is destroyed
            // before any reply.
            click(c.get(), R.id.ll_gwc);
            c.pause().stop().destroy();
        }
        // Once the server is free the reply still arrives and is logged under 获取数据. The test ends
        // there, so it passes as long as that late reply raises no error on the destroyed screen.
        AppRun.waitFor(() -> ShadowLog.getLogsForTag("获取数据").stream().anyMatch(l -> l.msg.contains("\"gid\"")));
    }

    @Test
    public void checkoutTakesAPickedAddressAndThePayPasswordAndPlacesTheOrder() throws Exception {
        addLine(103, "原味", "500g", 2);
        // A second address, so the address picker has two rows.
        addAddress("李四", "福田区", "华强北2号");
        GWCjs js = checkout();
        // The default address fills in after the server replies.
        AppRun.waitFor(() -> text(js, R.id.gwcjs_truename).equals("张三"));
        assertEquals("159.00", text(js, R.id.gwcjs_amm));
        assertEquals("¥159.00", text(js, R.id.gwcjs_pmm));
        assertEquals("16.00券", text(js, R.id.gwcjs_yh));
        assertEquals("3", text(js, R.id.gwcjs_sl));
        // The line list has been given a height, so its rows show.
        assertTrue(js.findViewById(R.id.gwcjs_mylist).getLayoutParams().height > 0);

        click(js, R.id.gwcjs_ll_add);
        ShadowActivity.IntentForResult pick = asked(js, Address.class);
        // Address is opened with ty 1, and tapping a row sends it back to checkout.
        assertEquals("1", pick.intent.getStringExtra("ty"));
        Address ad = Robolectric.buildActivity(Address.class, pick.intent).setup().get();
        ListView rows = ad.findViewById(R.id.ls_list);
        AppRun.waitFor(() -> rows.getAdapter().getCount() == 2);
        // Row 1 is 李四; its result is then handed back to GWCjs by hand.
        clickRow(rows, 1);
        shadowOf(js).receiveResult(pick.intent, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        assertEquals("李四", text(js, R.id.gwcjs_truename));
        assertEquals("广东省-深圳市-福田区-华强北2号", text(js, R.id.gwcjs_address));

        // Picks pay type 3, which needs the pay password; payPassword answers with the account's
        // 123456.
        click(js, R.id.ll_cb_3);
        click(js, R.id.gwcjs_submit);
        AppRun.payPassword(js);
        AppRun.waitFor(js::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("订单提交成功，订单号："));
        assertNotNull(next(Main.class));
        // After the order, Main is opened again with G_TAB set to 3.
        assertEquals(3, OAclass.G_TAB);

        JSONArray unpaid = ask("Olist.aspx", "T", "olist", "zt", "0", "p", "1").getJSONArray("ls");
        assertEquals(1, unpaid.length());
        JSONObject order = ask("Olist.aspx", "T", "view", "id", unpaid.getJSONObject(0).optString("id"));
        assertEquals("李四", order.optString("truename"));
        assertEquals("159.00", order.optString("mm"));
        // The bought line has left the cart.
        assertEquals(0, ask("Pro.aspx", "T", "gwc").getJSONArray("ls").length());
    }

    @Test
    public void checkoutRefusesWithoutAnAddressAndOnAWrongPayPasswordPlacesNoOrder() throws Exception {
        String id = ask("Address.aspx", "T", "list").getJSONArray("ls").getJSONObject(0).optString("id");
        // The account's only address is deleted directly on the server, so checkout finds none.
        assertEquals("1", ask("Address.aspx", "T", "del", "id", id).optString("zt"));
        GWCjs bare = checkout();
        // gwcjs_tv_add shows once the reply finds no address.
        AppRun.waitFor(() -> bare.findViewById(R.id.gwcjs_tv_add).getVisibility() == View.VISIBLE);
        // Checked before the pay type, so the server (which checks the pay type first) is never asked.
        click(bare, R.id.gwcjs_submit);
        assertEquals("请确定收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(bare.isFinishing());

        addAddress("张三", "南山区", "科技园1号");
        GWCjs js = checkout();
        AppRun.waitFor(() -> text(js, R.id.gwcjs_truename).equals("张三"));
        click(js, R.id.ll_cb_3);
        click(js, R.id.gwcjs_submit);
        // A wrong pay password, 654321.
        AppRun.dialog(js, dlg_p2.class, d -> type(d, R.id.et_p2, "654321"));
        AppRun.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(js.isFinishing());
        // After the refusal, submit is enabled again.
        assertTrue(js.findViewById(R.id.gwcjs_submit).isEnabled());
        // The refused password is dropped: a new submit asks for it again.
        click(js, R.id.gwcjs_submit);
        // asked times out unless the new submit asks for dlg_p2 again.
        asked(js, dlg_p2.class);
        assertEquals(0, ask("Olist.aspx", "T", "olist", "zt", "0", "p", "1").getJSONArray("ls").length());
        // No order was placed, and the cart line is still there.
        assertEquals(1, ask("Pro.aspx", "T", "gwc").getJSONArray("ls").length());
    }

    @Test
    public void weChatPayShowsTheOrdersQrCode() throws Exception {
        GWCjs js = checkout();
        AppRun.waitFor(() -> text(js, R.id.gwcjs_truename).equals("张三"));
        // Pay type 1 is WeChat pay.
        click(js, R.id.ll_cb_1);
        assertTrue(((CheckBox) js.findViewById(R.id.gwcjs_cb_1)).isChecked());
        // An order post the server answers with 404 (no page at this base) lets the user submit again.
        AppRun.shopAt(OAclass.G_data + "none?", () -> {
            // While requests go to a base with no page, the submit fails and the button must come
            // back enabled.
            click(js, R.id.gwcjs_submit);
            AppRun.waitFor(() -> js.findViewById(R.id.gwcjs_submit).isEnabled());
        });
        // With the server restored, a second submit opens MBPay.
        click(js, R.id.gwcjs_submit);
        MBPay pay = open(MBPay.class);
        String order = ask("Olist.aspx", "T", "olist", "zt", "0", "p", "1").getJSONArray("ls").getJSONObject(0).optString("name");
        assertEquals(order, text(pay, R.id.tv_name));
        // One line at ¥89.00.
        assertEquals("¥ 89.00", text(pay, R.id.tv_mm));
        assertEquals(String.valueOf(OAclass.G_uid), text(pay, R.id.tv_uid));
        ImageView ewm = pay.findViewById(R.id.iv_ewm);
        // The QR image is set later, so wait for it.
        AppRun.waitFor(() -> ewm.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) ewm.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The bitmap's pixels are copied into an int array that zxing reads as RGB luminance.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The decoded text must end with the WeChat pay path for this order's name.
        assertTrue(read, read.endsWith("/pay/wx/" + order + ".html"));
    }

    /** A tap on button id of the cart's first row. */
    private static void tap(ListView lv, int id) {
        // A newly made view of row 0, so the tap reaches the button's current listener; idle then
        // runs what it posted.
        lv.getAdapter().getView(0, null, lv).findViewById(id).performClick();
        AppRun.idle();
    }

    /** The cart tab with every line chosen, then 结算: the checkout screen. */
    private static GWCjs checkout() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        click(main, R.id.ll_gwc);
        ListView lv = main.findViewById(R.id.lv_list);
        // Waits for at least one line, since selecting all before the list loads would choose
        // nothing.
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0);
        click(main, R.id.tv_all);
        click(main, R.id.tv_js);
        return open(GWCjs.class);
    }
}
