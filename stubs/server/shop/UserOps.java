// Stands in for the shop backend's start and account operations (Index.aspx, User.aspx, SMScode.aspx).
package shop;

import org.json.JSONArray;
import org.json.JSONObject;

import static shop.Replies.must;
import static shop.Replies.obj;
import static shop.Replies.ok;

final class UserOps {

    static void register(ShopServer s) {
        s.on("Index.aspx", "INDEX", UserOps::index);
        s.on("User.aspx", "CHKUSER", r -> account(ok(""), r.need(), r.header("seid")));
        s.on("User.aspx", "LOAD", r -> {
            Store.User u = Store.byMobile(r.p("NAME"));
            must(u != null && u.pwd.equals(r.p("PWD")), "手机号或密码错误");
            return login(u);
        });
        s.on("User.aspx", "wxcode", r -> {
            Store.User u = Store.byWx(WeChat.openid(r.p("code")));
            must(u != null, "该微信还没有绑定账号，请先用手机号登录，再在设置中绑定微信");
            return login(u);
        });
        s.on("User.aspx", "REGCODE", r -> {
            String m = r.p("NAME");
            unregistered(m);
            return sent(m, "REG", 4);
        });
        s.on("User.aspx", "REGV2", r -> login(register(r.p("name"), r.p("code"), r.p("p1"), r.p("p2"), r.p("tj"))));
        s.on("User.aspx", "REG", r -> {
            Store.User u = register(r.p("NAME"), r.p("CODE"), r.p("PWD"), r.p("PWD2"), r.p("TJ"));
            u.gfname = r.p("GFNAME");
            u.gfno = r.p("GFNO");
            return login(u);
        });
        s.on("SMScode.aspx", "REPWDSMS", r -> {
            must(Store.byMobile(r.p("mobile")) != null, "该手机号还没有注册");
            return sent(r.p("mobile"), "REPWD", 6);
        });
        s.on("User.aspx", "REPWD", r -> {
            Store.User u = Store.byMobile(r.p("mobile"));
            must(u != null, "该手机号还没有注册");
            must(Sms.check(u.mobile, "REPWD", r.p("code")), "验证码错误");
            u.pwd = password(r.p("pwd"), 50);
            return ok("密码修改成功");
        });
        s.on("User.aspx", "PWDCODE", r -> sent(r.need().mobile, "PWD", 4));
        s.on("User.aspx", "CHANGEPWD", r -> {
            Store.User u = r.need();
            must(Sms.check(u.mobile, "PWD", r.p("CODE")), "验证码错误");
            u.pwd = password(r.p("PWD"), 20);
            return ok("密码修改成功");
        });
        s.on("User.aspx", "loadpwd", r -> {
            Store.User u = r.need();
            must(u.pwd.equals(r.p("o")), "原登录密码错误");
            u.pwd = password(r.p("n"), 50);
            return ok("登录密码修改成功");
        });
        s.on("SMScode.aspx", "PAYPWDCODE", r -> sent(r.need().mobile, "PAYPWD", 6));
        s.on("User.aspx", "PAYPWD", r -> {
            Store.User u = r.need();
            must(Sms.check(u.mobile, "PAYPWD", r.p("code")), "验证码错误");
            u.payPwd = password(r.p("n"), 50);
            return ok("支付密码修改成功");
        });
        s.on("User.aspx", "OLDMOBILECODE", r -> sent(r.need().mobile, "OLDMOBILE", 4));
        s.on("User.aspx", "OLDMOBILECHECK", r -> {
            Store.User u = r.need();
            must(Sms.check(u.mobile, "OLDMOBILE", r.p("CODE")), "验证码错误");
            u.oldMobileOk = true;
            return ok("验证成功");
        });
        s.on("User.aspx", "NEWMOBILECODE", r -> sent(newMobile(r), "NEWMOBILE", 4));
        s.on("User.aspx", "NEWMOBILECHECK", r -> {
            Store.User u = r.need();
            String m = newMobile(r);
            must(Sms.check(m, "NEWMOBILE", r.p("CODE")), "验证码错误");
            u.mobile = m;
            u.oldMobileOk = false;
            return ok("手机号码修改成功").put("mobile", m);
        });
        s.on("User.aspx", "SETNINAME", r -> {
            Store.User u = r.need();
            String n = r.p("NINAME");
            must(n.length() >= 2 && n.length() <= 12, "昵称必须是2-12个字符");
            u.niname = n;
            return ok("昵称修改成功").put("niname", n);
        });
        s.on("User.aspx", "ALPAYCODE", r -> sent(r.need().mobile, "ALPAY", 4));
        s.on("User.aspx", "BDALPAY", r -> {
            Store.User u = r.need();
            must(Sms.check(u.mobile, "ALPAY", r.p("CODE")), "验证码错误");
            String name = r.p("TRUENAME"), account = r.p("ALPAY");
            must(name.length() >= 2 && name.length() <= 6, "真实姓名必须是2-6个字");
            must(account.length() >= 3 && account.length() <= 50, "支付宝账号必须是3-50个字符");
            u.truename = name;
            u.alipay = account;
            return ok("支付宝绑定成功");
        });
        s.on("User.aspx", "setinfo", r -> wx(r.need()));
        s.on("User.aspx", "WXBD", r -> {
            Store.User u = r.need();
            String openid = WeChat.openid(r.p("code"));
            must(openid != null, "微信授权失败");
            Store.User other = Store.byWx(openid);
            must(other == null || other == u, "该微信已绑定其他账号");
            u.wx = openid;
            return wx(u).put("sm", "微信绑定成功");
        });
        s.on("User.aspx", "USERDEL", r -> {
            Store.delete(r.need());
            return ok("账号已注销");
        });
    }

