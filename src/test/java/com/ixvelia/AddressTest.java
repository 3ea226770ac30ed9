/*
 * Robolectric tests of the address list, of adding an address with a region picked in City, and of
 * editing and refusing an address. Each test starts with cleared app globals and a newly
 * registered user, drives the screens through the AppRun helpers, and checks both what the screen
 * shows and what the shop server answers through OrderTest.ask. The menu helper plays a long press
 * followed by a context menu choice. The pick helper waits for one of City's lists to load, then
 * taps a row by the name it shows.
 */
package com.ixvelia;

import static com.ixvelia.AppRun.asked;
import static com.ixvelia.AppRun.click;
import static com.ixvelia.AppRun.clickRow;
import static com.ixvelia.AppRun.confirm;
import static com.ixvelia.AppRun.fromUserCentre;
import static com.ixvelia.AppRun.open;
import static com.ixvelia.AppRun.rowText;
import static com.ixvelia.AppRun.text;
import static com.ixvelia.AppRun.type;
import static com.ixvelia.OrderTest.addAddress;
import static com.ixvelia.OrderTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ixvelia.activities.Address;
import com.ixvelia.activities.AddressAdd;
import com.ixvelia.activities.City;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The address list and adding and editing an address, opened from the user centre.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        // fresh clears the session globals, so it must run before newUser, which sets them; in the
        // other order the new session would be wiped.
        AppRun.fresh();
        // A new account for each test, so its address list starts empty; the third test relies on
        // that when it expects zero addresses.
        AppRun.newUser("123456");
    }

    @Test
    public void addressListSetsTheDefaultAndDeletesAfterConfirming() throws Exception {
        // The first address added is the default: row 0 shows the tv_mr mark, as asserted below.
        addAddress("张三", "南山区", "科技园1号");
        addAddress("李四", "福田区", "华强北2号");
        Address ad = fromUserCentre(R.id.ll_address, Address.class);
        ListView lv = ad.findViewById(R.id.ls_list);
        // The list fills from an HTTP reply on a background thread, so both rows must be there
        // before any row is read.
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_mr).getVisibility());

        // Item 1 makes row 1 (李四) the default; the mark then moves from row 0 to row 1.
        menu(ad, lv, 1, 1);
        AppRun.waitFor(() -> "成功设置默认地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_mr).getVisibility());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_mr).getVisibility());
        // The server's gwcjs answer names the default address, which shows the change was saved
        // and not only drawn.
        assertEquals("李四", ask("Pro.aspx", "T", "gwcjs").optString("truename"));

        // Item 2 deletes row 0 (张三) only after the question dialog is confirmed.
        menu(ad, lv, 0, 2);
        confirm();
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("李四", rowText(lv, 0, R.id.truename));
        assertEquals(1, ask("Address.aspx", "T", "list").getJSONArray("ls").length());
    }

    @Test
    public void addressAddTakesTheRegionFromCityAndEditSavesTheChange() throws Exception {
        Address ad = fromUserCentre(R.id.ll_address, Address.class);
        click(ad, R.id.tv_add);
        AddressAdd add = open(AddressAdd.class);
        type(add, R.id.address_truename, "王五");
        type(add, R.id.address_mobile, "13812345678");
        type(add, R.id.address_address, "滨江路3号");
        click(add, R.id.address_qy);
        // The request AddressAdd made for City; City is built from that same intent so it gets the
        // request's extras.
        ShadowActivity.IntentForResult asked = asked(add, City.class);
        City city = Robolectric.buildActivity(City.class, asked.intent).setup().get();
        // Each level is picked only after its list has loaded: province, then city, then area.
        pick(city, R.id.list_p, "浙江省");
        pick(city, R.id.list_c, "杭州市");
        pick(city, R.id.list_a, "滨江区");
        // Picking the area finishes City.
        assertTrue(city.isFinishing());
        // Robolectric does not pass results back by itself, so City's result code and intent are
        // handed to AddressAdd here.
        shadowOf(add).receiveResult(asked.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The region shows as province, city and area joined with hyphens.
        assertEquals("浙江省-杭州市-滨江区", text(add, R.id.address_qy));
        click(add, R.id.address_submit);
        AppRun.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject a = ask("Address.aspx", "T", "list").getJSONArray("ls").getJSONObject(0);
        assertEquals("滨江区", a.optString("a"));
        // mr is 1 because the account's only address is its default.
        assertEquals(1, a.optInt("mr"));

        Address list = Robolectric.buildActivity(Address.class).setup().get();
        ListView lv = list.findViewById(R.id.ls_list);
        AppRun.waitFor(() -> lv.getAdapter().getCount() == 1);
        // Item 0 edits row 0, which opens AddressAdd filled with that address and titled 修改地址.
        menu(list, lv, 0, 0);
        AddressAdd edit = open(AddressAdd.class);
        assertEquals("修改地址", text(edit, R.id.address_title));
        assertEquals("王五", text(edit, R.id.address_truename));
        type(edit, R.id.address_mobile, "13887654321");
        click(edit, R.id.address_submit);
        AppRun.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13887654321", ask("Address.aspx", "T", "list").getJSONArray("ls").getJSONObject(0).optString("mobile"));
    }

    @Test
    public void addressAddRejectsANumberThatIsNotAMobileBeforeAskingForTheRegion() throws Exception {
        Address ad = fromUserCentre(R.id.ll_address, Address.class);
        click(ad, R.id.tv_add);
        AddressAdd add = open(AddressAdd.class);
        type(add, R.id.address_truename, "王五");
        // Eleven digits, yet refused as not a mobile number; the region is never picked.
        type(add, R.id.address_mobile, "12345678901");
        type(add, R.id.address_address, "滨江路3号");
        click(add, R.id.address_submit);
        assertEquals("您填写的号码不是手机号！", ShadowToast.getTextOfLatestToast());
        // The screen stays open and nothing reaches the server, so the list is still empty.
        assertFalse(add.isFinishing());
        assertEquals(0, ask("Address.aspx", "T", "list").getJSONArray("ls").length());
    }

    /** A long press on row pos, then menu item (0 edit, 1 default, 2 delete). */
    private static void menu(Address ad, ListView lv, int pos, int item) {
        // The listener is called directly with a newly made view of row pos; pos is passed as the
        // row id too. The long press comes before the menu choice, as it would for a user.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(pos, null, lv), pos, pos);
        // The menu item carries the item id; idle runs the work the choice posts, while callers
        // still wait for server replies.
        ad.onContextItemSelected(new RoboMenuItem(item));
        AppRun.idle();
    }

    /** Taps the row of City's list that shows name, once it is loaded. */
    private static void pick(City c, int list, String name) {
        ListView lv = c.findViewById(list);
        // indexOf runs again after the wait, because the list can change while waiting.
        AppRun.waitFor(() -> indexOf(lv, name) >= 0);
        clickRow(lv, indexOf(lv, name));
    }

    private static int indexOf(ListView lv, String name) {
        // First row whose city_txt_name equals name; -1 while no row matches, as with an empty
        // list before it loads.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (rowText(lv, i, R.id.city_txt_name).equals(name)) return i;
        return -1;
    }
}
