// Stands in for the shop backend's wallet, points, membership and k-line operations.
package shop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static shop.Replies.money;
import static shop.Replies.must;
import static shop.Replies.obj;
import static shop.Replies.ok;

/**
 * Per-user rows kept here: "mm" bill lines {id,type (1 jf, 2 gw, 3 yh),ty,mm (signed),sm,addtime};
 * "zh" conversions {id,sl,sm,addtime}; "zz" transfers {id,fuid,tuid,sl,ty (0 gw, 1 ts),sm,addtime}
 * (the same row in both users' lists); "up" upgrades {id,ftype,ttype,pv,sm,addtime}; "gfmm" balance
 * sync requests {id,ty,name,zt (0 pending),sl,sm,addtime,dotime}, which stay pending (no 宫妃 system
 * here). Membership orders go to the user's "order" rows, unpaid; {@link Store#markPaid} activates
 * the level their PV names. Levels: 10 VIP会员 (500 PV), 20 金卡微店 (5000), 30 钻卡微店 (10000).
 */
public final class WalletOps {

    private static final String[] BILL = {"", "现金积分", "购物积分", "优惠券"};
    /** The China date each user was first counted in the referral figures (addtime is in this machine's zone). */
    private static final Map<Integer, LocalDate> joined = new HashMap<>();

