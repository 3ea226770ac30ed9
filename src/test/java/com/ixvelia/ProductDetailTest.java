/*
 * Checks ProShow, ProQiang and the sc favourites screen by opening them as Main or an intent would
 * and comparing what they show with the shop server's replies, fetched through ProductsTest.ask.
 * Sessions come from ProductsTest.login and are written into OAclass.G_uid and G_seid directly, so
 * a screen built before the login sees them without reopening. Each test resets through
 * AppRun.fresh.
 */
package com.ixvelia;

import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.clickRow;
import static com.ixvelia.AppRun.nextMustBe;
import static com.ixvelia.AppRun.startMain;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.waitFor;
import static com.ixvelia.ProductsTest.ask;
import static com.ixvelia.ProductsTest.login;
import static com.ixvelia.ProductsTest.names;
import static com.ixvelia.ProductsTest.rowNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import App_Code.OAclass;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.ProQiang;
import com.ixvelia.activities.ProShow;
import com.ixvelia.activities.UserLoad;
import com.ixvelia.activities.sc;
import com.youth.banner.Banner;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A product's page, the flash sale and the favourites, opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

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
    public void flashProductFromTheHomeGridFavouritesAndGoesToTheCartWithTheChosenColour() throws Exception {
        Main main = startMain();
        AdapterView<?> hot = main.findViewById(R.id.gv_hot);
        // Main must have its home data before a hot row can be matched against the sale.
        waitFor("home data", () -> hot.getAdapter().getCount() > 0);
        // Names from all three sessions are gathered so the first hot row that is on sale can be
        // found.
        JSONObject sale = ask("Pro.aspx?T=PROQIANG", null);
        List<String> flash = names(sale.getJSONArray("ls1"));
        flash.addAll(names(sale.getJSONArray("ls2")));
        flash.addAll(names(sale.getJSONArray("ls3")));
        List<String> hotNames = rowNames(hot);
        int pos = 0;
        while (!flash.contains(hotNames.get(pos))) pos++;
        clickRow(hot, pos);
        Intent open = nextMustBe(ProShow.class);
        // The product id travels as the id extra; 0 is the fallback when it is missing.
        int id = open.getIntExtra("id", 0);
        // The same id is used to fetch PROSHOW, and the screen is compared with that reply.
        ProShow show = Robolectric.buildActivity(ProShow.class, open).setup().get();
        JSONObject p = ask("Pro.aspx?T=PROSHOW&id=" + id, null);
        TextView name = show.findViewById(R.id.tv_name);
        waitFor("product", () -> name.getText().length() > 0);
        assertEquals(p.getString("name"), name.getText().toString());
        assertEquals("¥" + p.getString("p"), text(show, R.id.tv_p));
        RadioGroup colours = show.findViewById(R.id.rg_YS);
        RadioGroup specs = show.findViewById(R.id.rg_GG);
        // One radio button per colour and per spec, and one banner page per picture, with the
        // ViewPager being the Banner's first child.
        assertEquals(p.getJSONArray("ys").length(), colours.getChildCount());
        assertEquals(p.getJSONArray("gg").length(), specs.getChildCount());
        ViewPager pics = (ViewPager) ((Banner) show.findViewById(R.id.pic)).getChildAt(0);
        assertEquals(p.getJSONArray("pic").length(), pics.getAdapter().getCount());
        // The flash-sale bar shows and its clock ticks once a second.
        assertEquals(View.VISIBLE, show.findViewById(R.id.ll_qg).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bar's clock must read as hours, minutes and seconds after one tick.
        assertTrue(text(show, R.id.tv_sj).matches("\\d+时\\d+分\\d+秒"));

        // Without a session the add asks for a login.
        show.findViewById(R.id.tv_buy).performClick();
        // tv_buy opens the ll_xz chooser; idle lets it settle before bt_submit, which starts
        // UserLoad while there is no session.
        assertEquals(View.VISIBLE, show.findViewById(R.id.ll_xz).getVisibility());
        AppRun.idle();
        show.findViewById(R.id.bt_submit).performClick();
        nextMustBe(UserLoad.class);

        // With a session (as a stored one is restored) the chosen colour and spec go to the cart.
        JSONObject me = login();
        // The session is written the way a stored login is restored, without rebuilding ProShow.
        OAclass.G_uid = me.getInt("uid");
        OAclass.G_seid = me.getString("seid");
        // Choosing the last colour proves the choice reaches the cart instead of a default; the
        // spec stays the first.
        RadioButton colour = (RadioButton) colours.getChildAt(colours.getChildCount() - 1);
        colour.performClick();
        AppRun.idle();
        show.findViewById(R.id.bt_submit).performClick();
        waitFor("added", () -> show.findViewById(R.id.ll_xz).getVisibility() == View.GONE);
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        JSONArray cart = ask("Pro.aspx?T=gwc", me).getJSONArray("ls");
        // A cart line matches on this product id, the colour's tag and the first spec's tag; |=
        // keeps a match once found.
        boolean inCart = false;
        for (int i = 0; i < cart.length(); i++) {
            JSONObject g = cart.getJSONObject(i);
            inCart |= g.getInt("no") == id && g.getString("ys").equals(colour.getTag())
                    && g.getString("gg").equals(specs.getChildAt(0).getTag());
        }
        assertTrue(inCart);

        // The heart toggles the favourite on the server and shows its new state.
        boolean was = names(ask("User.aspx?T=SCLIST", me).getJSONArray("ls")).contains(p.getString("name"));
        ImageView heart = show.findViewById(R.id.iv_sc);
        int want = was ? R.drawable.fav : R.drawable.fav_h;
        heart.performClick();
        waitFor("favourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == want);
        assertEquals(!was, names(ask("User.aspx?T=SCLIST", me).getJSONArray("ls")).contains(p.getString("name")));
    }

    @Test
    public void soldOutFlashProductIsRefusedWithTheServersMessageAndTheCartStaysEmpty() throws Exception {
        AppRun.newUser("123456");
        // Product 120 is opened directly with a new user's session; the server refuses the add
        // with its own message.
        ProShow show = Robolectric.buildActivity(ProShow.class,
                new Intent(RuntimeEnvironment.getApplication(), ProShow.class).putExtra("id", 120)).setup().get();
        waitFor("product", () -> ((TextView) show.findViewById(R.id.tv_name)).getText().length() > 0);
        show.findViewById(R.id.tv_buy).performClick();
        AppRun.idle();
        show.findViewById(R.id.bt_submit).performClick();
        waitFor("refusal", () -> "该商品已抢光".equals(ShadowToast.getTextOfLatestToast()));
        // The chooser stays open after the refusal, and the cart read from the server is empty.
        assertEquals(View.VISIBLE, show.findViewById(R.id.ll_xz).getVisibility());
        assertEquals(0, OrderTest.ask("Pro.aspx", "T", "gwc").getJSONArray("ls").length());
    }

    @Test
    public void flashSaleListsEachOfTheThreeSessions() throws Exception {
        Main main = startMain();
        // b5 opens ProQiang, which first shows session ls1.
        main.findViewById(R.id.b5).performClick();
        ProQiang q = Robolectric.buildActivity(ProQiang.class, nextMustBe(ProQiang.class)).setup().get();
        JSONObject sale = ask("Pro.aspx?T=PROQIANG", null);
        ListView ls = ((PullToRefreshListView) q.findViewById(R.id.lv_ls)).getRefreshableView();
        waitFor("session 1", () -> rowNames(ls).equals(names(sale.optJSONArray("ls1"))));
        // A sold-out row is covered.
        JSONArray s1 = sale.getJSONArray("ls1");
        for (int i = 0; i < s1.length(); i++) {
            View row = ls.getAdapter().getView(i, null, ls);
            // A row whose sl is 0 or less shows ll_sl0; other rows hide it.
            assertEquals(s1.getJSONObject(i).getInt("sl") <= 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ll_sl0).getVisibility());
        }
        // The checks after ll2 and ll3 do not wait, so the switch must use rows already on hand,
        // with no new request.
        q.findViewById(R.id.ll2).performClick();
        assertEquals(names(sale.getJSONArray("ls2")), rowNames(ls));
        // Idle lets the first tap finish before the second.
        AppRun.idle();
        q.findViewById(R.id.ll3).performClick();
        assertEquals(names(sale.getJSONArray("ls3")), rowNames(ls));
        assertTrue(((TextView) q.findViewById(R.id.tv_js)).getText().length() > 0);
        // A pull that cannot reach the shop ends and leaves the session's rows on screen.
        ProductsTest.failedPull(q.findViewById(R.id.lv_ls));
        assertEquals(names(sale.getJSONArray("ls3")), rowNames(ls));
        // A tap on a row opens that product.
        clickRow(ls, 0);
        // The first ls3 row opens ProShow with that row's no as id.
        assertEquals(sale.getJSONArray("ls3").getJSONObject(0).getInt("no"), nextMustBe(ProShow.class).getIntExtra("id", 0));
    }

    @Test
    public void favouritesFromTheUserTabListWhatTheServerHolds() throws Exception {
        JSONObject me = login();
        OAclass.G_uid = me.getInt("uid");
        OAclass.G_seid = me.getString("seid");
        // Adds product 105 when no favourite exists, so the screen is never compared against an
        // empty list.
        if (ask("User.aspx?T=SCLIST", me).getJSONArray("ls").length() == 0) ask("Pro.aspx?T=PROSC&no=105", me);
        List<String> favs = names(ask("User.aspx?T=SCLIST", me).getJSONArray("ls"));
        Main main = startMain();
        // ll_my switches Main to the user tab, where ll_sc opens sc.
        click(main, R.id.ll_my);
        main.findViewById(R.id.ll_sc).performClick();
        sc s = Robolectric.buildActivity(sc.class, nextMustBe(sc.class)).setup().get();
        ListView ls = s.findViewById(R.id.lv_list);
        // The list must match the server's names in order, and ll_nodata must stay hidden.
        waitFor("favourites", () -> rowNames(ls).equals(favs));
        assertEquals(View.GONE, s.findViewById(R.id.ll_nodata).getVisibility());
    }
}
