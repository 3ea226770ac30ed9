// Stands in for the shop backend's cart, checkout, order, address, bank-card and pay operations.
package shop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static shop.Replies.fail;
import static shop.Replies.money;
import static shop.Replies.must;
import static shop.Replies.obj;
import static shop.Replies.ok;

/**
 * Per-user rows (Store.User.rows): "gwc" cart lines (ProOps GWCADD adds them), "order" orders,
 * "addr" addresses {id,truename,mobile,p,c,a,address,mr}, "bank" saved cards
 * {id,type,name,no,pic,zt (1 signed),truename,idno,mobile}, "bankpay" quick-pay sessions
 * {orderno,no,oname,smsid}. An order keeps what its screens show:
 * {id,name,izt,ptype,amm,mm,pmm,yh,zk,sl,truename,mobile,p,c,a,address,js,addtime,paytime,
 * wlname,wlno,wltime,pls:[{no,name,pic,ys,gg,p,yh,sl}]}; it stays unpaid (izt 0) until
 * Store.markPaid. Cancelled orders keep izt -1.
 */
final class CartOps {

    /** Card number prefix, bank, card type (1 debit, 2 credit); the logo is ad/bank<prefix>.png. */
    private static final String[][] BANKS = {
            {"6222", "工商银行", "1"}, {"6217", "建设银行", "1"}, {"6228", "农业银行", "1"},
            {"6216", "中国银行", "1"}, {"6225", "招商银行", "1"}, {"4270", "工商银行", "2"},
            {"4367", "建设银行", "2"}, {"5187", "招商银行", "2"}};

    static void register(ShopServer s) {
        s.on("Pro.aspx", "gwc", r -> cart(r.need(), ""));
        s.on("Pro.aspx", "gwcdel", r -> {
            Store.User u = r.need();
            List<String> ids = Arrays.asList(r.p("id").split("[，,]"));
            must(u.rows("gwc").removeIf(g -> ids.contains(g.optString("gid"))), "请先选择需要删除的产品");
            return cart(u, "删除成功");
        });
        s.on("Pro.aspx", "GWCOK", r -> {
            Store.User u = r.need();
            JSONArray ls = r.array();
            must(ls.length() > 0, "没有选择提交的产品");
            int ishy = 0;
            for (int i = 0; i < ls.length(); i++) {
                JSONObject g = line(u, ls.optJSONObject(i).optString("id"));
                int sl = ls.optJSONObject(i).optInt("sl");
                Store.Pro p = Store.pros.get(g.optInt("no"));
                must(sl > 0, "数量不对");
                must(sl <= p.stock(), p.name + " 库存不足");
                g.put("sl", sl);
                if (p.ty == 8) ishy = 1;
            }
            return ok("").put("ishy", ishy);
        });
        s.on("Pro.aspx", "gwcjs", r -> {
            Store.User u = r.need();
            JSONObject a = defaultAddress(u);
            return ok("").put("zk", zk(u)).put("truename", a.optString("truename")).put("mobile", a.optString("mobile"))
                    .put("address", a.optString("address")).put("p", a.optString("p")).put("c", a.optString("c"))
                    .put("a", a.optString("a")).put("canup", u.tj == 0 ? 1 : 0).put("tjid", u.tj == 0 ? "" : String.valueOf(u.tj));
        });
        s.on("Pro.aspx", "gwcpay", r -> {
            Store.User u = r.need();
            JSONObject b = r.json();
            int ptype = b.optInt("ptype");
            must(ptype == 3 || ptype == 6 || ptype == 7 || ptype == 8, "请选择支付类型");
            must(b.optString("truename").length() >= 2 && b.optString("mobile").matches("1[3-9]\\d{9}")
                    && !b.optString("address").isEmpty() && region(b.optString("p"), b.optString("c"), b.optString("a")), "请确定收货地址");
            must(b.optString("sm").length() <= 200, "备注信息不能超过200个字符");
            if (ptype == 3) must(b.optString("p2").equals(u.payPwd), "支付密码错误");
            JSONArray ls = b.optJSONArray("ls");
            must(ls != null && ls.length() > 0, "没有选择提交的产品");
            List<JSONObject> lines = new ArrayList<>();
            for (int i = 0; i < ls.length(); i++) lines.add(line(u, ls.optJSONObject(i).optString("id")));
            JSONObject o = order(u, lines, ptype, b);
            u.rows("gwc").removeAll(lines);
            return pay(o, "订单提交成功");
        });

        s.on("Olist.aspx", "olist", r -> {
            Store.User u = r.need();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : u.rows("order")) {
                if (o.optInt("izt") != r.i("zt")) continue;
                rows.add(obj("id", o.optInt("id"), "name", o.optString("name"), "mm", o.optDouble("mm", 0),
                        "pmm", o.optDouble("pmm", 0), "yh", o.optDouble("yh", 0), "sl", o.optInt("sl"), "izt", o.optInt("izt"), "pls", pls(o)));
            }
            Collections.reverse(rows);
            return Replies.page(ok(""), rows, r.i("p"));
        });
        s.on("Olist.aspx", "view", r -> {
            JSONObject o = order(r.need(), r.p("id"));
            JSONObject v = ok("").put("izt", o.optInt("izt")).put("ozt", status(o.optInt("izt")));
            for (String k : new String[]{"name", "truename", "mobile", "p", "c", "a", "address", "addtime", "paytime", "wlname", "wlno", "wltime", "js"})
                v.put(k, o.optString(k));
            return v.put("amm", money(o.optDouble("amm", 0))).put("mm", money(o.optDouble("mm", 0))).put("yh", o.optDouble("yh", 0))
                    .put("zk", o.optDouble("zk", 1)).put("ptype", o.optInt("ptype")).put("canpay", o.optInt("izt") == 0 ? 1 : 0).put("pls", pls(o));
        });
        s.on("Olist.aspx", "cancel", r -> {
            JSONObject o = order(r.need(), r.p("id"));
            must(o.optInt("izt") == 0, "只有待付款的订单可以取消");
            o.put("izt", -1);
            return ok("订单取消成功");
        });
        s.on("Olist.aspx", "pay", r -> {
            JSONObject o = order(r.need(), r.p("id"));
            must(o.optInt("izt") == 0, "该订单不是待付款订单");
            return pay(o, "");
        });