    static void register(ShopServer s) {
        s.on("mm.aspx", "index", WalletOps::index);
        s.on("mm.aspx", "mlist", r -> {
            Store.User u = r.need();
            int ty = r.i("ty");
            must(ty >= 1 && ty <= 3, "账单类型不对");
            List<JSONObject> ls = new ArrayList<>();
            for (JSONObject o : newest(bills(u))) if (o.optInt("type") == ty) ls.add(o);
            return Replies.page(ok(""), ls, r.i("p"));
        });
        s.on("mm.aspx", "zhinfo", r -> {
            Store.User u = r.need();
            return ok("").put("jf", money(u.jf)).put("gw", money(u.gw));
        });
        s.on("mm.aspx", "zhadd", r -> {
            Store.User u = r.need();
            int sl = amount(r.p("sl"));
            payPassword(u, r.p("p2"));
            String sm = note(r.p("sm"));
            must(sl <= u.jf, "现金积分不足");
            bill(u, 1, -sl, "积分转换", "转为购物积分" + (sm.isEmpty() ? "" : "：" + sm));
            bill(u, 2, sl, "积分转换", "由现金积分转入" + (sm.isEmpty() ? "" : "：" + sm));
            u.rows("zh").add(obj("id", Store.nextId(), "sl", sl, "sm", sm, "addtime", Store.now()));
            return ok("积分转换成功").put("jf", money(u.jf)).put("gw", money(u.gw));
        });
        s.on("mm.aspx", "zhlist", r -> Replies.page(ok(""), newest(r.need().rows("zh")), r.i("p")));
        s.on("mm.aspx", "zzinfo", r -> {
            Store.User u = r.need();
            return ok("").put("gw", money(u.gw)).put("ts", money(u.ts));
        });
        s.on("mm.aspx", "zzadd", WalletOps::transfer);
        s.on("mm.aspx", "zzlist", r -> {
            Store.User u = r.need();
            List<JSONObject> ls = new ArrayList<>();
            for (JSONObject o : newest(u.rows("zz"))) {
                JSONObject row = new JSONObject(o.toString());
                // Signed for the viewer: what left this account is negative.
                if (o.optInt("fuid") == u.uid) row.put("sl", -o.optInt("sl"));
                ls.add(row);
            }
            return Replies.page(ok(""), ls, r.i("p"));
        });
        s.on("User.aspx", "SHAREREGPRO", WalletOps::packages);
        s.on("Pro.aspx", "SHAREPAY", WalletOps::membershipOrder);
        s.on("User.aspx", "upinfo", r -> {
            Store.User u = r.need();
            return referrer(ok("").put("apv", money(u.apv)).put("pv", money(u.pv)), u);
        });
        s.on("User.aspx", "uplist", r -> Replies.page(ok(""), newest(r.need().rows("up")), r.i("p")));
        s.on("User.aspx", "upok", WalletOps::upgrade);
        s.on("User.aspx", "uptj", r -> {
            Store.User u = r.need();
            must(u.type == 0, "已激活会员，不能修改推荐人");
            setReferrer(u, r.p("tj"));
            return referrer(ok("推荐人设置成功"), u);
        });
        s.on("mm.aspx", "gfmminfo", r -> {
            Store.User u = r.need();
            return ok("").put("gw", money(u.gw)).put("cfxf", money(synced(u, 1, 1)));
        });
        s.on("mm.aspx", "gfmmtb", r -> {
            Store.User u = r.need();
            int sl = amount(r.p("sl")), ty = r.i("type");
            String name = r.p("name"), p2 = r.p("p2"), sm = note(r.p("sm"));
            must(ty >= 1 && ty <= 3, "请选择货币类型");
            must(name.length() >= 3 && name.length() <= 20, "宫妃账号必须是3-20个字符之间");
            must(p2.length() >= 3 && p2.length() <= 50, "支付密码必须是3-50个字符之间");
            // The sync request is only recorded as pending: no balance changes, and p2 is checked
            // for length but never compared with the user's pay password, unlike the zhadd and
            // zzadd handlers.
            u.rows("gfmm").add(obj("id", Store.nextId(), "ty", ty, "name", name, "zt", 0, "sl", sl,
                    "sm", sm, "addtime", Store.now(), "dotime", ""));
            return ok("申请成功").put("gw", money(u.gw)).put("cfxf", money(synced(u, 1, 1)));
        });
        s.on("mm.aspx", "gfmmlist", r -> Replies.page(ok(""), newest(r.need().rows("gfmm")), r.i("p")));
        s.on("User.aspx", "GFINFO", r -> gf(ok(""), r.need()));
        s.on("User.aspx", "GFTB", r -> {
            Store.User u = r.need();
            String name = r.p("name"), no = r.p("no");
            must(u.gfname.isEmpty(), "已绑定宫妃账号");
            must(name.length() >= 3 && name.length() <= 20, "宫妃账号错误");
            must(no.matches("\\d{15}|\\d{17}[0-9Xx]"), "宫妃身份证号码错误");
            // No 宫妃 system is consulted here. The account name and ID number pass on their format
            // alone, and the 宫妃 pay password is only checked for length, not compared with any
            // stored password.
            must(r.p("p2").length() >= 3, "宫妃支付密码错误");
            for (Store.User o : Store.users.values()) must(!o.gfname.equals(name), "该宫妃账号已被其他用户绑定");
            u.gfname = name;
            u.gfno = no.toUpperCase();
            return gf(ok("同步成功"), u);
        });
        for (String tf : new String[]{"1min", "15min", "1h", "4h", "1d", "fs"}) s.on("Kline.aspx", tf, Kline::reply);
    }

    /** For tests: a user's level, referrer and balances as the server holds them, with row counts. */
    public static synchronized JSONObject account(int uid) throws Exception {
        Store.User u = Store.users.get(uid);
        if (u == null) return null;
        JSONObject o = obj("uid", u.uid, "type", u.type, "tj", u.tj, "gfname", u.gfname, "apv", u.apv, "pv", u.pv,
                "jf", u.jf, "gw", u.gw, "yh", u.yh, "ts", u.ts);
        for (String k : new String[]{"mm", "zh", "zz", "up", "gfmm", "order"}) o.put(k + "s", u.rows(k).size());
        return o;
    }

