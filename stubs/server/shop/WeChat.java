// Stands in for WeChat sign-in: an auth code names a WeChat account by its openid.
package shop;

public final class WeChat {
    private static final String PREFIX = "wxauth_";

    /** The auth code WeChat would hand the app for the account openid. For tests. */
    public static String authCode(String openid) {
        return PREFIX + openid;
    }

    /** The openid an auth code names (any other code longer than 6 is taken as the openid itself), or null. */
    static String openid(String code) {
        if (code == null || code.length() <= 6) return null;
        return code.startsWith(PREFIX) ? code.substring(PREFIX.length()) : code;
    }

    static String nickname(String openid) {
        return "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
    }
}