        s.on("Address.aspx", "list", r -> addresses(r.need(), ""));
        s.on("Address.aspx", "mr", r -> {
            Store.User u = r.need();
            JSONObject a = address(u, r.p("id"));
            for (JSONObject x : u.rows("addr")) x.put("mr", x == a ? 1 : 0);
            return addresses(u, "成功设置默认地址");
        });
        s.on("Address.aspx", "del", r -> {
            Store.User u = r.need();
            JSONObject a = address(u, r.p("id"));
            u.rows("addr").remove(a);
            if (a.optInt("mr") == 1 && !u.rows("addr").isEmpty()) u.rows("addr").get(0).put("mr", 1);
            return addresses(u, "成功删除地址");
        });
        s.on("Address.aspx", "add", r -> {
            Store.User u = r.need();
            JSONObject a = obj("id", Store.nextId(), "truename", "", "mobile", "", "p", "", "c", "", "a", "", "address", "",
                    "mr", u.rows("addr").isEmpty() ? 1 : 0);
            fill(a, r);
            u.rows("addr").add(a);
            return ok("添加成功");
        });
        s.on("Address.aspx", "edit", r -> {
            fill(address(r.need(), r.p("id")), r);
            return ok("修改成功");
        });
        s.on("Other.aspx", "city", r -> {
            int pid = r.i("pid");
            must(pid == 0 || regionRow(pid) != null, "地区不存在");
            JSONArray ls = new JSONArray();
            for (String[] f : Store.lines("region"))
                if (Integer.parseInt(f[1]) == pid) ls.put(obj("id", Integer.parseInt(f[0]), "name", f[2]));
            return ok("").put("deep", depth(pid)).put("pid", pid).put("ls", ls);
        });

