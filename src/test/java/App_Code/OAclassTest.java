/*
 * Unit tests of OAclass helpers under Robolectric: parsing server replies as JSON, digit and
 * mobile checks, joining values with a separator, and money formatting.
 */
package App_Code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The OAclass rules that screens rely on without checking: HttpData's error text "n" must parse
 * to null, the digit/mobile checks differ by name, strAdd joins request bodies, money shows 2
 * decimals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the helpers need no app start-up
public class OAclassTest {

    private final OAclass oaHelper = new OAclass();

    @Test
    public void parsersGiveNullForErrorTextAndBadText() {
        // The text "n" must give null from every parse helper, just like truncated, empty or
        // wrong-shaped text.
        assertNull(oaHelper.Str2Json("n"));
        assertNull(oaHelper.Str2Json(null, "n", ""));
        assertNull(OAclass.Str2Json1("n"));
        assertNull(oaHelper.Str2JsonList("n"));
        assertNull(oaHelper.Str2JsonList(null, "n", ""));
        assertNull(oaHelper.Str2Json("{\"zt\":\"1\""));
        assertNull(oaHelper.Str2Json(""));
        // An object handed to the list parser is refused as well.
        assertNull(oaHelper.Str2JsonList("{\"zt\":\"1\"}"));
        assertEquals("1", oaHelper.Str2Json("{\"zt\":\"1\",\"sm\":\"ok\"}").optString("zt"));
        assertEquals(2, oaHelper.Str2JsonList("[{\"id\":1},{\"id\":2}]").length());
    }

    @Test
    public void digitAndMobileChecks() {
        // isINT refuses "0" yet accepts "0123"; isINT0 accepts "0" and refuses "-1".
        assertFalse(oaHelper.isINT("0"));
        assertTrue(oaHelper.isINT0("0"));
        assertTrue(oaHelper.isINT("0123"));
        assertTrue(oaHelper.isINT("12345678"));
        assertFalse(oaHelper.isINT("12a"));
        assertFalse(oaHelper.isINT(""));
        assertFalse(oaHelper.isINT0("-1"));

        // The instance IsMobile takes the 11 digits 12345678901 and refuses 10 digits; the static
        // isMobile refuses 12345678901 but takes 13912345678.
        assertTrue(oaHelper.IsMobile("12345678901"));
        assertFalse(OAclass.isMobile("12345678901"));
        assertTrue(OAclass.isMobile("13912345678"));
        assertFalse(oaHelper.IsMobile("1391234567"));
    }

    @Test
    public void strAddJoinsWithTheSeparator() {
        assertEquals("a", oaHelper.strAdd("", "a"));
        assertEquals("a,b", oaHelper.strAdd(oaHelper.strAdd("", "a"), "b"));
        // The separator can be chosen; here the fullwidth comma replaces the default ",".
        assertEquals("1\uff0c2", oaHelper.strAdd(oaHelper.strAdd("", "1", "\uff0c"), "2", "\uff0c"));
    }

    @Test
    public void moneyHasTwoDecimals() {
        assertEquals("12.50", oaHelper.format2(12.5));
        assertEquals("12.50", oaHelper.format2("12.5"));
        assertEquals("0.00", oaHelper.format2(""));
        // 1.005 must show as 1.01 and 0.1 + 0.2 as 0.30, which pins the rounding on values a
        // double holds inexactly.
        assertEquals("1.01", oaHelper.format2(1.005));
        assertEquals("0.30", oaHelper.doublekeepTwo(0.1 + 0.2));
        assertEquals("80.00", OAclass.showNunber(100 * 0.8, 2));
    }
}
