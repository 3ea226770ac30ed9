// Stands in for the SMS gateway: codes are printed to stdout instead of being texted.
package shop;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Codes are kept per mobile and purpose; a right code is used up by check. */
public final class Sms {
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> last = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** A new random code of the given number of digits (the screens check 4 or 6). */
    static synchronized String issue(String mobile, String purpose, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        codes.put(mobile + "|" + purpose, code);
        last.put(mobile, code);
        System.out.println("SMS to " + mobile + " [" + purpose + "]: " + code);
        return code;
    }

    /** The last code sent to mobile (any purpose), or null. For tests. */
    public static synchronized String last(String mobile) {
        return last.get(mobile);
    }

    /** True if code is the one sent to mobile for purpose; it is then used up. */
    static synchronized boolean check(String mobile, String purpose, String code) {
        return !code.isEmpty() && codes.remove(mobile + "|" + purpose, code);
    }
}
