/*
 * Tests the logged-in user's screens against the local shop server: the user tab of Main, the fans
 * list, share posters, message threads and feedback. Each test starts from AppRun.fresh() and a
 * demo login. It then builds activities and waits with AppRun.waitFor until background requests
 * have filled the views. Results are checked on screen, or read back from the server with
 * AppRun.call and the shop helpers. Activities started by a click are built by the test from the
 * next started intent, and results go back to the caller through receiveResult.
 */
package com.ixvelia;

import static com.ixvelia.AccountTest.refusedBeforeAnyRequest;
import static com.ixvelia.AppRun.lastItemListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import App_Code.OAclass;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.activities.Book;
import com.ixvelia.activities.Fans;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.Set;
import com.ixvelia.activities.Share;
import com.ixvelia.activities.SharePro;
import com.ixvelia.activities.UBlist;
import com.ixvelia.activities.UBview;
import com.ixvelia.activities.UserALpay;
import com.ixvelia.activities.UserMobile;
import com.ixvelia.activities.UserNiname;
import com.ixvelia.activities.UserPwd;
import com.ixvelia.activities.UserReg2;
import com.ixvelia.activities.msgadd;
import com.ixvelia.activities.sc;
import com.ixvelia.activities.wallet;
import com.ixvelia.fragments.UserFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The user centre, fans, share posters, messages, feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.fresh();
        // Every test runs as the demo account, uid 10000001, which the assertions below expect.
        AppRun.loginDemo();
    }

    @Test
    public void userCentreShowsTheAccountCopiesTheUidAndOpensEachScreen() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        AppRun.click(main.findViewById(R.id.ll_my));
        View user = null;
        // The user tab's fragment is found by type; its root view holds the account fields.
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof UserFragment) user = f.getView();
        TextView uid = user.findViewById(R.id.tv_uid);
        // The uid comes from the server, so the test waits until the field has text before reading
        // it.
        AppRun.waitFor(() -> uid.length() > 0);
        assertEquals("10000001", uid.getText().toString());
        assertEquals("演示用户", ((TextView) user.findViewById(R.id.tv_niname)).getText().toString());
        assertEquals(R.drawable.v10, shadowOf(((ImageView) user.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());

        AppRun.click(user.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // LinkedHashMap keeps insertion order, so each nextMustBe checks the activity started by
        // the click just made.
        Map<Integer, Class<?>> menu = new LinkedHashMap<>();
        menu.put(R.id.ll_fans, Fans.class);
        menu.put(R.id.ll_share, Share.class);
        menu.put(R.id.tv_msg, UBlist.class);
        menu.put(R.id.ll_book, Book.class);
        menu.put(R.id.ll_sc, sc.class);
        menu.put(R.id.ll_qb, wallet.class);
        menu.put(R.id.ll_set, Set.class);
        menu.put(R.id.ll_dnt, UserReg2.class);
        for (Map.Entry<Integer, Class<?>> e : menu.entrySet()) {
            AppRun.click(user.findViewById(e.getKey()));
            AppRun.nextMustBe(e.getValue());
        }
        // ll_dnt is clicked a second time to read its extra: the started intent carries the user's
        // own uid as tj.
        AppRun.click(user.findViewById(R.id.ll_dnt));
        assertEquals("10000001", AppRun.next().getStringExtra("tj"));

        // Set is built directly, and each of its four account rows must open its matching edit
        // screen, paired by array index.
        Set set = Robolectric.buildActivity(Set.class).setup().get();
        int[] rows = {R.id.ll_niname, R.id.ll_mobile, R.id.ll_pwd, R.id.ll_alpay};
        Class<?>[] screens = {UserNiname.class, UserMobile.class, UserPwd.class, UserALpay.class};
        for (int i = 0; i < rows.length; i++) {
            AppRun.click(set.findViewById(rows[i]));
            AppRun.nextMustBe(screens[i]);
        }
    }

    @Test
    public void fansListsDirectAndSecondLevelReferrals() throws Exception {
        // 13900000000 (uid 10000002, referred by the demo account) refers a new member.
        String mobile = AppRun.newMobile();
        // Registration takes two calls. REGCODE makes the server hold a code for the mobile, which
        // shop.Sms.last reads back, and REGV2 then registers with that code and referrer 10000002.
        AppRun.call("User.aspx", "T=REGCODE&NAME=" + mobile);
        AppRun.call("User.aspx", "T=REGV2&tj=10000002&name=" + mobile + "&code=" + shop.Sms.last(mobile) + "&p1=123456&p2=123456");

        Fans fans = Robolectric.buildActivity(Fans.class).setup().get();
        ListView list = fans.findViewById(R.id.lv_list);
        TextView count = fans.findViewById(R.id.tv_tjsl);
        // The count label is filled when the list loads, and under the initial tab it must equal
        // the adapter's row count.
        AppRun.waitFor(() -> count.length() > 0);
        int all = list.getAdapter().getCount();
        assertEquals(String.valueOf(all), count.getText().toString());

        // rb_1 lists direct referrals; checking it must uncheck rb_0.
        AppRun.click(fans.findViewById(R.id.rb_1));
        assertTrue(((RadioButton) fans.findViewById(R.id.rb_1)).isChecked());
        assertFalse(((RadioButton) fans.findViewById(R.id.rb_0)).isChecked());
        int direct = list.getAdapter().getCount();
        assertTrue(texts(list, R.id.tv_niname).contains("小李"));
        AppRun.click(fans.findViewById(R.id.rb_2));
        // Mobiles are masked as the first three digits, four stars and the last four digits; for
        // example, 13900000001 becomes 139****0001.
        assertTrue(texts(list, R.id.tv_mobile).contains(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        // Direct plus second-level rows add up to the first tab's total.
        assertEquals(all, direct + list.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the album insert decodes the saved picture
    public void sharePostersProductsWeChatAndAlbum() throws Exception {
        ((Location) app).initQX(); // LaunchAct prepares the storage folder at start
        ActivityController<Share> controller = Robolectric.buildActivity(Share.class).setup();
        Share share = controller.get();
        // The banner's first child is its ViewPager, and the test waits for three pages before any
        // product poster exists.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) share.findViewById(R.id.banner)).getChildAt(0);
        AppRun.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);

        // rb_1 switches to the product tab, where the add row becomes visible.
        AppRun.click(share.findViewById(R.id.rb_1));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_proadd).getVisibility());
        AppRun.click(share.findViewById(R.id.ll_proadd));
        SharePro pick = Robolectric.buildActivity(SharePro.class, AppRun.next()).setup().get();
        ListView products = pick.findViewById(R.id.lv_list);
        AppRun.waitFor(() -> products.getAdapter().getCount() > 0);
        // Pressing jia on the first product row adds one item, so the total line must start with
        // one item.
        AppRun.click(products.getAdapter().getView(0, null, products).findViewById(R.id.jia));
        assertTrue(AppRun.text(pick, R.id.tv_mm).startsWith("1件"));
        AppRun.click(pick.findViewById(R.id.tv_js));
        // SharePro finishes itself after the poster request, and its last toast reports success.
        AppRun.waitFor(pick::isFinishing);
        assertEquals("生成成功", ShadowToast.getTextOfLatestToast());

        // A pause and resume make the product tab's pager settle at one page, the poster just
        // made.
        controller.pause().resume();
        AppRun.waitFor(() -> pages.getAdapter().getCount() == 1);

        // The product tab shows its one poster, and that is the one shared.
        AppRun.click(share.findViewById(R.id.ll_wx));
        // The dialog has its own ll_wx row, and that one sends the share.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx));
        // The product id read from the server's share list gives the poster file name; an id of 5
        // would give Pic/Pro_10000001_5.jpg under G_path.
        int no = AppRun.call("Other.aspx", "T=share").getJSONArray("pro").getJSONObject(0).getInt("id");
        File poster = new File(OAclass.G_path + "Pic/Pro_10000001_" + no + ".jpg");
        AppRun.waitFor(poster::exists);
        // The started share intent targets the package asserted below and names the saved poster
        // by its path.
        Intent weChat = AppRun.next();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertEquals(poster.getPath(), weChat.getStringExtra("_wximageobject_imagePath"));

        File album = new File(Environment.getExternalStorageDirectory(), "QRCode");
        // Counts files already in the QRCode folder, so the check holds even if earlier runs left
        // some; the save must add exactly one.
        int saved = album.exists() ? album.list().length : 0;
        AppRun.click(share.findViewById(R.id.ll_pic));
        AppRun.waitFor(() -> album.exists() && album.list().length == saved + 1);
    }

    @Test
    public void messagesListWriteOpenAndReply() throws Exception {
        UBlist threads = Robolectric.buildActivity(UBlist.class).setup().get();
        ListView list = ((PullToRefreshListView) threads.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> list.getAdapter().getCount() > 0);
        // Row count before writing, so the new thread can be checked as exactly one more row.
        int before = list.getAdapter().getCount();

        AppRun.click(threads.findViewById(R.id.iv_add));
        Intent write = AppRun.next();
        msgadd add = Robolectric.buildActivity(msgadd.class, write).setup().get();
        AppRun.type(add, R.id.et_nn, "请问,什么时候发货");
        AppRun.click(add.findViewById(R.id.tv_submit));
        AppRun.waitFor(add::isFinishing);
        // msgadd's result is handed back to UBlist by hand; the test then waits for before + 1
        // rows.
        shadowOf(threads).receiveResult(write, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRun.waitFor(() -> list.getAdapter().getCount() == before + 1);
        // The welcome thread, the oldest, has an unread message; its row reused for the new thread shows no count.
        View welcome = list.getAdapter().getView(before, null, list);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.tv_sl).getVisibility());
        // Passing the welcome row as convertView checks that a reused row hides tv_sl when its new
        // thread has no unread count.
        assertEquals(View.GONE, list.getAdapter().getView(0, welcome, list).findViewById(R.id.tv_sl).getVisibility());
        // The newest thread is row 0, with the online-feedback type and the text just written.
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("在线反馈", ((TextView) top.findViewById(R.id.tv_ty)).getText().toString());
        assertEquals("请问,什么时候发货", ((TextView) top.findViewById(R.id.tv_nn)).getText().toString());

        // Clicking row 0 must open UBview, and its intent's id is compared with the server below.
        list.performItemClick(top, 0, 0);
        Intent open = AppRun.nextMustBe(UBview.class);
        UBview thread = Robolectric.buildActivity(UBview.class, open).setup().get();
        ListView messages = ((PullToRefreshListView) thread.findViewById(R.id.ls_list)).getRefreshableView();
        AppRun.waitFor(() -> messages.getAdapter().getCount() == 1);
        // Its one page is the oldest: a pull asks for nothing more and the header goes away.
        ViewGroup pull = thread.findViewById(R.id.ls_list);
        ProductsTest.pullDown(pull);
        AppRun.idle();
        assertEquals(View.GONE, pull.getChildAt(0).getVisibility());
        AppRun.type(thread, R.id.et_nn, "好的,谢谢");
        AppRun.click(thread.findViewById(R.id.tv_send));
        // After sending, the test waits for two messages and the success toast.
        AppRun.waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // The server's first thread on page 1 must be the opened thread, with the reply as its
        // content.
        JSONObject latest = AppRun.call("UBook.aspx", "T=list&p=1").getJSONArray("ls").getJSONObject(0);
        assertEquals(open.getIntExtra("id", 0), latest.getInt("id"));
        assertEquals("好的,谢谢", latest.getString("content"));
    }

    @Test
    public void messagesAskForOneNextPageAtATime() throws Exception {
        // A new user, so the 41 threads below are the only ones, giving pages of 20, 20 and 1.
        AppRun.newUser("123456");
        // Threads m0 to m40 are created in that order and listed newest first, so m0 ends up in
        // row 40.
        for (int i = 0; i < 41; i++) AppRun.call("UBook.aspx", "T=NADD&nn=m" + i);
        UBlist threads = Robolectric.buildActivity(UBlist.class).setup().get();
        PullToRefreshListView pull = threads.findViewById(R.id.ls_list);
        ListView list = pull.getRefreshableView();
        AppRun.waitFor(() -> list.getAdapter().getCount() == 20);
        // The last row stays in view and the list reports it twice before page 2 is back.
        lastItemListener(pull).onLastItemVisible();
        lastItemListener(pull).onLastItemVisible();
        // The two reports must lead to exactly one more page: 40 rows, where a second request
        // would have added more.
        AppRun.settled(() -> list.getAdapter().getCount() >= 40); // a second page asked for would be back by now
        assertEquals(40, list.getAdapter().getCount());
        // A new last-item report after page 2 fetches page 3, the single remaining thread.
        lastItemListener(pull).onLastItemVisible();
        AppRun.waitFor(() -> list.getAdapter().getCount() == 41);
        assertEquals("m0", AppRun.rowText(list, 40, R.id.tv_nn));
    }

    @Test
    public void feedbackIsSent() {
        Book book = Robolectric.buildActivity(Book.class).setup().get();
        // Book shows the logged-in uid without any wait.
        assertEquals("10000001", AppRun.text(book, R.id.tv_uid));
        EditText content = book.findViewById(R.id.et_content);
        content.setText("希望增加更多的进口零食,比如坚果");
        AppRun.click(book.findViewById(R.id.tv_submit));
        // The field being cleared marks the submit as done, and the server's stored feedback for
        // 10000001 is then compared.
        AppRun.waitFor(() -> content.length() == 0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加更多的进口零食,比如坚果", shop.MsgOps.lastFeedback(10000001));
    }

    @Test
    public void anEmptyMessageAndTooShortFeedbackAreRefused() {
        // msgadd has no check of its own for empty text: the server's refusal is shown and it stays open.
        msgadd add = Robolectric.buildActivity(msgadd.class).setup().get();
        // With no text typed, the server's refusal toast must appear and msgadd must stay open.
        AppRun.click(add.findViewById(R.id.tv_submit));
        AppRun.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        Book book = Robolectric.buildActivity(Book.class).setup().get();
        AppRun.type(book, R.id.et_content, "希望增加更多的进口零食");
        // Nine digits, so the mobile check must refuse with its toast before any request is sent.
        AppRun.type(book, R.id.et_mobile, "138000000");
        refusedBeforeAnyRequest("请填写手机号码", () -> AppRun.click(book.findViewById(R.id.tv_submit)));
        AppRun.type(book, R.id.et_mobile, "13800000000");
        // With a valid 11-digit mobile, four characters of content fall under the five-character
        // minimum.
        AppRun.type(book, R.id.et_content, "进口零食");
        refusedBeforeAnyRequest("内容必须最少5个字符", () -> AppRun.click(book.findViewById(R.id.tv_submit)));
    }

    /** The texts of view id in every row the list shows. */
    private static java.util.List<String> texts(ListView list, int id) {
        // Reads the row text with AppRun.rowText for every adapter position, 0 to getCount() - 1,
        // whether or not the row is on screen.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(AppRun.rowText(list, i, id));
        return out;
    }
}
