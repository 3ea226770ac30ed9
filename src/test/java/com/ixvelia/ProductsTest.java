/*
 * Tests Main's Home and Class tabs and the product lists they open by comparing each screen with
 * the in-process server's reply to the same query. The static helpers at the end are shared with
 * ProductDetailTest. ask sends a request with optional session headers and fails on any zt other
 * than "1", and names and rowNames turn server rows and list rows into comparable name lists.
 * pullDown and failedPull drive pull-to-refresh, the latter against an unreachable address. Each
 * test starts from AppRun.fresh.
 */
package com.ixvelia;

import static com.ixvelia.AccountTest.refusedBeforeAnyRequest;
import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.clickRow;
import static com.ixvelia.AppRun.enc;
import static com.ixvelia.AppRun.nextMustBe;
import static com.ixvelia.AppRun.prefs;
import static com.ixvelia.AppRun.rowText;
import static com.ixvelia.AppRun.startMain;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static com.ixvelia.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import App_Code.OAclass;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.Pro;
import com.ixvelia.activities.ProSearch;
import com.ixvelia.activities.ProType;
import com.ixvelia.activities.UserReg;
import com.youth.banner.Banner;

import am.widget.wraplayout.WrapLayout;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import shop.Store;

/**
 * The Home and Class tabs of Main, and the product lists they open (Pro, ProType,
 * ProSearch), against the in-process shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Before
    public void setUp() {
        AppRun.fresh();
    }

    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void tearDown() {
        AppRun.idle();
    }

    @Test
    public void homeTabShowsIndexRefreshesPagesACategoryAndOpensAScannedReferral() throws Exception {
        JSONObject me = login();
        // Storing uid and seid in the data preferences before Main starts lets Main restore the
        // session silently, checked further down.
        prefs("data").edit().putInt("uid", me.getInt("uid")).putString("seid", me.getString("seid")).commit();
        // Sets bb to 9.9, which the update dialog checked below must show in its title. The
        // finally block restores the saved value so later tests see the old setting.
        String bb = Store.setting("bb");
        Store.set("bb", "9.9");
        try {
            Main main = startMain();
            AdapterView<?> hot = main.findViewById(R.id.gv_hot);
            waitFor("home data", () -> hot.getAdapter().getCount() > 0);
            // Sends the same INDEX request Main makes, with the session, to get the expected
            // lists.
            JSONObject index = ask("Index.aspx?T=INDEX&xt=an&bb=1.0&ouid=" + me.getInt("uid") + "&oseid=" + me.getString("seid"), null);
            AdapterView<?> tj = main.findViewById(R.id.lv_tj);
            AdapterView<?> strip = main.findViewById(R.id.hlv);
            ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
            assertEquals(names(index.getJSONArray("hot")), rowNames(hot));
            assertEquals(names(index.getJSONArray("tj")), rowNames(tj));
            assertEquals(index.getJSONArray("banner").length(), pages.getAdapter().getCount());
            assertEquals("首页精选", rowText(strip, 0, R.id.tv_name));
            // The strip has one extra leading entry, the home page, ahead of the classes.
            assertEquals(index.getJSONArray("class").length() + 1, strip.getAdapter().getCount());
            TextView badge = main.findViewById(R.id.tv_msgsl);
            // The badge shows only when msgsl is above 0, and then shows that number.
            assertEquals(index.getInt("msgsl") > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
            if (index.getInt("msgsl") > 0) assertEquals(index.getString("msgsl"), badge.getText().toString());
            // Silent login from the stored uid/seid.
            assertEquals(me.getInt("uid"), OAclass.G_uid);
            assertEquals(me.getString("seid"), OAclass.G_seid);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(update);
            assertTrue(shadowOf(update).getTitle().toString().contains("9.9"));

            // Pulling the home page down loads INDEX again (its reply prompts again) and shows
            // each list once.
            update.dismiss();
            pullDown(main.findViewById(R.id.scrollView));
            waitFor("refreshed home", () -> ShadowAlertDialog.getLatestAlertDialog() != update);
            // The lists must equal the reply exactly, so a refresh that appended rows instead of
            // replacing them would fail.
            assertEquals(names(index.getJSONArray("hot")), rowNames(hot));
            assertEquals(names(index.getJSONArray("tj")), rowNames(tj));
            assertEquals(index.getJSONArray("banner").length(), pages.getAdapter().getCount());

            // A category of the strip replaces the home page with its PROTAG page 1.
            int cid = index.getJSONArray("class").getJSONObject(0).getInt("id");
            // Row 1 is the first class, since row 0 is the home entry.
            clickRow(strip, 1);
            PullToRefreshListView tagList = main.findViewById(R.id.lv_lspro);
            waitFor("category page", () -> tagList.getRefreshableView().getAdapter().getCount() > 0);
            assertEquals(names(ask("Pro.aspx?T=PROTAG&cid=" + cid + "&p=1", null).getJSONArray("ls")), rowNames(tagList.getRefreshableView()));
            assertEquals(View.GONE, main.findViewById(R.id.scrollView).getVisibility());
            assertEquals(View.VISIBLE, tagList.getVisibility());
            // A pull of it that cannot reach the shop ends.
            failedPull(tagList);

            // A scanned share QR opens the referral registration.
            main.findViewById(R.id.iv_scan).performClick();
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // The scan result is a share link whose last segment is the uid and 7 joined by an
            // underscore. Main must split it into the tj and pid extras for UserReg.
            Intent camera = new Intent(scan.intent).putExtra("qr_scan_result", "HTTPS://mp.store.example/sharereg/" + me.getInt("uid") + "_7");
            // CaptureActivity is built with that extra, so its result code and intent can be
            // handed back to Main with no camera involved.
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
            shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            Intent reg = nextMustBe(UserReg.class);
            assertEquals(String.valueOf(me.getInt("uid")), reg.getStringExtra("tj"));
            assertEquals("7", reg.getStringExtra("pid"));
        } finally {
            Store.set("bb", bb);
        }
    }

    @Test
    public void classTabListsBothLevelsAndProSortsACategorySevenWays() throws Exception {
        Main main = startMain();
        click(main, R.id.ll_class);
        ListView big = main.findViewById(R.id.lv_C1);
        AdapterView<?> small = main.findViewById(R.id.gv_C2);
        // The adapter may still be null before the class reply, so that is checked first.
        waitFor("classes", () -> big.getAdapter() != null && big.getAdapter().getCount() > 0);
        JSONObject pc = ask("Pro.aspx?T=pclass", null);
        JSONArray c0 = pc.getJSONArray("c0");
        assertEquals(names(c0), rowNames(big));
        // The grid first shows the first big class's children, the c1 rows whose pid is its id.
        assertEquals(smallOf(pc, c0.getJSONObject(0).getInt("id")), rowNames(small));

        clickRow(big, 1);
        // G_bigcid changing to the tapped class's id is the signal that the grid has been
        // switched.
        waitFor("second class", () -> OAclass.G_bigcid == c0.optJSONObject(1).optInt("id"));
        assertEquals(smallOf(pc, c0.getJSONObject(1).getInt("id")), rowNames(small));
        clickRow(big, 0);
        waitFor("first class", () -> OAclass.G_bigcid == c0.optJSONObject(0).optInt("id"));
        String cname = rowText(small, 0, R.id.tv_name);
        clickRow(small, 0);

        Intent open = nextMustBe(Pro.class);
        int cid = open.getIntExtra("cid", 0);
        assertEquals(cname, open.getStringExtra("cname"));
        Pro pro = Robolectric.buildActivity(Pro.class, open).setup().get();
        assertEquals(cname, text(pro, R.id.tv_cname));
        ListView ls = ((PullToRefreshListView) pro.findViewById(R.id.lv_ls)).getRefreshableView();
        // Each tap of a sort button reloads page 1 in the order the server gives for that code.
        int[] taps = {0, R.id.ll_px_p, R.id.ll_px_p, R.id.ll_px_yh, R.id.ll_px_yh, R.id.ll_px_pv, R.id.ll_px_pv, R.id.ll_px_zh};
        int[] px = {OAclass.hd_px_zh, OAclass.hd_px_p_up, OAclass.hd_px_p_down, OAclass.hd_px_yh_down,
                OAclass.hd_px_yh_up, OAclass.hd_px_pv_down, OAclass.hd_px_pv_up, OAclass.hd_px_zh};
        for (int i = 0; i < taps.length; i++) {
            if (taps[i] != 0) pro.findViewById(taps[i]).performClick();
            List<String> want = names(ask("Pro.aspx?T=PRO&P=1&CID=" + cid + "&px=" + px[i], null).getJSONArray("ls"));
            // More than one row is needed for a wrong order to show up.
            assertTrue(want.size() > 1);
            waitFor("sort " + px[i], () -> rowNames(ls).equals(want));
        }
    }

    @Test
    public void proPullThatCannotReachTheShopEndsAndTheNextPullReloads() throws Exception {
        // cid 0 with an empty cname opens Pro on the default list.
        Pro pro = Robolectric.buildActivity(Pro.class, new Intent(RuntimeEnvironment.getApplication(), Pro.class)
                .putExtra("cid", 0).putExtra("cname", "")).setup().get();
        PullToRefreshListView lv = pro.findViewById(R.id.lv_ls);
        List<String> want = names(ask("Pro.aspx?T=PRO&P=1&CID=0&px=" + OAclass.hd_px_zh, null).getJSONArray("ls"));
        waitFor("products", () -> rowNames(lv.getRefreshableView()).equals(want));
        failedPull(lv);
        // Once failedPull has restored the shop address, a second pull must reload the same page.
        pullDown(lv);
        waitFor("reloaded", () -> rowNames(lv.getRefreshableView()).equals(want));
    }

    @Test
    public void p2RepliesThatComeAfterMainIsClosedAreLeftAlone() throws Exception {
        // Main is closed before its home reply comes, then again right after the class tab is tapped.
        Robolectric.buildActivity(Main.class).create().start().stop().destroy();
        ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
        c.get().findViewById(R.id.ll_class).performClick();
        c.get().getFragmentManager().executePendingTransactions();
        ListView big = c.get().findViewById(R.id.lv_C1);
        c.pause().stop().destroy();
        // The class reply, sent last, still reaches the list the closed screen left.
        waitFor("replies", () -> big.getAdapter().getCount() > 0);
    }

    @Test
    public void homeShortcutOpensAThemedListSortedByCoupon() throws Exception {
        Main main = startMain();
        // b1 opens ProType on the huiyuan list.
        main.findViewById(R.id.b1).performClick();
        ProType type = Robolectric.buildActivity(ProType.class, nextMustBe(ProType.class)).setup().get();
        assertEquals("会员专区", text(type, R.id.tv_name));
        ListView ls = ((PullToRefreshListView) type.findViewById(R.id.lv_ls)).getRefreshableView();
        List<String> all = names(ask("Pro.aspx?T=PROTYPE&p=1&ty=huiyuan&px=" + OAclass.hd_px_zh, null).getJSONArray("ls"));
        waitFor("themed list", () -> rowNames(ls).equals(all));
        assertEquals(View.GONE, type.findViewById(R.id.ll_nodata).getVisibility());
        type.findViewById(R.id.ll_px_yh).performClick();
        // The list is told at once that its rows are gone, so no layout or scroll before the reply
        // reaches for them.
        assertEquals(ls.getAdapter().getCount(), ls.getCount());
        // After the tap, page 1 must come back in the order the server gives for hd_px_yh_down.
        List<String> byCoupon = names(ask("Pro.aspx?T=PROTYPE&p=1&ty=huiyuan&px=" + OAclass.hd_px_yh_down, null).getJSONArray("ls"));
        waitFor("coupon order", () -> rowNames(ls).equals(byCoupon));
    }

    @Test
    public void searchShowsHotTagsKeepsHistoryAndClearsRowsOnAnEmptyResult() throws Exception {
        Main main = startMain();
        main.findViewById(R.id.ll_search).performClick();
        ProSearch so = Robolectric.buildActivity(ProSearch.class, nextMustBe(ProSearch.class)).setup().get();
        WrapLayout hotTags = so.findViewById(R.id.wl_hot);
        JSONArray hot = ask("Pro.aspx?T=SO", null).getJSONArray("ls");
        // One WrapLayout child per hot tag, each tagged with its name.
        waitFor("hot tags", () -> hotTags.getChildCount() == hot.length());
        assertEquals(hot.getJSONObject(0).getString("name"), hotTags.getChildAt(0).getTag());

        ListView ls = so.findViewById(R.id.lv_list);
        type(so, R.id.et_sokey, "保温杯");
        so.findViewById(R.id.tv_search).performClick();
        List<String> found = names(ask("Pro.aspx?T=ProSearch&key=" + enc("保温杯"), null).getJSONArray("ls"));
        assertEquals(1, found.size());
        // Requiring one drawn child as well as matching adapter rows makes sure the result is on
        // screen, not just in the adapter.
        waitFor("results on screen", () -> rowNames(ls).equals(found) && ls.getChildCount() == 1);
        // The search word is kept in skey.
        assertEquals("保温杯", prefs("data").getString("skey", ""));

        type(so, R.id.et_sokey, "没有这种商品");
        so.findViewById(R.id.tv_search).performClick();
        // The old row leaves the screen when nothing is found.
        waitFor("empty result on screen", () -> so.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE && ls.getChildCount() == 0);
        // The newer word comes first in a comma-separated history.
        assertEquals("没有这种商品,保温杯", prefs("data").getString("skey", ""));

        // Over 20 characters is neither searched nor kept.
        type(so, R.id.et_sokey, "一二三四五六七八九十一二三四五六七八九十一");
        // Twenty-one characters are refused with a toast before any request, and the history is
        // left as it was.
        refusedBeforeAnyRequest("请输入关键词", () -> so.findViewById(R.id.tv_search).performClick());
        assertEquals("没有这种商品,保温杯", prefs("data").getString("skey", ""));
    }

    // ---- shared by the product tests ----

    static List<String> rowNames(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // A null adapter ends the loop, giving an empty list for a list not yet filled.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) out.add(rowText(list, i, R.id.tv_name));
        return out;
    }

    static List<String> names(JSONArray rows) {
        List<String> out = new ArrayList<>();
        // A row with no name gives an empty string.
        for (int i = 0; i < rows.length(); i++) out.add(rows.optJSONObject(i).optString("name"));
        return out;
    }

    private static List<String> smallOf(JSONObject pclass, int pid) {
        // Keeps the c1 rows whose pid matches, in server order.
        JSONArray c1 = pclass.optJSONArray("c1");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < c1.length(); i++) if (c1.optJSONObject(i).optInt("pid") == pid) out.add(c1.optJSONObject(i).optString("name"));
        return out;
    }

    /** A finger pulling v down well past the refresh distance. */
    static void pullDown(View v) {
        // Down at y 10, moves to 80 and then 900, and up at 900: 890 pixels of drag, with events
        // 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = 20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 80, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 900, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 900, 0));
    }

    /**
     * Pulls list down while the shop cannot be reached (a closed port), until the refresh ends; the
     * list must be told of the rows the pull empties before any reply.
     */
    static void failedPull(PullToRefreshListView list) {
        // Nothing listens on port 1 of the local host, so every request made inside the block
        // fails.
        AppRun.shopAt("http://127.0.0.1:1/", () -> {
            pullDown(list);
            // Right after the pull, before any reply, the adapter's count and the ListView's count
            // must agree.
            assertEquals(list.getRefreshableView().getAdapter().getCount(), list.getRefreshableView().getCount());
            // The list's first child going GONE is taken as the refresh having ended.
            waitFor("failed refresh to end", () -> list.getChildAt(0).getVisibility() == View.GONE);
        });
    }

    /** The shop server's reply to a request of its own, with the session headers if me is given. */
    static JSONObject ask(String pageAndQuery, JSONObject me) throws Exception {
        // With me, its uid and seid go with the request as the session. The assert message is the
        // server's sm, so a refusal shows its reason.
        JSONObject o = me == null ? AppRun.send(pageAndQuery, null, null, null)
                : AppRun.send(pageAndQuery, String.valueOf(me.getInt("uid")), me.getString("seid"), null);
        assertEquals(o.optString("sm"), "1", o.optString("zt"));
        return o;
    }

    /** A new session of the seeded user 13800000000. */
    static JSONObject login() throws Exception {
        // The reply carries uid and seid, which callers put into OAclass or the stored
        // preferences.
        return ask("User.aspx?T=LOAD&NAME=13800000000&PWD=123456", null);
    }
}
