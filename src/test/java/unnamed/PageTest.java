/*
 * Parses markup with HtmlPageParser, shows the result in Paging and checks what each tag becomes
 * and how the items react to taps, drags, keys and painting. parse first starts or resets the
 * emulator so Midlet.instance and its loader exist.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.minix.Midlet;
import org.minix.NamedField;
import org.minix.Phone;
import org.minix.TransferScreen;

public class PageTest {
    private static TransferScreen parse(String page) throws Exception {
        Phone.start();
        // The page text is turned into UTF-8 bytes to form the input stream.
        TransferScreen screen = (TransferScreen) new HtmlPageParser().parse(new ByteArrayInputStream(page.getBytes("UTF-8")));
        Phone.paging().show(screen);
        return screen;
    }

    private static Component field(WidgetList body, int index) {
        // Form inputs come wrapped in a NamedField, and the field itself is its first child.
        return ((NamedField) body.get(index)).getChild(0);
    }

    @Test
    public void everyTagBecomesItsComponent() throws Exception {
        TransferScreen page = parse("<page><p class=\"paper\">hello</p><img src=\"s:dot.png\"/><img src=\"secure:gone.png\"/><hr/>"
                + "<a href=\"widget:aryanic::task:1\" class=\"text\">go</a><input type=\"text\" name=\"n\" value=\"abc\"/>"
                + "<input type=\"checkbox\" name=\"c\" value=\"box\" checked=\"TRUE\" onclick=\"widget:aryanic::task:1\"/>"
                + "<input type=\"radio\" name=\"r\" value=\"r1\" checked=\"true:x\"/><input type=\"radio\" name=\"r\" value=\"r2\"/>"
                + "<select onchange=\"other\"><option value=\"1\">one</option><option value=\"2\" selected=\"true\">two</option></select>"
                + "<widget command=\"aryanic::task:1\"/></page>");
        WidgetList body = page.getBody();
        // Index 2 is the hr's Separator, so the two img tags together produce the single item at
        // index 1.
        assertEquals(11, body.size());
        assertEquals("hello", ((Link) body.get(0)).text);
        assertEquals(0x0000A0, body.get(0).getForegroundColor());
        assertEquals(4, ((ContentItem) body.get(1)).getChild(0).getWidth());
        assertTrue(body.get(2) instanceof Separator);
        // The anchor keeps its href as its action.
        assertEquals("widget:aryanic::task:1", body.get(3).action);
        assertEquals("abc", ((Calendar) field(body, 4)).getText());
        assertFalse(page.isPassive());
        // The assertions expect checked="TRUE" to check the box and the radio's "true:x" to count
        // as checked.
        assertTrue(((CheckBoxModel) field(body, 5)).isChecked());
        CheckBoxModel r1 = (CheckBoxModel) field(body, 6), r2 = (CheckBoxModel) field(body, 7);
        // The unchecked radio carries its value as its label.
        assertTrue(r1.isChecked() && !r2.isChecked() && "r2".equals(r2.label));
        Select select = (Select) body.get(8);
        assertEquals(2, select.getCount());
        // selected on the second option makes index 1 current.
        assertEquals(1, select.getSelectedIndex());
        // The widget tag at the end becomes a Link with the new-task text.
        assertEquals(MenuTest.NEW_TASK, ((Link) body.get(10)).text);

        // Tapping the second radio moves the check away from the first, since both share the name
        // r.
        Phone.tap(r2);
        assertTrue(r2.isChecked() && !r1.isChecked());
        // Tapping the select wraps it from 1 to 0, and the page stays current.
        Phone.tap(select);
        assertEquals(0, select.getSelectedIndex());
        assertSame(page, Phone.paging().getCurrent());
        // Tapping the checkbox unchecks it, and its onclick shows a page whose first link has the
        // view-tasks text. After back, the anchor with the same command shows a two-item body.
        Phone.tap(field(body, 5));
        assertFalse(((CheckBoxModel) field(body, 5)).isChecked());
        assertEquals(MenuTest.VIEW_TASKS, ((Link) Phone.body().get(0)).text);
        Phone.back();
        Phone.tap(body.get(3));
        assertEquals(2, Phone.body().size());
    }

    @Test
    public void longPageScrollsByDragAndFocusOnBevelledBackground() throws Exception {
        StringBuffer links = new StringBuffer();
        // Thirty links give a body long enough to scroll.
        for(int i = 0; i < 30; i++) {
            links.append("<a href=\"widget:aryanic::task:1\">item ").append(i).append("</a>");
        }
        TransferScreen page = parse("<page>" + links + "</page>");
        WidgetList body = page.getBody();
        // Dragging the third item up 30 pixels scrolls the body so the first item starts above the
        // top, and the link is not opened.
        Phone.drag(body.get(2), -30);
        assertSame(page, Phone.paging().getCurrent());
        assertTrue(body.get(0).getBounds().getY() < 0);

        // The first DOWN focuses item 0, so twenty presses end on item 19, which must lie fully
        // inside the body.
        for(int i = 0; i < 20; i++) {
            Phone.key(Canvas.DOWN);
        }
        Rect last = body.get(19).getBounds();
        assertSame(body.get(19), Phone.paging().getFocus());
        assertTrue(last.getY() >= 0 && last.getY() + last.getHeight() <= body.getHeight());

        int[] edge = new int[3];
        // Samples x = width-3 to width-1 on row 20. The last two pixels must match the right
        // bevel's two shades.
        Phone.screenshot().getRGB(edge, 0, 3, page.getWidth() - 3, 20, 3, 1);
        assertEquals(0x808080, edge[1] & 0xFFFFFF);
        assertEquals(0x404040, edge[2] & 0xFFFFFF);
        // On the left edge only x=1, the middle sample, is checked.
        Phone.screenshot().getRGB(edge, 0, 3, 0, 20, 3, 1);
        assertEquals(0xC0C0C0, edge[1] & 0xFFFFFF);

        // A panel at 10,10 with NoAction must still paint the left bevel shade once skin resources
        // are loaded. Its x=11 pixel on row 30 sits at the same offset as the screen check.
        BackgroundPanel panel = new BackgroundPanel(NoAction.INSTANCE);
        panel.loadResources(Midlet.instance.getLoader());
        panel.setBounds(new Cursor(10, 10), new Size(40, 40));
        Image image = Image.createImage(60, 60);
        panel.render(image.getGraphics());
        image.getRGB(edge, 0, 3, 10, 30, 3, 1);
        assertEquals(0xC0C0C0, edge[1] & 0xFFFFFF);
    }
}
