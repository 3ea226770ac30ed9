// Stands in for the backend's reply writer: {"zt":..,"sm":..} objects, rows and 20-row pages.
package shop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** zt is always the first key and a string: "1" success, "0" failure, "2" session gone. */
final class Replies {
    static final int PAGE = 20;

    /** Thrown anywhere in an op to answer with its reply instead. */
    static final class Halt extends RuntimeException {
        final JSONObject reply;
        Halt(JSONObject reply) { super(reply.optString("sm"), null, false, false); this.reply = reply; }
    }

    static JSONObject reply(String zt, String sm) {
        return obj("zt", zt, "sm", sm);
    }

    static JSONObject ok(String sm) { return reply("1", sm); }

    static JSONObject fail(String sm) { return reply("0", sm); }

    /** Ends the op with fail(sm) unless cond holds. */
    static void must(boolean cond, String sm) {
        if (!cond) throw new Halt(fail(sm));
    }

    /** A JSON object from key, value, key, value... (order kept). */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** An amount as the app shows it, two decimals. */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static JSONArray arr(Collection<JSONObject> rows) {
        JSONArray a = new JSONArray();
        for (JSONObject o : rows) a.put(o);
        return a;
    }

    /** [{"name":n},...] as the app reads colour, spec and picture lists. */
    static JSONArray names(String key, String... values) {
        JSONArray a = new JSONArray();
        for (String v : values) if (!v.isEmpty()) a.put(obj(key, v));
        return a;
    }

    /** Puts page p (from 1) of rows, 20 to a page, into reply as "ls". */
    static JSONObject page(JSONObject reply, List<JSONObject> rows, int p) throws Exception {
        int from = Math.min(rows.size(), (Math.max(p, 1) - 1) * PAGE);
        return reply.put("ls", arr(rows.subList(from, Math.min(rows.size(), from + PAGE))));
    }
}
