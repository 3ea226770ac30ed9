/*
 * Holds the app's shared state and a set of stateless helpers. A static initialiser reads the
 * server base once from the classpath and derives every address field from it. The other statics
 * hold the signed-in user, screen state, device facts and the cart selection, and any code can
 * read or overwrite them at any time without locking. The instance methods keep no state of their
 * own, so every OAclass object behaves the same. They convert text to numbers and JSON, format
 * money, build and dismiss a loading dialog, show toasts, open and close the local database around
 * single writes, and measure views.
 */
package App_Code;

import android.app.Dialog;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * App-wide globals and helpers. Every field is static: callers write through an instance
 * (oaHelper.G_uid = ...) and read through the class (OAclass.G_uid). The constructor touches no
 * Android state, so it can run in field initialisers.
 */
public class OAclass {

    /**
     * All server addresses come from the "base" key of /shop.properties.
     */
    public static String G_data;      //接口地址，以"/"结尾
    public static String G_url;       //网站地址，不带结尾的"/"
    public static String G_pro;       //商品图片
    public static String G_proview;   //商品详情图片
    public static String G_ad;        //广告、银行图标
    public static String G_share;     //分享海报

    static {
        // An absent resource skips load, and a load error is only printed, so class loading does
        // not fail here; base then comes from the getProperty default.
        Properties p = new Properties();
        try (InputStream in = OAclass.class.getResourceAsStream("/shop.properties")) {
            if (in != null) p.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String base = p.getProperty("base", "").trim();
        // Normalising to one trailing slash lets the lines below append folders directly: base
        // "x/api" becomes G_data "x/api/", G_url "x/api" and G_pro "x/api/pro/".
        if (!base.endsWith("/")) base = base + "/";
        G_data = base;
        G_url = base.substring(0, base.length() - 1);
        G_pro = base + "pro/";
        G_proview = base + "proview/";
        G_ad = base + "ad/";
        G_share = base + "share/";
    }

    public static SSLContext sslContext = null;

    //用户
    public static int G_uid = 0;
    public static String G_seid = "";
    public static int G_type = 0;
    public static String G_niname = "";
    public static String G_mobile = "";
    public static String G_pic = "";
    public static double G_apv = 0;
    public static double G_pv = 0;
    //界面状态
    public static int G_cid = 0;
    public static int G_bigcid = 0;
    public static int G_TAB = 0;
    //设备
    public static String G_brand = "";
    public static String G_mode = "";
    public static String G_drvid = "";
    public static String G_token = "";
    public static String G_tokenBD = "";
    public static String G_bd_sBindCode = "";
    public static String G_push_parm = "";
    public static String G_wxcode = "";
    public static String G_path = "";
    public static int G_width = 0;
    public static int G_widthDip = 0;
    public static int G_height = 0;
    public static int G_heightDip = 0;
    //购物车结算的商品
    public static List<c_Gwc> G_gwcjs = new ArrayList<>();
    public static LinearLayout.LayoutParams G_ubview_layoutparams = null;
    /**
     * Built once at class load; any view given this object shares it, so changing its fields
     * changes them for each such view.
     */
    public static LinearLayout.LayoutParams G_ubview_layoutparams_mr =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Handler and request codes: each base is 10 apart and callers add at most +7, so codes of
     * different bases never meet in one handler. All stay below 65536.
     */
    public static final int hd_launch = 100;
    /**
     * Example: hd_home plus 7 is 127, still below hd_class at 130.
     */
    public static final int hd_MainActivity = 110;
    public static final int hd_home = 120;
    public static final int hd_class = 130;
    public static final int hd_gwc = 140;
    public static final int hd_gwcjs = 150;
    public static final int hd_user = 160;
    public static final int hd_userload = 170;
    public static final int hd_userreg = 180;
    public static final int hd_reg2 = 190;
    public static final int hd_reg3 = 200;
    public static final int hd_repwd = 210;
    public static final int hd_pwd = 220;
    public static final int hd_mobile = 230;
    public static final int hd_niname = 240;
    public static final int hd_set = 250;
    public static final int hd_alpay = 260;
    public static final int hd_pro = 270;
    public static final int hd_proshow = 280;
    public static final int hd_proqiang = 290;
    public static final int hd_search = 300;
    public static final int hd_sc = 310;
    public static final int hd_userpro = 320;
    public static final int hd_sharepro = 330;
    public static final int hd_share = 340;
    public static final int hd_olist = 350;
    public static final int hd_oview = 360;
    public static final int hd_address = 370;
    public static final int hd_AddAddress = 380;
    public static final int hd_City = 390;
    public static final int hd_mbbank = 400;
    public static final int hd_mbbankadd = 410;
    public static final int hd_paysms = 420;
    public static final int hd_sms_p2 = 430;
    public static final int hd_tjset = 440;
    public static final int hd_wallet = 450;
    public static final int hd_mlist = 460;
    public static final int hd_mzz = 470;
    public static final int hd_mzh = 480;
    public static final int hd_uup = 490;
    public static final int hd_gfmm = 500;
    public static final int hd_gftb = 510;
    public static final int hd_fans = 520;
    public static final int hd_book = 530;
    public static final int hd_ublist = 540;
    public static final int hd_ubview = 550;
    public static final int hd_tskline = 560;
    public static final int hd_UpSuccess = 570;
    public static final int hd_UpFail = 580;
    public static final int hd_Uping = 590;

    /**
     * Sort orders, sent to the server as px: 0 general (default order), 1/2 price low-high /
     * high-low, 3/4 PV low-high / high-low, 5/6 coupon (yh) low-high / high-low.
     */
    public static final int hd_px_zh = 0;
    public static final int hd_px_p_up = 1;
    public static final int hd_px_p_down = 2;
    public static final int hd_px_pv_up = 3;
    public static final int hd_px_pv_down = 4;
    public static final int hd_px_yh_up = 5;
    public static final int hd_px_yh_down = 6;

    public OAclass() {
    }

    public String G_url_ssl() {
        return G_data.replaceFirst("^http:", "https:");
    }

    public void TOShow(Context c, String text) {
        // A null context is ignored instead of throwing. Toast.makeText needs a Looper on the
        // calling thread, so call this from the main thread, as UpdateManager does by posting
        // through a main-looper Handler.
        if (c == null) return;
        Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds, but does not show, a modal loading dialog. Touches outside do not close it; the
     * back key does.
     */
    public Dialog WaitDialog(Context c) {
        Dialog d = new Dialog(c);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout ll = new LinearLayout(c);
        ll.setPadding(40, 40, 40, 40);
        ll.addView(new ProgressBar(c));
        TextView tv = new TextView(c);
        tv.setText("加载中...");
        tv.setPadding(30, 0, 0, 0);
        ll.addView(tv);
        ll.setGravity(android.view.Gravity.CENTER_VERTICAL);
        d.setContentView(ll);
        // Only outside touches are blocked; cancelable stays at the Dialog default, which is why
        // UpdateManager.download sets it itself.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    public void WaitDismiss(Dialog d) {
        // Returns at once for a null or already hidden dialog, so repeat calls do nothing; dismiss
        // can throw when the window behind the dialog is gone, and that error is printed and
        // dropped.
        if (d == null || !d.isShowing()) return;
        try {
            d.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsers give null for the error text "n" and for any text that is not a JSON object/array.
     */
    public JSONObject Str2Json(String json) {
        return Str2Json1(json);
    }

    /**
     * Delegates straight to Str2Json1, so it returns exactly what the one-argument form returns.
     */
    public JSONObject Str2Json(Context c, String json, String msg) {
        return Str2Json1(json);
    }

    public static JSONObject Str2Json1(String json) {
        try {
            // Any exception, such as bad syntax or an array where an object is expected, becomes
            // null, so callers must null-check rather than catch.
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray Str2JsonList(String json) {
        try {
            // Same rule as Str2Json1: "[1,2]" parses, while "{}" or "abc" gives null.
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray Str2JsonList(Context c, String json, String msg) {
        return Str2JsonList(json);
    }

    /** Positive integer written in digits: "12", "0123" pass; "0", "", "-1", "1.5" fail. */
    public boolean isINT(String s) {
        // Rejects strings made only of zeros: "000" fails, while "007" passes because it holds a
        // non-zero digit.
        return isINT0(s) && !s.matches("0+");
    }

    /** Digits only, "0" included. */
    public boolean isINT0(String s) {
        // matches tests the whole string, so "12a" fails; null returns false before the regex
        // runs, which isINT relies on.
        return s != null && s.matches("[0-9]+");
    }

    /** Length check: a mobile number has 11 characters. */
    public boolean IsMobile(String s) {
        // Counts characters only: "abcdefghijk" passes here yet fails isMobile, whose pattern also
        // checks the digits.
        return s != null && s.length() == 11;
    }

    /** Format check: 1[3-9] followed by 9 digits. */
    public static boolean isMobile(String s) {
        // Example: "13812345678" passes, and "12812345678" fails because the second digit must be
        // 3 to 9.
        return s != null && s.matches("1[3-9][0-9]{9}");
    }

    public String format2(double v) {
        return showNunber(v, 2);
    }

    public String format2(String v) {
        // Text that does not parse becomes 0 through obj2double0, so format2("abc") is "0.00".
        return format2(obj2double0(v));
    }

    public String doublekeepTwo(double v) {
        return showNunber(v, 2);
    }

    /** v rounded half-up to the given number of decimals: showNunber(100*0.8, 2) is "80.00". */
    public static String showNunber(double v, int digits) {
        // BigDecimal.valueOf throws on NaN and infinity, so those become 0 first and print as
        // "0.00" for two digits.
        if (Double.isNaN(v) || Double.isInfinite(v)) v = 0;
        // valueOf goes through Double.toString, so 2.675 is rounded as written, to 2.68, rather
        // than by its binary value. HALF_UP moves ties away from zero, so -1.005 gives -1.01.
        // toPlainString avoids exponent form, so 1e7 prints as 10000000.00.
        return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    public String obj2str(Object o) {
        return o == null ? "" : o.toString();
    }

    public double obj2double(String s) {
        return obj2double0(s);
    }

    public double obj2double0(String s) {
        try {
            // Surrounding spaces are trimmed; null, empty and non-numeric text all land in the
            // catch and give 0, while Java forms such as "1e3" or "NaN" are accepted.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int obj2int0(String s) {
        try {
            // Only whole numbers in int range parse: "3.5" and "3000000000" both give 0, as do
            // null and empty text.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public String strAdd(String acc, String item) {
        return strAdd(acc, item, ",");
    }

    public String strAdd(String acc, String item, String sep) {
        // A null or empty accumulator returns item alone, so a list builds without a leading
        // separator: "" then "a" then "b" yields "a,b". A null item is appended as the text
        // "null".
        if (acc == null || acc.length() == 0) return item;
        return acc + sep + item;
    }

    /** Device IP: the Wi-Fi address, else the first non-loopback IPv4 address, else 127.0.0.1. */
    public String GetIP(Context c) {
        try {
            WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is tried first; an error here is printed and the interface scan below still
            // runs.
            if (wm != null && wm.isWifiEnabled()) {
                int ip = wm.getConnectionInfo().getIpAddress();
                // 0 means Wi-Fi is on but holds no address, so the interface scan is used instead.
                if (ip != 0) {
                    // The int keeps the first octet in its lowest byte: 0x0100A8C0 prints as
                    // 192.168.0.1. Masking with 0xFF after each shift drops the sign bits that >>
                    // carries in.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // The first address that is IPv4 and not loopback wins, in the order the
                    // system lists interfaces; IPv6 addresses are skipped.
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /** Unix time in seconds. */
    public int TimeToInt() {
        // Dividing before the cast keeps whole seconds and drops the fraction.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public boolean UpData(Context c, String table, String cols, String vals, String where) {
        // A new DBConn is opened and closed on each call, so no connection outlives the call.
        DBConn db = new DBConn(c);
        try {
            db.open();
            return db.UpData(table, cols, vals, where);
        } catch (SQLException e) {
            // Only android.database.SQLException is turned into false; other runtime exceptions
            // still propagate, after finally has closed the connection.
            e.printStackTrace();
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Returns -1 when open or the insert throws SQLException; otherwise the value from
     * DBConn.InData is passed through, and the connection is closed either way.
     */
    public long InData(Context c, String table, String cols, String vals) {
        DBConn db = new DBConn(c);
        try {
            db.open();
            return db.InData(table, cols, vals);
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        } finally {
            db.close();
        }
    }

    /** Sets G_path to the app's storage folder (ending in "/") and creates its Pic/ and Error/. */
    public void InitFileName(Context c) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal folder is used instead.
        File dir = c.getExternalFilesDir(null);
        if (dir == null) dir = c.getFilesDir();
        // UpdateManager.download saves the apk under G_path once it is non-empty, and in the cache
        // folder before that.
        G_path = dir.getAbsolutePath() + "/";
        // mkdirs also returns false for a folder that already exists, and the result is ignored,
        // so calling this again leaves things as they are.
        new File(G_path + "Pic/").mkdirs();
        new File(G_path + "Error/").mkdirs();
    }

    /** "1.2.3" gives 1002003 (three digits per part, up to three parts); <=0 when it can't. */
    public int bb2int(String bb) {
        if (bb == null || !bb.trim().matches("[0-9]{1,3}(\\.[0-9]{1,3}){0,2}")) return 0;
        String[] ar = bb.trim().split("\\.");
        int v = 0;
        for (int i = 0; i < 3; i++) {
            // Each step shifts the total three decimal places and counts missing parts as 0: "2.5"
            // goes 2, 2005, 2005000.
            v = v * 1000 + (i < ar.length ? Integer.parseInt(ar[i]) : 0);
        }
        return v;
    }

    /** Splits s at each (literal) sep. */
    public String[] getMessage(String s, String sep) {
        if (s == null) return new String[0];
        // Pattern.quote makes sep literal, so "." or "|" split as plain characters; split drops
        // trailing empty pieces, so "a,b,," gives two elements.
        return s.split(Pattern.quote(sep));
    }

    public void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) return;
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row on each pass, so the
            // cost grows with the item count.
            View item = adapter.getView(i, null, lv);
            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so each row reports its
            // natural height with no width limit.
            item.measure(0, 0);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // Without layout params nothing is changed, even though the rows were already measured.
        if (params == null) return;
        // Dividers sit only between rows: three rows of 100px with a 2px divider give 304, and an
        // empty adapter gives 0.
        params.height = total + lv.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        lv.setLayoutParams(params);
    }

    /** Width in px of text drawn with tv's paint. */
    public static int WordWidth(TextView tv, String text) {
        // measureText returns a float, and the cast truncates it, so 12.9px becomes 12.
        return (int) tv.getPaint().measureText(text == null ? "" : text);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, so transparent areas are not preserved; 85 is the quality
        // setting.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // Recycling comes after compress has finished, so the bytes are already in out; bmp must
        // not be drawn again when needRecycle is true.
        if (needRecycle) bmp.recycle();
        return out.toByteArray();
    }

    /** Order status (izt) label; the Olist tabs use 0, 1, 2 and 5. */
    public String OrderZT(int zt) {
        switch (zt) {
            case 0: return "待付款";
            case 1: return "待发货";
            case 2: return "已发货";
            case 5: return "完成";
            // Any other status, such as 3 or 4, gets an empty label.
            default: return "";
        }
    }
}