    /** Home: version, banner, category strip, hot and recommended products, unread count, silent login. */
    private static JSONObject index(Req r) throws Exception {
        JSONObject o = ok("").put("must", Store.setting("must").equals("1") ? 1 : 0)
                .put("bb", Store.setting("bb")).put("bbsm", Store.setting("bbsm"));
        Store.User u = Store.session(r.p("ouid"), r.p("oseid"));
        o.put("msgsl", u == null ? 0 : Store.unread(u.rows("msg")));
        JSONArray banner = new JSONArray(), strip = new JSONArray(), hot = new JSONArray(), tj = new JSONArray();
        for (String[] f : Store.lines("banner"))
            banner.put(obj("id", Integer.parseInt(f[0]), "name", f[1], "pic", f[2], "url", f[3]));
        for (String[] f : Store.lines("tag")) strip.put(obj("id", Integer.parseInt(f[0]), "name", f[1]));
        for (Store.Pro p : Store.pros.values()) {
            if (p.hot) hot.put(ProOps.row(p));
            if (p.tj) tj.put(ProOps.row(p));
        }
        o.put("banner", banner).put("class", strip).put("hot", hot).put("tj", tj).put("uload", u == null ? "0" : "1");
        return u == null ? o : account(o, u, r.p("oseid"));
    }

    /** The account fields the app copies into its globals after a login. */
    static JSONObject account(JSONObject o, Store.User u, String seid) throws Exception {
        return o.put("uid", u.uid).put("type", u.type).put("seid", seid).put("niname", u.niname)
                .put("mobile", u.mobile).put("pic", u.pic()).put("apv", u.apv).put("pv", u.pv);
    }

    private static JSONObject login(Store.User u) throws Exception {
        return account(ok("登录成功"), u, Store.login(u));
    }

    static JSONObject sent(String mobile, String purpose, int digits) {
        Sms.issue(mobile, purpose, digits);
        return ok("验证码已发送");
    }

    private static String password(String pwd, int max) {
        must(pwd.length() >= 3 && pwd.length() <= max, "密码必须是3-" + max + "个字符");
        return pwd;
    }

    /** A well-formed mobile that no account has yet. */
    private static void unregistered(String mobile) {
        must(mobile.matches("1\\d{10}"), "手机号码格式不对");
        must(Store.byMobile(mobile) == null, "该手机号已注册，请直接登录");
    }

    private static Store.User register(String mobile, String code, String pwd, String payPwd, String tj) {
        unregistered(mobile);
        must(Sms.check(mobile, "REG", code), "验证码错误");
        password(pwd, 20);
        must(payPwd.length() >= 3 && payPwd.length() <= 50, "支付密码必须是3-50个字符");
        Store.User ref = Store.byUid(tj);
        must(tj.isEmpty() || tj.equals("0") || ref != null, "推荐人不存在");
        return Store.addUser(mobile, pwd, payPwd, ref == null ? 0 : ref.uid);
    }

    /** MOBILE as the new number, once the old one was confirmed. */
    private static String newMobile(Req r) {
        must(r.need().oldMobileOk, "请先验证原手机号码");
        String m = r.p("MOBILE");
        must(m.matches("1\\d{10}"), "手机号码格式不对");
        must(Store.byMobile(m) == null, "该手机号已被使用");
        return m;
    }

    private static JSONObject wx(Store.User u) throws Exception {
        boolean bound = !u.wx.isEmpty();
        return ok("").put("iswx", bound ? "1" : "0").put("niname", bound ? WeChat.nickname(u.wx) : "");
    }
}