        s.on("mm.aspx", "BANKLIST", r -> {
            JSONArray ls = new JSONArray();
            for (JSONObject c : r.need().rows("bank"))
                ls.put(obj("id", c.optInt("id"), "type", c.optInt("type"), "name", c.optString("name"), "no", c.optString("no"),
                        "pic", c.optString("pic"), "zt", c.optInt("zt")));
            return ok("").put("ls", ls);
        });
        s.on("mm.aspx", "mbbank1", r -> {
            Store.User u = r.need();
            JSONObject o = payable(u, r);
            String[] bank = bank(r.p("bankno"));
            JSONObject c = card(u, r.p("bankno"));
            JSONObject reply = ok("").put("bankname", bank[1]).put("type", Integer.parseInt(bank[2])).put("logo", "bank" + bank[0] + ".png");
            if (c == null) return reply.put("ty", "1");
            JSONObject q = session(u, c, o);
            if (c.optInt("zt") == 1) return reply.put("ty", "3").put("orderno", q.optString("orderno")).put("smsid", code(q, c)).put("mobile", c.optString("mobile"));
            must(r.i("isok") != 1, "银行卡还没有完成签约");
            return reply.put("ty", "2").put("orderno", q.optString("orderno")).put("truename", c.optString("truename"))
                    .put("mobile", c.optString("mobile")).put("no", c.optString("idno"));
        });
        s.on("mm.aspx", "mbbank2", r -> {
            Store.User u = r.need();
            JSONObject o = payable(u, r);
            String[] bank = bank(r.p("bankno"));
            String name = r.p("truename"), idno = r.p("no"), mobile = r.p("mobile");
            must(name.length() >= 2 && name.length() <= 20, "开户姓名错误");
            must(idno.matches("\\d{17}[\\dXx]"), "身份证号码错误");
            must(mobile.matches("1[3-9]\\d{9}"), "手机号码错误");
            if (bank[2].equals("2")) must(r.p("cvv").matches("\\d{3}") && r.p("exd").matches("(0[1-9]|1[0-2])\\d\\d"), "信用卡安全码或有效期错误");
            JSONObject c = card(u, r.p("bankno"));
            if (c == null) {
                c = obj("id", Store.nextId(), "type", Integer.parseInt(bank[2]), "name", bank[1], "no", r.p("bankno"),
                        "pic", "bank" + bank[0] + ".png", "zt", 0);
                u.rows("bank").add(c);
            }
            c.put("truename", name).put("idno", idno).put("mobile", mobile);
            JSONObject q = session(u, c, o);
            JSONObject reply = ok("").put("orderno", q.optString("orderno")).put("mobile", mobile);
            if (c.optInt("zt") != 1) return reply.put("issign", "1");
            return reply.put("smsid", code(q, c)).put("issign", "0");
        });
        s.on("mm.aspx", "mbbank3", r -> {
            Store.User u = r.need();
            JSONObject q = null;
            for (JSONObject x : u.rows("bankpay"))
                if (x.optString("orderno").equals(r.p("orderno")) && x.optString("smsid").equals(r.p("smsid")) && !r.p("smsid").isEmpty()) q = x;
            must(q != null && q.optString("oname").equals(r.p("oname")), "支付流水不存在，请重新获取验证码");
            must(Sms.check(card(u, q.optString("no")).optString("mobile"), "MBPAY", r.p("code")), "验证码错误");
            JSONObject o = order(u, q.optString("oname"));
            // The bank's charge is the billing stand-in: only Store.markPaid (a test) pays the order.
            must(o.optInt("izt") == 1, "银行未确认扣款，订单仍待付款");
            return ok("支付成功");
        });

