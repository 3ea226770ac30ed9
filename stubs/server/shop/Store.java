// Stands in for the shop's database: users, sessions, the catalog (stubs/server/catalog.txt) and per-user rows, in memory.
package shop;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Seeded accounts (uids are 8 digits, the length the app accepts as a referrer id):
 * <ul>
 * <li>uid 10000001, mobile 13800000000, password 123456, pay password 123456, nickname 演示用户,
 *     level 10, WeChat account with openid "wx_demo" bound (code: WeChat.authCode("wx_demo")),
 *     balances apv 1000, pv 500, jf 800, gw 300, yh 50, ts 120, one unread message.</li>
 * <li>uid 10000002, mobile 13900000000, password 123456, pay password 123456, nickname 小李,
 *     level 0, referrer 10000001, jf 100, gw 50 (for transfers).</li>
 * </ul>
 * Per-user rows ({@link User#rows(String)}) are JSON objects in the shape the replies list them:
 * "gwc" cart lines {gid,no,ys,gg,sl}; "order" orders with "id", "name" (order number) and "izt"
 * (0 unpaid; only {@link #markPaid} makes it 1); "msg" messages {id,pid,ty,fx,zt,content,addtime,pic}
 * (fx 1 = from the shop, zt 0 = unread, pid = thread id); other kinds as their ops define them.
 * Favourites are {@link User#fav}. Ids for rows come from {@link #nextId()}.
 */
public final class Store {

    static final class User {
        int uid, type, tj;          // type: level 0/10/20/30; tj: referrer uid (0 none)
        String mobile, pwd, payPwd, niname = "", wx = "", alipay = "", truename = "", gfname = "", gfno = "";
        double apv, pv, jf, gw, yh, ts;
        boolean oldMobileOk;        // old mobile confirmed by code, so a new one may be set
        String addtime = now();     // when the account was opened (fans list)
        final Set<Integer> fav = new LinkedHashSet<>();
        final Map<String, List<JSONObject>> rows = new HashMap<>();

        List<JSONObject> rows(String kind) { return rows.computeIfAbsent(kind, k -> new ArrayList<>()); }

        /** Full avatar URL (the app shows it as is). */
        String pic() { return ShopServer.base() + "head/" + uid + ".png"; }

        /** The mobile as lists show it, 138****0000. */
        String masked() { return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile; }
    }

    /** A catalog product; see catalog.txt for the columns. */
    static final class Pro {
        int no, ty, cid, sl, cc, qsl;
        String name;
        double p, p0, yh, ts, pv;
        boolean hot, tj;

        /** What can be bought: a flash-sale product's sale stock, else its stock. */
        int stock() { return cc > 0 ? qsl : sl; }
        List<String> tags, types;
        String[] pics, views, ys, gg;
    }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, Integer> sessions = new HashMap<>();
    static final Map<Integer, Pro> pros = new LinkedHashMap<>();
    /** Every catalog line by its kind (first column), the kind dropped: "class", "tag", "region", ... */
    static final Map<String, List<String[]>> catalog = new HashMap<>();
    /** Runs when markPaid pays the order with this id (e.g. a membership order upgrades the user). */
    static final Map<Integer, Runnable> onPaid = new HashMap<>();
    private static int lastUid = 10000000, lastId = 1000;

    static {
        load();
        User a = addUser("13800000000", "123456", "123456", 0);
        a.niname = "演示用户"; a.type = 10; a.wx = "wx_demo";
        a.apv = 1000; a.pv = 500; a.jf = 800; a.gw = 300; a.yh = 50; a.ts = 120;
        int m = nextId();
        a.rows("msg").add(Replies.obj("id", m, "pid", m, "ty", 1, "fx", 1, "zt", 0,
                "content", "欢迎来到商城，新人专享优惠券已放入您的账户。", "addtime", now(), "pic", ""));
        User b = addUser("13900000000", "123456", "123456", a.uid);
        b.niname = "小李"; b.jf = 100; b.gw = 50;
    }

    private static void load() {
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("shop.catalog", "stubs/server/catalog.txt")), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                catalog.computeIfAbsent(f[0].trim(), k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
            }
        } catch (Exception e) {
            throw new IllegalStateException("catalog: " + e, e);
        }
        for (String[] f : lines("pro")) {
            Pro p = new Pro();
            p.no = Integer.parseInt(f[0]); p.ty = Integer.parseInt(f[1]); p.name = f[2]; p.cid = Integer.parseInt(f[3]);
            p.tags = Arrays.asList(f[4].split(" ")); p.types = Arrays.asList(f[5].split(" "));
            p.p = Double.parseDouble(f[6]); p.p0 = Double.parseDouble(f[7]); p.yh = Double.parseDouble(f[8]);
            p.ts = Double.parseDouble(f[9]); p.pv = Double.parseDouble(f[10]); p.sl = Integer.parseInt(f[11]);
            p.hot = f[12].equals("1"); p.tj = f[13].equals("1");
            p.cc = Integer.parseInt(f[14]); p.qsl = Integer.parseInt(f[15]);
            p.pics = f[16].split(","); p.views = f[17].split(","); p.ys = f[18].split(","); p.gg = f[19].split(",");
            pros.put(p.no, p);
        }
    }

    static List<String[]> lines(String kind) {
        return catalog.getOrDefault(kind, new ArrayList<>());
    }

    /** A "set|key|value" line of the catalog (e.g. bb, the server's app version), "" if none. */
    public static synchronized String setting(String key) {
        for (String[] f : lines("set")) if (f[0].equals(key)) return f[1];
        return "";
    }

    /** Changes a setting for this run, e.g. set("bb", "9.9") to offer an update. */
    public static synchronized void set(String key, String value) {
        lines("set").removeIf(f -> f[0].equals(key));
        catalog.computeIfAbsent("set", k -> new ArrayList<>()).add(new String[]{key, value});
    }

    static List<Pro> find(Predicate<Pro> which) {
        List<Pro> ls = new ArrayList<>();
        for (Pro p : pros.values()) if (which.test(p)) ls.add(p);
        return ls;
    }

    /** The parent class id of class cid (0 for a big class or an unknown id). */
    static int parentClass(int cid) {
        for (String[] f : lines("class")) if (Integer.parseInt(f[0]) == cid) return Integer.parseInt(f[1]);
        return 0;
    }

    static int nextId() { return ++lastId; }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static User addUser(String mobile, String pwd, String payPwd, int tj) {
        User u = new User();
        u.uid = ++lastUid; u.mobile = mobile; u.pwd = pwd; u.payPwd = payPwd; u.tj = tj;
        users.put(u.uid, u);
        return u;
    }

    static User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    static User byWx(String openid) {
        for (User u : users.values()) if (openid != null && u.wx.equals(openid)) return u;
        return null;
    }

    static User byUid(String uid) {
        try { return users.get(Integer.parseInt(uid.trim())); } catch (Exception e) { return null; }
    }

    /** Opens a new session for u; returns its seid. */
    static String login(User u) {
        String seid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(seid, u.uid);
        return seid;
    }

    /** The user of session (uid, seid), or null if they don't match a live session. */
    static User session(String uid, String seid) {
        Integer id = sessions.get(seid);
        User u = byUid(uid);
        return u != null && id != null && id == u.uid ? u : null;
    }

    static void delete(User u) {
        users.remove(u.uid);
        sessions.values().removeIf(id -> id == u.uid);
    }

    /** Unread messages from the shop (the home badge). */
    static int unread(List<JSONObject> msgs) {
        int n = 0;
        for (JSONObject m : msgs) if (m.optInt("fx") == 1 && m.optInt("zt") == 0) n++;
        return n;
    }

    /**
     * The billing stand-in: orders stay unpaid until a test calls this. Marks the unpaid order
     * whose "id" or "name" (order number) is idOrName as paid (izt 1); false if there is none.
     */
    public static synchronized boolean markPaid(String idOrName) {
        for (User u : users.values())
            for (JSONObject o : u.rows("order"))
                if (o.optInt("izt") == 0 && (o.optString("id").equals(idOrName) || o.optString("name").equals(idOrName))) {
                    try { o.put("izt", 1).put("paytime", now()); } catch (Exception e) { throw new IllegalStateException(e); }
                    Runnable r = onPaid.remove(o.optInt("id"));
                    if (r != null) r.run();
                    return true;
                }
        return false;
    }
}