    /** For tests, the back office's adjustment: adds amount to balance (apv, pv, jf, gw, yh or ts). */
    public static synchronized void credit(int uid, String balance, double amount) {
        Store.User u = Store.users.get(uid);
        switch (balance) {
            case "apv": u.apv += amount; break;
            case "pv": u.pv += amount; break;
            case "ts": u.ts += amount; break;
            case "jf": bill(u, 1, amount, "后台调整", ""); break;
            case "gw": bill(u, 2, amount, "后台调整", ""); break;
            case "yh": bill(u, 3, amount, "后台调整", ""); break;
            default: throw new IllegalArgumentException(balance);
        }
    }

    // ------------------------------------------------------------------ wallet

    private static JSONObject index(Req r) throws Exception {
        Store.User u = r.need();
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        int[] d = fans(u, today, today), y = fans(u, today.minusDays(1), today.minusDays(1));
        int[] m = fans(u, today.withDayOfMonth(1), today);
        LocalDate last = today.withDayOfMonth(1).minusMonths(1);
        int[] l = fans(u, last, last.plusMonths(1).minusDays(1));
        double spent = 0;
        for (JSONObject o : u.rows("order")) if (o.optInt("izt") == 1) spent += o.optDouble("mm", 0);
        return ok("").put("jf", money(u.jf)).put("gw", money(u.gw)).put("yh", money(u.yh)).put("ts", money(u.ts))
                .put("cfxf", money(synced(u, 1, 1))).put("xfmm", money(spent)).put("ks", money(synced(u, 0, 0)))
                .put("dsl", d[0]).put("dpt", d[1]).put("dhy", d[2]).put("ysl", y[0]).put("ypt", y[1]).put("yhy", y[2])
                .put("monthpt", m[1]).put("monthhy", m[2]).put("lastpt", l[1]).put("lasthy", l[2]);
    }

    /** Direct referrals first counted between from and to: {all, level 0, members}. */
    private static int[] fans(Store.User u, LocalDate from, LocalDate to) {
        int[] n = new int[3];
        for (Store.User f : Store.users.values()) {
            LocalDate j = joined.computeIfAbsent(f.uid, k -> LocalDate.now(ZoneId.of("Asia/Shanghai")));
            if (f.tj != u.uid || j.isBefore(from) || j.isAfter(to)) continue;
            n[0]++;
            n[f.type > 0 ? 2 : 1]++;
        }
        return n;
    }

    /** Total sl of the user's sync requests with status zt, of type ty (0 any). */
    private static double synced(Store.User u, int zt, int ty) {
        double n = 0;
        for (JSONObject o : u.rows("gfmm"))
            if (o.optInt("zt") == zt && (ty == 0 || o.optInt("ty") == ty)) n += o.optInt("sl");
        return n;
    }

    /** The bill lines; a user's first look gets an opening line for each balance already held. */
    private static List<JSONObject> bills(Store.User u) {
        List<JSONObject> ls = u.rows("mm");
        if (ls.isEmpty()) {
            double[] held = {0, u.jf, u.gw, u.yh};
            for (int t = 1; t <= 3; t++)
                if (held[t] != 0) ls.add(obj("id", Store.nextId(), "type", t, "ty", "期初余额", "mm", held[t],
                        "sm", BILL[t] + "余额", "addtime", Store.now()));
        }
        return ls;
    }

    /** Changes balance type (1 jf, 2 gw, 3 yh) by mm and writes the bill line. */
    static void bill(Store.User u, int type, double mm, String ty, String sm) {
        bills(u);
        if (type == 1) u.jf += mm;
        if (type == 2) u.gw += mm;
        if (type == 3) u.yh += mm;
        u.rows("mm").add(obj("id", Store.nextId(), "type", type, "ty", ty, "mm", mm, "sm", sm, "addtime", Store.now()));
    }

