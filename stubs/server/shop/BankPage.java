// Stands in for the bank's quick-pay signing page (https://pay.example/app/MBsign/<orderno>.html) that MBbankSign shows.
package shop;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page a signing address shows. The WebView of a test loads nothing, so a test opens the
 * address MBbankSign loaded and hands the page to the screen, as the WebView's script would; the
 * query agree=1 is the holder pressing the page's agree button.
 */
public final class BankPage {
    private static final Pattern SIGN = Pattern.compile(".*/MBsign/([^/?]+)\\.html(\\?.*)?");

    private BankPage() {
    }

    /** The HTML of url; signing pages answer from the quick-pay session the address names. */
    public static String open(String url) throws Exception {
        Matcher m = SIGN.matcher(url);
        if (!m.matches()) return "<html><body>404</body></html>";
        synchronized (Store.class) {
            return CartOps.signPage(m.group(1), m.group(2) != null && m.group(2).contains("agree=1"));
        }
    }
}
