/*
 * Checks the start menu through the emulator: its two links and their texts, that each link opens
 * its page and back returns to the same menu object, and that unhandled actions leave the menu
 * showing.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.minix.ActionHandler;
import org.minix.Phone;

public class MenuTest {
    /**
     * Expected link texts, which PageTest also uses.
     */
    static final String VIEW_TASKS = "\u0645\u0634\u0627\u0647\u062f\u0647 \u0641\u0639\u0627\u0644\u06cc\u062a \u0647\u0627";
    static final String NEW_TASK = "\u062b\u0628\u062a \u0641\u0639\u0627\u0644\u06cc\u062a \u062c\u062f\u06cc\u062f";

    @Test
    public void startShowsTheTaskMenu() {
        WidgetList menu = Phone.start();
        assertEquals(2, menu.size());
        assertEquals(VIEW_TASKS, ((Link) menu.get(0)).text);
        assertEquals(NEW_TASK, ((Link) menu.get(1)).text);
    }

    @Test
    public void linksOpenTheirFormsAndBackReturns() {
        WidgetList menu = Phone.start();
        Phone.tap(menu.get(1));
        // The second link's page has a Calendar with preset text as its fourth item.
        assertEquals("1388/08/04", ((Calendar) Phone.body().get(3)).getText());
        Phone.back();
        assertSame(menu, Phone.body());

        // Focus moves among the links by key, and after DOWN, DOWN, UP it must rest on the first
        // link.
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.UP);
        assertSame(menu.get(0), Phone.paging().getFocus());
        Phone.key(Canvas.FIRE);
        // FIRE activates that first link, which opens a body of three items ending in an Anchor.
        assertEquals(3, Phone.body().size());
        assertTrue(Phone.body().get(2) instanceof Anchor);
        Phone.back();
        assertSame(menu, Phone.body());
    }

    @Test
    public void unknownWidgetTypeLeavesTheScreen() {
        WidgetList menu = Phone.start();
        // Neither an unknown widget command nor a plain HTTP link may replace the current page.
        new ActionHandler().onEvent(new Event("widget:aryanic::calendar:1"));
        new ActionHandler().onEvent(new Event("http://tasks.example/"));
        assertSame(menu, Phone.body());
    }
}