    private static JSONObject transfer(Req r) throws Exception {
        Store.User u = r.need();
        int ty = r.i("ty"), sl = amount(r.p("sl"));
        Store.User to = Store.byUid(r.p("tuid"));
        must(ty == 0 || ty == 1, "请选择需要转账的积分类型");
        must(to != null, "转入账号不存在");
        must(to != u, "不能转给自己");
        payPassword(u, r.p("p2"));
        String sm = note(r.p("sm"));
        if (ty == 0) {
            must(sl <= u.gw, "购物积分不足");
            bill(u, 2, -sl, "积分转账", "转给 " + to.uid + (sm.isEmpty() ? "" : "：" + sm));
            bill(to, 2, sl, "积分转账", "来自 " + u.uid + (sm.isEmpty() ? "" : "：" + sm));
        } else {
            must(sl <= u.ts, "特殊积分不足");
            u.ts -= sl;
            to.ts += sl;
        }
        JSONObject row = obj("id", Store.nextId(), "fuid", u.uid, "tuid", to.uid, "sl", sl, "ty", ty, "sm", sm,
                "addtime", Store.now());
        u.rows("zz").add(row);
        to.rows("zz").add(row);
        return ok("积分转账成功").put("gw", money(u.gw)).put("ts", money(u.ts));
    }

    // ------------------------------------------------------------------ membership

    /** The upgrade packages (catalog ty 8); a shared pid fixes the list to that package, one of it. */
    private static JSONObject packages(Req r) throws Exception {
        Store.User u = r.need();
        String tj = r.p("tj");
        // A shared link's referrer is taken by a user who has none yet, if it is a valid one.
        if (u.tj == 0 && u.type == 0 && !tj.isEmpty() && !tj.equals("0")) {
            try { setReferrer(u, tj); } catch (Replies.Halt ignored) { }
        }
        Store.Pro fixed = Store.pros.get(r.i("pid"));
        boolean one = fixed != null && fixed.ty == 8;
        JSONArray ls = new JSONArray();
        for (Store.Pro p : Store.find(p -> p.ty == 8 && (!one || p == fixed)))
            ls.put(obj("id", p.no, "no", p.no, "name", p.name, "pic", p.pics[0], "p", p.p, "yh", p.yh, "ts", p.ts,
                    "pv", p.pv, "sl", one ? 1 : 0));
        return ok("").put("isp", one ? "1" : "0").put("ls", ls);
    }

    private static JSONObject membershipOrder(Req r) throws Exception {
        final Store.User u = r.need();
        JSONObject b = r.json();
        int ptype = b.optInt("ptype");
        String truename = b.optString("truename"), mobile = b.optString("mobile"), address = b.optString("address");
        must(ptype == 3 || ptype == 6 || ptype == 7 || ptype == 8, "请选择支付类型");
        must(!b.optString("p").isEmpty() && !b.optString("c").isEmpty() && !b.optString("a").isEmpty(), "请确定收货地址");
        must(truename.length() >= 2 && truename.length() <= 20, "请填写正确的收货人姓名");
        must(mobile.matches("1\\d{10}"), "手机号码应该是11位数");
        must(address.length() >= 3 && address.length() <= 200, "请填写正确的详细地址");
        double mm = 0, yh = 0, pv = 0;
        int sl = 0;
        JSONArray pls = new JSONArray(), ls = b.optJSONArray("ls");
        for (int i = 0; ls != null && i < ls.length(); i++) {
            JSONObject line = ls.optJSONObject(i);
            Store.Pro p = line == null ? null : Store.pros.get(line.optInt("no"));
            int n = line == null ? 0 : line.optInt("sl");
            must(p != null && p.ty == 8, "产品不存在或不是激活礼包");
            must(n > 0, "数量不对");
            mm += p.p * n;
            yh += p.yh * n;
            pv += p.pv * n;
            sl += n;
            pls.put(obj("no", p.no, "name", p.name, "pic", p.pics[0], "ys", "默认", "gg", "默认", "p", p.p,
                    "yh", p.yh, "sl", n));
        }
        must(sl > 0, "没有选择产品");
        final int level = pv == 10000 ? 30 : pv == 5000 ? 20 : pv == 500 ? 10 : 0;
        must(level > 0, "无法自动激活级别，总结算pv只能是：500,5000,10000");
        final int id = Store.nextId();
        final double orderPv = pv;
        String name = "VIP" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id;
        // The same shape as CartOps' orders, so the order list and detail show it and it can be paid again.
        JSONObject order = obj("id", id, "name", name, "izt", 0, "ptype", ptype, "amm", mm, "mm", mm, "pmm", mm,
                "yh", yh, "zk", 1.0, "sl", sl, "truename", truename, "mobile", mobile, "p", b.optString("p"),
                "c", b.optString("c"), "a", b.optString("a"), "address", address, "js", b.optString("sm"),
                "addtime", Store.now(), "paytime", "", "wlname", "", "wlno", "", "wltime", "", "pls", pls, "pv", pv);
        u.rows("order").add(order);
        Store.onPaid.put(id, () -> {
            if (u.type < level) u.type = level;
            u.pv += orderPv;
        });
        return CartOps.pay(order, "订单提交成功");
    }

