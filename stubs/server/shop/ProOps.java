// Stands in for the shop backend's product operations (Pro.aspx, and User.aspx SCLIST).
package shop;

import App_Code.OAclass;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static shop.Replies.arr;
import static shop.Replies.must;
import static shop.Replies.names;
import static shop.Replies.obj;
import static shop.Replies.ok;

final class ProOps {

    /** The app's sort codes (px), in the order of SORTS. */
    private static final int[] PX = {OAclass.hd_px_zh, OAclass.hd_px_p_up, OAclass.hd_px_p_down,
            OAclass.hd_px_pv_up, OAclass.hd_px_pv_down, OAclass.hd_px_yh_up, OAclass.hd_px_yh_down};
    private static final Comparator<Store.Pro> P = Comparator.comparingDouble(p -> p.p),
            PV = Comparator.comparingDouble(p -> p.pv), YH = Comparator.comparingDouble(p -> p.yh);
    private static final List<Comparator<Store.Pro>> SORTS = Arrays.asList(
            null, P, P.reversed(), PV, PV.reversed(), YH, YH.reversed());

    static void register(ShopServer s) {
        s.on("Pro.aspx", "PROTAG", r -> list(Store.find(p -> r.i("cid") == 0 || p.tags.contains(r.p("cid"))), r));
        s.on("Pro.aspx", "PRO", r -> {
            int cid = r.i("CID");
            return list(Store.find(p -> cid == 0 || p.cid == cid || Store.parentClass(p.cid) == cid), r);
        });
        s.on("Pro.aspx", "PROTYPE", r -> list(Store.find(p -> p.types.contains(r.p("ty"))), r));
        s.on("Pro.aspx", "pclass", r -> {
            JSONArray c0 = new JSONArray(), c1 = new JSONArray();
            int px = 0;
            for (String[] f : Store.lines("class")) {
                int id = Integer.parseInt(f[0]), pid = Integer.parseInt(f[1]);
                if (pid == 0) c0.put(obj("id", id, "name", f[2], "px", ++px));
                else c1.put(obj("id", id, "pid", pid, "name", f[2], "pic", f[3], "px", ++px));
            }
            return ok("").put("c0", c0).put("c1", c1);
        });
        s.on("Pro.aspx", "SO", r -> {
            JSONArray ls = new JSONArray();
            for (String[] f : Store.lines("so")) ls.put(obj("name", f[0]));
            return ok("").put("ls", ls);
        });
        s.on("Pro.aspx", "ProSearch", r -> {
            String key = r.p("key").toLowerCase(Locale.ROOT);
            must(!key.isEmpty(), "请输入搜索关键词");
            return ok("").put("ls", arr(rows(Store.find(p -> p.name.toLowerCase(Locale.ROOT).contains(key)))));
        });
        s.on("Pro.aspx", "PROSHOW", r -> {
            Store.Pro p = pro(r.i("id"));
            Store.User u = r.user();
            return ok("").put("issc", u != null && u.fav.contains(p.no) ? "1" : "0").put("name", p.name)
                    .put("p0", p.p0).put("p", p.p).put("yh", p.yh).put("ts", p.ts).put("pv", p.pv)
                    .put("cc", p.cc).put("sl", p.stock())
                    .put("view", names("pic", p.views)).put("ys", names("name", p.ys))
                    .put("gg", names("name", p.gg)).put("pic", names("pic", p.pics));
        });
        s.on("Pro.aspx", "PROSC", r -> {
            Store.User u = r.need();
            Store.Pro p = pro(r.i("no"));
            boolean on = !u.fav.remove(p.no) && u.fav.add(p.no);
            return ok(on ? "已收藏" : "已取消收藏").put("issc", on ? "1" : "0");
        });
        s.on("Pro.aspx", "GWCADD", r -> {
            Store.User u = r.need();
            Store.Pro p = pro(r.i("no"));
            String ys = r.p("ys"), gg = r.p("gg");
            int sl = r.i("sl");
            must(Arrays.asList(p.ys).contains(ys) && Arrays.asList(p.gg).contains(gg), "请选择颜色和规格！");
            must(sl > 0, "数量不对");
            must(p.cc == 0 || p.qsl > 0, "该商品已抢光");
            JSONObject line = null;
            int all = sl;
            for (JSONObject g : u.rows("gwc")) {
                if (g.optInt("no") != p.no) continue;
                all += g.optInt("sl");
                if (g.optString("ys").equals(ys) && g.optString("gg").equals(gg)) line = g;
            }
            must(all <= p.stock(), "库存不足");
            if (line == null) u.rows("gwc").add(obj("gid", Store.nextId(), "no", p.no, "ys", ys, "gg", gg, "sl", sl));
            else line.put("sl", line.optInt("sl") + sl);
            return ok("成功加入购物车");
        });
        s.on("Pro.aspx", "PROQIANG", r -> {
            JSONObject o = ok("");
            for (int cc = 1; cc <= 3; cc++) {
                final int n = cc;
                o.put("ls" + cc, arr(rows(Store.find(p -> p.cc == n))));
            }
            return o;
        });
        s.on("User.aspx", "SCLIST", r -> {
            List<Store.Pro> ls = new ArrayList<>();
            for (int no : r.need().fav) if (Store.pros.containsKey(no)) ls.add(Store.pros.get(no));
            return ok("").put("ls", arr(rows(ls)));
        });
    }

    /** A product list row as every list screen reads it; a flash-sale product's sl is its sale stock. */
    static JSONObject row(Store.Pro p) {
        return obj("no", p.no, "ty", p.ty, "name", p.name, "p", p.p, "p0", p.p0, "yh", p.yh, "ts", p.ts,
                "pv", p.pv, "sl", p.stock(), "pic", p.pics[0]);
    }

    private static List<JSONObject> rows(List<Store.Pro> ls) {
        List<JSONObject> a = new ArrayList<>();
        for (Store.Pro p : ls) a.add(row(p));
        return a;
    }

    /** Page p of ls in the sort order px. */
    private static JSONObject list(List<Store.Pro> ls, Req r) throws Exception {
        int i = 0;
        while (i < PX.length && PX[i] != r.i("px")) i++;
        if (i < PX.length && SORTS.get(i) != null) ls.sort(SORTS.get(i));
        return Replies.page(ok(""), rows(ls), r.i("p"));
    }

    private static Store.Pro pro(int no) {
        Store.Pro p = Store.pros.get(no);
        must(p != null, "商品不存在或已下架");
        return p;
    }
}
