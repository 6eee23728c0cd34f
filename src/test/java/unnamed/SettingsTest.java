/*
 * Tests for the property store and its use by the app context. The store is loaded when
 * Phone.start() runs and written when Phone.exit() runs, and a fresh store then reads the saved
 * values back. The parser is also tested on a raw UTF-8 stream, along with the rule that keys and
 * values must not be null.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.minix.AppContext;
import org.minix.Phone;

public class SettingsTest {
    @Test
    public void appContextLoadsAtStartAndSavesAtExit() {
        Phone.start();
        assertEquals("http://tasks.example/", AppContext.getInstance().getProperty("context"));
        // The first widget of the start screen is right-to-left, matching the stored direction
        // rtl.
        assertTrue(Phone.body().get(0).isRightToLeft());
        AppContext.getInstance().setProperty("uid", "\u0639\u0644\u06cc");
        Phone.exit();
        // A new store sees the value only through loadFromStore, which returns true once exit has
        // saved it.
        PropertyStore next = new PropertyStore();
        assertTrue(next.loadFromStore());
        assertEquals("\u0639\u0644\u06cc", next.getProperty("uid"));
        assertEquals("rtl", next.getProperty("direction"));
    }

    @Test
    public void loadReadsEscapesAndTheLastLineAndSkipsLinesWithoutKey() throws Exception {
        PropertyStore store = new PropertyStore();
        // The stream starts with a byte-order mark and uses both CRLF and LF line ends. The split
        // is at the first '=', so "eq=b=c" yields "b=c". The escapes \n and \\ turn x\ny\\z into
        // x, a newline, y, a backslash and z. "nokey" has no '=' and is dropped, and the last line
        // is kept even though no newline ends it.
        store.load(new ByteArrayInputStream("\ufeffa=1\r\ntext=x\\ny\\\\z\r\neq=b=c\nnokey\nlast=none".getBytes("UTF-8")));
        assertEquals("1", store.getProperty("a"));
        assertEquals("x\ny\\z", store.getProperty("text"));
        assertEquals("b=c", store.getProperty("eq"));
        assertNull(store.getProperty("nokey"));
        assertEquals("none", store.getProperty("last"));
    }

    @Test
    public void setPropertyRefusesNull() {
        // A null key and a null value each throw IllegalArgumentException.
        try {
            new PropertyStore().setProperty(null, "v");
            fail();
        } catch(IllegalArgumentException expected) {
        }
        try {
            new PropertyStore().setProperty("k", null);
            fail();
        } catch(IllegalArgumentException expected) {
        }
    }
}
