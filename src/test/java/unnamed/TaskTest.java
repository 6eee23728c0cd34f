/*
 * End-to-end tests that drive the phone UI against the tasks server. They add a task through the
 * form and read lists back through the fetch form, checking both the screens and the server's
 * pages. Phone.server() is called before Phone.start() in each test, and the helper get reads
 * pages from the server directly with the same pass and uid parameters each time.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.minix.Phone;

public class TaskTest {
    private static String get(String path) throws Exception {
        InputStream in = new URL("http://tasks.example/" + path + "&pass=x&uid=1").openStream();
        // The \A delimiter makes the whole response a single token, so next() returns the entire
        // page.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static String texts(WidgetList body) {
        StringBuffer texts = new StringBuffer();
        for(int i = 0; i < body.size(); i++) {
            // Each Link adds its text and any other widget adds "-", each entry followed by '|';
            // two tasks with a separator between them read as "a|-|b|".
            texts.append(body.get(i) instanceof Link ? ((Link) body.get(i)).text : "-").append('|');
        }
        return texts.toString();
    }

    // Types into the focused date field, presses the fetch link and goes back after reading the page.
    private static String fetch(String keys, final WidgetList form) throws Exception {
        Phone.keys(keys);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        // The wait ends once the form has been replaced by a page that has at least one widget.
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return Phone.body() != form && Phone.body().size() > 0; } });
        Thread.sleep(300);
        String texts = texts(Phone.body());
        Phone.back();
        return texts;
    }

    @Test
    public void newTaskIsSentWithItsPriority() throws Exception {
        Phone.server();
        Phone.tap(Phone.start().get(1));
        WidgetList form = Phone.body();
        Phone.keys("622");
        CheckBoxModel normal = (CheckBoxModel) form.get(7), high = (CheckBoxModel) form.get(8);
        // Tapping high must also clear normal, so the two boxes act as a single choice.
        Phone.tap(high);
        assertTrue(high.isChecked());
        assertFalse(normal.isChecked());
        // Five DOWN moves take the focus from the priority boxes to the submit control, which FIRE
        // then presses.
        for(int i = 0; i < 5; i++) {
            Phone.key(Canvas.DOWN);
        }
        Phone.key(Canvas.FIRE);
        Phone.waitFor(new Phone.Condition() { public boolean holds() { return Phone.body() != form && Phone.body().size() == 1; } });
        assertEquals("\u0641\u0639\u0627\u0644\u06cc\u062a \u062b\u0628\u062a \u0634\u062f|", texts(Phone.body()));
        // The server's list must now hold the new task with priority 1, the value from the high
        // box.
        assertTrue(get("taskslist.aspx?date=1388/08/04").contains("10:30 \u0646\u067e (1)"));
    }

    @Test
    public void listIsFetchedForTheTypedDate() throws Exception {
        // Three tasks on two dates are stored straight through the server, so the UI only has to
        // fetch them.
        Phone.server();
        get("addtask.aspx?subject=a&date=1388/08/06&time=09:00&priority=0");
        get("addtask.aspx?subject=b&date=1388/08/06&time=11:00&priority=1");
        get("addtask.aspx?subject=c&date=1388/08/07&time=12:00&priority=0");
        Phone.tap(Phone.start().get(0));
        WidgetList form = Phone.body();
        // The three fetches expect two tasks with a separator, then one task, then the single
        // message for a date with no tasks.
        assertEquals("09:00 a (0)|-|11:00 b (1)|", fetch("*#6666", form));
        assertEquals("12:00 c (0)|", fetch("*77777", form));
        assertEquals("\u0641\u0639\u0627\u0644\u06cc\u062a\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u062a\u0627\u0631\u06cc\u062e \u0646\u06cc\u0633\u062a|", fetch("*8888", form));
    }
}
