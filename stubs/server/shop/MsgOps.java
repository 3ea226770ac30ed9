// Stands in for the shop backend's fans, share, message and feedback operations.
package shop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shop.Replies.arr;
import static shop.Replies.must;
import static shop.Replies.obj;
import static shop.Replies.ok;

/**
 * Per-user rows kept here: "sharepro" {no,sl} (the products chosen for product posters), "book"
 * {id,mobile,content,addtime} (feedback), and the "msg" rows Store describes (a thread is the
 * messages sharing one pid; fx 0 from the user, fx 1 from the shop).
 */
public final class MsgOps {

    /** Theme code of the products members may pick for their product posters (PROVIP). */
    private static final String SHARE_TYPE = "huiyuan";
    /** Message category of threads the user opens (在线反馈). */
    private static final int TY_FEEDBACK = 4;

    static void register(ShopServer s) {
        s.on("User.aspx", "TJLIST", MsgOps::fans);
        s.on("Other.aspx", "share", MsgOps::share);
        s.on("Pro.aspx", "PROVIP", r -> {
            JSONArray ls = new JSONArray();
            for (Store.Pro p : Store.find(p -> p.types.contains(SHARE_TYPE)))
                ls.put(obj("id", p.no, "no", p.no, "name", p.name, "pic", p.pics[0], "p", p.p, "yh", p.yh, "ts", p.ts, "pv", p.pv));
            return ok("").put("ls", ls);
        });
        s.on("Pro.aspx", "PROSHAREOK", MsgOps::shareOk);
        s.on("UBook.aspx", "list", MsgOps::threads);
        s.on("UBook.aspx", "view", MsgOps::view);
        s.on("UBook.aspx", "add", r -> {
            Store.User u = r.need();
            List<JSONObject> t = thread(u, r.i("pid"));
            must(!t.isEmpty(), "该留言不存在");
            JSONObject m = message(u, r.i("pid"), t.get(0).optInt("ty"), text(r.p("nn")));
            return ok("发送成功").put("ls", new JSONArray().put(m));
        });
        s.on("UBook.aspx", "NADD", r -> {
            Store.User u = r.need();
            String nn = text(r.p("nn"));
            message(u, Store.nextId(), TY_FEEDBACK, nn);
            return ok("留言成功");
        });
        s.on("Other.aspx", "book", r -> {
            Store.User u = r.need();
            String mobile = r.p("mobile"), content = r.p("content");
            must(mobile.length() >= 10, "请填写手机号码");
            must(content.length() >= 5, "内容必须最少5个字符");
            u.rows("book").add(obj("id", Store.nextId(), "mobile", mobile, "content", content, "addtime", Store.now()));
            return ok("提交成功");
        });
    }

    /** The content of the last feedback (Other.aspx book) user uid sent, or null. For tests. */
    public static String lastFeedback(int uid) {
        synchronized (Store.class) {
            Store.User u = Store.users.get(uid);
            List<JSONObject> book = u == null ? null : u.rows("book");
            return book == null || book.isEmpty() ? null : book.get(book.size() - 1).optString("content");
        }
    }

    /** ls1: members the user referred; ls2: members they referred in turn; sl: both together. */
    private static JSONObject fans(Req r) throws Exception {
        Store.User u = r.need();
        List<JSONObject> ls1 = new ArrayList<>(), ls2 = new ArrayList<>();
        for (Store.User f : Store.users.values()) {
            Store.User ref = Store.users.get(f.tj);
            if (f.tj == u.uid) ls1.add(fan(f));
            else if (ref != null && ref.tj == u.uid) ls2.add(fan(f));
        }
        return ok("").put("sl", ls1.size() + ls2.size()).put("ls1", arr(ls1)).put("ls2", arr(ls2));
    }

    /** A fan row; type is the member class the list shows: 0 普通, 1 VIP (level 10), 2 店 (20, 30). */
    private static JSONObject fan(Store.User f) {
        int referred = 0;
        for (Store.User o : Store.users.values()) if (o.tj == f.uid) referred++;
        return obj("id", f.uid, "sl", referred, "type", f.type >= 20 ? 2 : f.type >= 10 ? 1 : 0,
                "niname", f.niname, "mobile", f.masked(), "pic", f.pic(), "addtime", f.addtime);
    }

