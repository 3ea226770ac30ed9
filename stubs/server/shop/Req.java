// Stands in for the backend's request object: parameters, session headers and JSON bodies.
package shop;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Parameter names are matched without regard to case. HttpData URL-encodes each value and xUtils
 * encodes the query once more, so query values are decoded twice (harmless for plain text).
 */
final class Req {
    private final Map<String, String> params = new HashMap<>();
    private final HttpExchange ex;
    final String body;

    Req(HttpExchange ex) throws Exception {
        this.ex = ex;
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form")) parse(body);
    }

    private void parse(String s) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            params.putIfAbsent(dec(k).toLowerCase(Locale.ROOT), dec(dec(v)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** Parameter value, "" if absent. */
    String p(String name) {
        String v = params.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v.trim();
    }

    int i(String name) {
        try { return (int) Double.parseDouble(p(name)); } catch (Exception e) { return 0; }
    }

    double d(String name) {
        try { return Double.parseDouble(p(name)); } catch (Exception e) { return 0; }
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    /** The POSTed JSON object (PostDataJson), empty if the body is not one. */
    JSONObject json() {
        try { return new JSONObject(body); } catch (Exception e) { return new JSONObject(); }
    }

    /** The POSTed JSON array (e.g. GWCOK's [{"id","sl"}]), empty if the body is not one. */
    JSONArray array() {
        try { return new JSONArray(body); } catch (Exception e) { return new JSONArray(); }
    }

    /** The user whose session the uid and seid headers name, or null. */
    Store.User user() {
        return Store.session(header("uid"), header("seid"));
    }

    /** The session's user; without a valid session the reply becomes {"zt":"2",...} (the app logs out). */
    Store.User need() {
        Store.User u = user();
        if (u == null) throw new Replies.Halt(Replies.reply("2", "登录已失效，请重新登录"));
        return u;
    }
}
