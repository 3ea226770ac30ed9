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

    private final OAclass CHK = new OAclass();

    @Test
    public void parsersGiveNullForErrorTextAndBadText() {
        assertNull(CHK.Str2Json("n"));
        assertNull(CHK.Str2Json(null, "n", ""));
        assertNull(OAclass.Str2Json1("n"));
        assertNull(CHK.Str2JsonList("n"));
        assertNull(CHK.Str2JsonList(null, "n", ""));
        assertNull(CHK.Str2Json("{\"zt\":\"1\""));
        assertNull(CHK.Str2Json(""));
        assertNull(CHK.Str2JsonList("{\"zt\":\"1\"}"));
        assertEquals("1", CHK.Str2Json("{\"zt\":\"1\",\"sm\":\"ok\"}").optString("zt"));
        assertEquals(2, CHK.Str2JsonList("[{\"id\":1},{\"id\":2}]").length());
    }

    @Test
    public void digitAndMobileChecks() {
        assertFalse(CHK.isINT("0"));
        assertTrue(CHK.isINT0("0"));
        assertTrue(CHK.isINT("0123"));
        assertTrue(CHK.isINT("12345678"));
        assertFalse(CHK.isINT("12a"));
        assertFalse(CHK.isINT(""));
        assertFalse(CHK.isINT0("-1"));

        assertTrue(CHK.IsMobile("12345678901"));
        assertFalse(OAclass.isMobile("12345678901"));
        assertTrue(OAclass.isMobile("13912345678"));
        assertFalse(CHK.IsMobile("1391234567"));
    }

    @Test
    public void strAddJoinsWithTheSeparator() {
        assertEquals("a", CHK.strAdd("", "a"));
        assertEquals("a,b", CHK.strAdd(CHK.strAdd("", "a"), "b"));
        assertEquals("1\uff0c2", CHK.strAdd(CHK.strAdd("", "1", "\uff0c"), "2", "\uff0c"));
    }

    @Test
    public void moneyHasTwoDecimals() {
        assertEquals("12.50", CHK.format2(12.5));
        assertEquals("12.50", CHK.format2("12.5"));
        assertEquals("0.00", CHK.format2(""));
        assertEquals("1.01", CHK.format2(1.005));
        assertEquals("0.30", CHK.doublekeepTwo(0.1 + 0.2));
        assertEquals("80.00", OAclass.showNunber(100 * 0.8, 2));
    }
}