        s.on("SMScode.aspx", "zzcode", r -> UserOps.sent(r.need().mobile, "ZZ", 6));
        s.on("SMScode.aspx", "zhcode", r -> UserOps.sent(r.need().mobile, "ZH", 6));
        s.on("SMScode.aspx", "GWCPAYCODE", r -> UserOps.sent(r.need().mobile, "GWCPAY", 6));
        s.on("SMScode.aspx", "UPSMS", r -> UserOps.sent(r.need().mobile, "UP", 6));
        s.on("SMScode.aspx", "PAYCODE", r -> UserOps.sent(r.need().mobile, "PAY", 6));
    }

    /**
     * The bank's signing page for quick-pay session orderno (MBbankSign loads it): a form until the
     * holder agrees (agree), then the card is signed and the page says SUCCESS.
     */
    static String signPage(String orderno, boolean agree) throws Exception {
        for (Store.User u : Store.users.values())
            for (JSONObject q : u.rows("bankpay")) {
                if (!q.optString("orderno").equals(orderno)) continue;
                JSONObject c = card(u, q.optString("no"));
                String no = c.optString("no");
                if (!agree)
                    return html("开通快捷支付", "<p>" + c.optString("name") + " 尾号" + no.substring(no.length() - 4) + "，持卡人 "
                            + c.optString("truename") + "</p><form method=\"get\"><input type=\"hidden\" name=\"agree\" value=\"1\">"
                            + "<button type=\"submit\">同意协议并开通</button></form>");
                c.put("zt", 1);
                return html("开通成功", "<p>SUCCESS</p><p>" + c.optString("name") + " 尾号" + no.substring(no.length() - 4) + " 已开通快捷支付。</p>");
            }
        return html("签约失败", "<p>签约订单不存在：" + orderno + "</p>");
    }

    /** A plain page for the app's web views: the title as heading, then body. */
    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** The cart reply: discount and every line with its product's current data. */
    private static JSONObject cart(Store.User u, String sm) throws Exception {
        JSONArray ls = new JSONArray();
        for (JSONObject g : u.rows("gwc")) {
            Store.Pro p = Store.pros.get(g.optInt("no"));
            if (p == null) continue;
            ls.put(obj("gid", g.optInt("gid"), "no", p.no, "name", p.name, "pic", p.pics[0], "p", p.p, "yh", p.yh, "ts", p.ts,
                    "pv", p.pv, "sl", g.optInt("sl"), "ys", g.optString("ys"), "gg", g.optString("gg")));
        }
        return ok(sm).put("zk", zk(u)).put("ls", ls);
    }

    /** The member discount: level 10 pays 95%, 20 pays 90%, 30 pays 85%. */
    private static double zk(Store.User u) {
        return 1 - u.type / 200.0;
    }

    private static JSONObject line(Store.User u, String gid) {
        for (JSONObject g : u.rows("gwc"))
            if (g.optString("gid").equals(gid) && Store.pros.containsKey(g.optInt("no"))) return g;
        throw new Replies.Halt(fail("购物车中没有该商品，请刷新购物车"));
    }

    /** A new unpaid order from cart lines, priced from the catalog. */
    private static JSONObject order(Store.User u, List<JSONObject> lines, int ptype, JSONObject b) throws Exception {
        double amm = 0, yh = 0;
        int sl = 0;
        JSONArray pls = new JSONArray();
        for (JSONObject g : lines) {
            Store.Pro p = Store.pros.get(g.optInt("no"));
            int n = g.optInt("sl");
            amm += p.p * n;
            yh += p.yh * n;
            sl += n;
            pls.put(obj("no", p.no, "name", p.name, "pic", p.pics[0], "ys", g.optString("ys"), "gg", g.optString("gg"), "p", p.p, "yh", p.yh, "sl", n));
        }
        int id = Store.nextId();
        double zk = zk(u), mm = Math.round(amm * zk * 100) / 100.0;
        JSONObject o = obj("id", id, "name", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id, "izt", 0, "ptype", ptype,
                "amm", Math.round(amm * 100) / 100.0, "mm", mm, "pmm", mm, "yh", yh, "zk", zk, "sl", sl);
        for (String k : new String[]{"truename", "mobile", "p", "c", "a", "address"}) o.put(k, b.optString(k));
        o.put("js", b.optString("sm")).put("addtime", Store.now()).put("paytime", "").put("wlname", "").put("wlno", "")
                .put("wltime", "").put("pls", pls);
        u.rows("order").add(o);
        return o;
    }

    private static JSONObject order(Store.User u, String id) {
        for (JSONObject o : u.rows("order"))
            if (o.optString("id").equals(id) || o.optString("name").equals(id)) return o;
        throw new Replies.Halt(fail("订单不存在"));
    }

    /** What the pay screens need: 6 and 7 a QR code (ewm) to pay at, 8 the bank-card screen. */
    static JSONObject pay(JSONObject o, String sm) throws Exception {
        int ptype = o.optInt("ptype");
        String ewm = ptype == 6 || ptype == 7
                ? ShopServer.base() + "pay/" + (ptype == 6 ? "wx" : "ali") + "/" + o.optString("name") + ".html" : "";
        return ok(sm).put("ptype", ptype).put("name", o.optString("name")).put("doname", o.optString("name"))
                .put("mm", money(o.optDouble("mm"))).put("ewm", ewm);
    }

    private static JSONArray pls(JSONObject o) {
        JSONArray a = o.optJSONArray("pls");
        return a == null ? new JSONArray() : a;
    }

    private static String status(int izt) {
        switch (izt) {
            case 0: return "待付款";
            case 1: return "待发货";
            case 2: return "已发货";
            case 5: return "完成";
            case -1: return "已取消";
            default: return "";
        }
    }

    private static JSONObject addresses(Store.User u, String sm) throws Exception {
        return ok(sm).put("ls", Replies.arr(u.rows("addr")));
    }

    private static JSONObject address(Store.User u, String id) {
        for (JSONObject a : u.rows("addr")) if (a.optString("id").equals(id)) return a;
        throw new Replies.Halt(fail("地址不存在"));
    }

    /** The default address, else the first, else an empty one. */
    private static JSONObject defaultAddress(Store.User u) {
        for (JSONObject a : u.rows("addr")) if (a.optInt("mr") == 1) return a;
        return u.rows("addr").isEmpty() ? new JSONObject() : u.rows("addr").get(0);
    }

    private static void fill(JSONObject a, Req r) throws Exception {
        must(r.p("truename").length() >= 2 && r.p("truename").length() <= 4, "联系人只能是2到4个字！");
        must(r.p("mobile").matches("1[3-9]\\d{9}"), "您填写的号码不是手机号！");
        must(!r.p("address").isEmpty(), "详细地址不能为空!");
        must(region(r.p("p"), r.p("c"), r.p("a")), "请选择地区!");
        for (String k : new String[]{"truename", "mobile", "p", "c", "a", "address"}) a.put(k, r.p(k));
    }

    /** True if province p, city c and district a are a chain of the catalog's region tree. */
    private static boolean region(String p, String c, String a) {
        int pid = 0;
        for (String name : new String[]{p, c, a}) {
            int id = -1;
            for (String[] f : Store.lines("region")) if (Integer.parseInt(f[1]) == pid && f[2].equals(name)) id = Integer.parseInt(f[0]);
            if (id < 0) return false;
            pid = id;
        }
        return true;
    }

    private static String[] regionRow(int id) {
        for (String[] f : Store.lines("region")) if (Integer.parseInt(f[0]) == id) return f;
        return null;
    }

    /** 0 for the provinces (children of 0), 1 for a province's cities, 2 for a city's districts. */
    private static int depth(int pid) {
        int d = 0;
        for (String[] f = regionRow(pid); f != null; f = regionRow(Integer.parseInt(f[1]))) d++;
        return d;
    }

    /** The unpaid order oname that the request's amount mm pays. */
    private static JSONObject payable(Store.User u, Req r) {
        JSONObject o = order(u, r.p("oname"));
        must(o.optInt("izt") == 0, "该订单不是待付款订单");
        must(Math.abs(r.d("mm") - o.optDouble("mm")) < 0.005, "支付金额与订单不符");
        return o;
    }

    private static String[] bank(String no) {
        must(no.matches("\\d{16,19}"), "银行卡号错误");
        for (String[] b : BANKS) if (no.startsWith(b[0])) return b;
        throw new Replies.Halt(fail("暂不支持该银行的卡"));
    }

    private static JSONObject card(Store.User u, String no) {
        for (JSONObject c : u.rows("bank")) if (c.optString("no").equals(no)) return c;
        return null;
    }

    /** A new quick-pay session paying order o with card c. */
    private static JSONObject session(Store.User u, JSONObject c, JSONObject o) {
        JSONObject q = obj("orderno", "Q" + Store.nextId(), "no", c.optString("no"), "oname", o.optString("name"), "smsid", "");
        u.rows("bankpay").add(q);
        return q;
    }

    /** Texts the pay code to the card's mobile for session q; returns the session's sms id. */
    private static String code(JSONObject q, JSONObject c) throws Exception {
        Sms.issue(c.optString("mobile"), "MBPAY", 6);
        q.put("smsid", "S" + Store.nextId());
        return q.optString("smsid");
    }

}