    private static JSONObject upgrade(Req r) throws Exception {
        Store.User u = r.need();
        payPassword(u, r.p("p2"));
        int ty = r.i("ty");
        String sm = note(r.p("sm"));
        must(ty == 10 || ty == 20 || ty == 30, "请选择升级级别");
        must(u.tj > 0, "请先设置推荐人");
        must(ty > u.type, "只能升级到更高的级别");
        double need = cost(ty) - cost(u.type);
        must(u.apv >= need, "可用PV不足，升级需要" + money(need));
        u.apv -= need;
        u.rows("up").add(obj("id", Store.nextId(), "ftype", level(u.type), "ttype", level(ty), "pv", (int) need,
                "sm", sm, "addtime", Store.now()));
        u.type = ty;
        return ok("升级完成").put("apv", money(u.apv)).put("pv", money(u.pv));
    }

    private static JSONObject referrer(JSONObject o, Store.User u) throws Exception {
        Store.User t = Store.users.get(u.tj);
        return o.put("tj", String.valueOf(u.tj)).put("tjniname", t == null ? "未设置" : niname(t))
                .put("canup", u.tj > 0 && u.type < 30 ? 1 : 0);
    }

    /** tj as u's referrer: an existing other user who is not in u's own downline. */
    private static void setReferrer(Store.User u, String tj) {
        must(tj.matches("\\d{8}"), "推荐人ID必须是8位数字");
        Store.User t = Store.byUid(tj);
        must(t != null, "推荐人不存在");
        for (Store.User up = t; up != null; up = up.tj == 0 ? null : Store.users.get(up.tj))
            must(up != u, up == t ? "不能设置自己为推荐人" : "不能设置自己推荐的人为推荐人");
        u.tj = t.uid;
    }

    private static JSONObject gf(JSONObject o, Store.User u) throws Exception {
        return o.put("canbd", u.gfname.isEmpty() ? 1 : 2).put("name", u.gfname).put("no", u.gfno)
                .put("gfname", u.gfname).put("type", u.type);
    }

    private static double cost(int type) {
        return type >= 30 ? 10000 : type >= 20 ? 5000 : type >= 10 ? 500 : 0;
    }

    private static String level(int type) {
        return type >= 30 ? "钻卡微店" : type >= 20 ? "金卡微店" : type >= 10 ? "VIP会员" : "普通会员";
    }

    // ------------------------------------------------------------------ helpers

    private static String niname(Store.User u) {
        return u.niname.isEmpty() ? u.masked() : u.niname;
    }

    private static void payPassword(Store.User u, String p2) {
        must(p2.length() >= 3, "请输入支付密码");
        must(p2.equals(u.payPwd), "支付密码错误");
    }