    /**
     * ls: the home posters, one for each campaign of the home banner (share/<uid>_<pic>.jpg);
     * pro: the products chosen in SharePro (share/Pro_<uid>_<id>.jpg).
     */
    private static JSONObject share(Req r) throws Exception {
        Store.User u = r.need();
        must(u.mobile.length() >= 10, "请先绑定手机号码");
        JSONArray ls = new JSONArray(), pro = new JSONArray();
        for (String[] f : Store.lines("banner")) ls.put(obj("pic", f[0]));
        for (JSONObject c : u.rows("sharepro")) pro.put(obj("id", c.optInt("no")));
        return ok("").put("ls", ls).put("pro", pro);
    }

    /** Body [{"no","sl"}]: replaces the user's poster products with these. */
    private static JSONObject shareOk(Req r) throws Exception {
        Store.User u = r.need();
        JSONArray a = r.array();
        must(a.length() > 0, "没有选择产品");
        List<JSONObject> chosen = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            int no = o == null ? 0 : o.optInt("no"), sl = o == null ? 0 : o.optInt("sl");
            Store.Pro p = Store.pros.get(no);
            must(p != null && p.types.contains(SHARE_TYPE), "商品不能分享：" + no);
            must(sl > 0, "数量不对");
            chosen.add(obj("no", no, "sl", sl));
        }
        u.rows("sharepro").clear();
        u.rows("sharepro").addAll(chosen);
        return ok("生成成功");
    }

    /** One row a thread, latest first: its last message, and sl unread messages from the shop. */
    private static JSONObject threads(Req r) throws Exception {
        Store.User u = r.need();
        Map<Integer, List<JSONObject>> byPid = new LinkedHashMap<>();
        for (JSONObject m : u.rows("msg")) byPid.computeIfAbsent(m.optInt("pid"), k -> new ArrayList<>()).add(m);
        List<List<JSONObject>> ts = new ArrayList<>(byPid.values());
        // Messages are kept in the order they were written, so the thread whose last message is
        // latest in u.rows("msg") comes first.
        ts.sort((a, b) -> u.rows("msg").indexOf(b.get(b.size() - 1)) - u.rows("msg").indexOf(a.get(a.size() - 1)));
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> t : ts) {
            JSONObject last = t.get(t.size() - 1);
            rows.add(obj("id", last.optInt("pid"), "ty", t.get(0).optInt("ty"), "sl", Store.unread(t),
                    "content", last.optString("content"), "lasttime", last.optString("addtime")));
        }
        return Replies.page(ok(""), rows, r.i("p"));
    }

    /** Page p of thread pid, newest first; the shop's messages on it are read from then on. */
    private static JSONObject view(Req r) throws Exception {
        Store.User u = r.need();
        List<JSONObject> t = thread(u, r.i("pid"));
        List<JSONObject> newest = new ArrayList<>();
        for (int i = t.size() - 1; i >= 0; i--) newest.add(new JSONObject(t.get(i).toString()));
        JSONObject reply = Replies.page(ok(""), newest, r.i("p"));
        for (JSONObject m : t) if (m.optInt("fx") == 1) m.put("zt", 1);
        return reply;
    }

    private static List<JSONObject> thread(Store.User u, int pid) {
        List<JSONObject> t = new ArrayList<>();
        for (JSONObject m : u.rows("msg")) if (m.optInt("pid") == pid) t.add(m);
        return t;
    }

    /** Adds the user's message nn to thread pid and returns it. */
    private static JSONObject message(Store.User u, int pid, int ty, String nn) {
        JSONObject m = obj("id", Store.nextId(), "pid", pid, "ty", ty, "fx", 0, "zt", 0,
                "content", nn, "addtime", Store.now(), "pic", u.pic());
        u.rows("msg").add(m);
        return m;
    }

    private static String text(String nn) {
        must(!nn.isEmpty(), "请输入内容");
        must(nn.length() <= 1000, "内容不能超过1000个字符");
        return nn;
    }
}