    /** A positive whole amount. */
    private static int amount(String sl) {
        must(sl.matches("0*[1-9]\\d{0,8}"), "金额必须是整数");
        return Integer.parseInt(sl);
    }

    private static String note(String sm) {
        must(sm.length() <= 200, "备注信息不能超过200个字符");
        return sm;
    }

    /** Newest first. */
    private static List<JSONObject> newest(List<JSONObject> rows) {
        List<JSONObject> ls = new ArrayList<>(rows);
        Collections.reverse(ls);
        return ls;
    }

    /**
     * Kline.aspx: candles of a price series drawn from a seeded random walk, one price a minute,
     * from 125 days before the server started. T is the timeframe (fs is the 1-minute line); a candle's
     * id is its start minute (China time) divided by the timeframe, and only closed candles are
     * sent: those after eid, at most the last 120; "end" is the id of the last closed one.
     */
    static final class Kline {
        private static final int WINDOW = 120;
        private static final long START = System.currentTimeMillis() / 60000 - 125L * 1440;
        private static final Random RANDOM = new Random(20190101L);
        private static final List<double[]> MINUTES = new ArrayList<>();   // {open, high, low, close, volume}

        static JSONObject reply(Req r) throws Exception {
            String t = r.p("T").toLowerCase(Locale.ROOT);
            int tf = t.equals("15min") ? 15 : t.equals("1h") ? 60 : t.equals("4h") ? 240 : t.equals("1d") ? 1440 : 1;
            long now = System.currentTimeMillis() / 60000;
            grow(now);
            long current = (now + 480) / tf, eid = Math.max(r.i("eid"), 0);
            long from = Math.max(Math.max(eid + 1, current - WINDOW), (START + 480) / tf + 1);
            JSONArray ls = new JSONArray();
            DateTimeFormatter f = DateTimeFormatter.ofPattern(tf >= 1440 ? "yyyy-MM-dd" : "MM-dd HH:mm");
            for (long id = from; id < current; id++) {
                double[] c = candle(id * tf - 480, tf);
                ls.put(obj("t", LocalDateTime.ofEpochSecond((id * tf) * 60, 0, ZoneOffset.UTC).format(f),
                        "o", round(c[0]), "h", round(c[1]), "l", round(c[2]), "c", round(c[3]), "v", Math.round(c[4])));
            }
            double[] day = candle(now - 1439, 1440);
            double xj = MINUTES.get((int) (now - START))[3];
            return ok("").put("xj", round(xj)).put("zf", round((xj - day[0]) / day[0] * 100)).put("zg", round(day[1]))
                    .put("zd", round(day[2])).put("sl", Math.round(day[4])).put("ls", ls)
                    .put("end", String.valueOf(current - 1));
        }

        /** {open, high, low, close, volume} of the minutes [start, start + tf). */
        private static double[] candle(long start, int tf) {
            double[] c = null;
            for (long m = Math.max(start, START); m < start + tf && m - START < MINUTES.size(); m++) {
                double[] p = MINUTES.get((int) (m - START));
                if (c == null) c = p.clone();
                else {
                    c[1] = Math.max(c[1], p[1]);
                    c[2] = Math.min(c[2], p[2]);
                    c[3] = p[3];
                    c[4] += p[4];
                }
            }
            return c;
        }

        private static void grow(long now) {
            while (START + MINUTES.size() <= now) {
                double open = MINUTES.isEmpty() ? 6.0 : MINUTES.get(MINUTES.size() - 1)[3];
                double close = open * Math.exp(0.0015 * RANDOM.nextGaussian()) + (6.0 - open) * 0.0005;
                double spread = Math.abs(RANDOM.nextGaussian()) * 0.0008 * open;
                MINUTES.add(new double[]{open, Math.max(open, close) + spread, Math.min(open, close) - spread, close,
                        50 + RANDOM.nextInt(200)});
            }
        }

        private static double round(double v) {
            return Math.round(v * 10000) / 10000.0;
        }
    }
}
