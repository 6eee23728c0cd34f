/*
 * Checks text entry through the emulator and the Ticker helper: multi-tap typing across two
 * layouts with deletion, caret placement by tap, a ticker's timing and stop, and that a restart
 * leaves one worker thread.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.minix.Phone;

public class FieldTest {
    @Test
    public void typesByMultiTapInEachLayoutAndDeletes() throws Exception {
        // Tapping the second menu link opens a form whose second item is a Calendar, and that
        // Calendar must hold the focus.
        Phone.tap(Phone.start().get(1));
        Calendar subject = (Calendar) Phone.body().get(1);
        assertTrue(Calendar.isFocused(subject));
        Phone.keys("22");
        // The pauses split repeated presses of one key into separate characters, as the
        // four-character result shows.
        Thread.sleep(1500);
        Phone.keys("2#44");
        Thread.sleep(1500);
        Phone.keys("444");
        // Two characters come from the first layout, then 'h' and 'i' after '#'.
        assertEquals("\u067e\u0628hi", subject.getText());
        // '*' removes the last character.
        Phone.keys("*");
        assertEquals("\u067e\u0628h", subject.getText());
    }

    @Test
    public void tapPlacesTheCaret() {
        Phone.start();
        Calendar field = new Calendar();
        // The field gets bounds through a 100x40 ContentItem so taps can be mapped to lines.
        new ContentItem(field, 1).setBounds(new Cursor(0, 0), new Size(100, 40));
        field.setText("ab\ncd", true);
        ListView view = (ListView) field.getChild(0);
        // Type 6 at the right edge of the second line puts the caret at 3, the start of "cd". A
        // tap at the left edge of the first line gives 2, the end of "ab".
        view.handleEvent(6, 99, field.getFont().getHeight() + 1, 0);
        assertEquals(3, Calendar.getCaretIndex(field));
        view.handleEvent(6, 1, 1, 0);
        assertEquals(2, Calendar.getCaretIndex(field));
    }

    @Test
    public void tickerRunsRepeatedlyAtItsPeriodAndStops() throws Exception {
        final int[] runs = {0};
        Runnable task = new Runnable() { public void run() { runs[0]++; } };
        // The assertions expect no run in the first 200 ms and exactly three by 1400 ms.
        Ticker ticker = new Ticker(task, 0, 400);
        ticker.setRunning(true);
        Thread.sleep(200);
        assertEquals(0, runs[0]);
        Thread.sleep(1200);
        assertEquals(3, runs[0]);
        ticker.setRunning(false);
        // Half a second after stopping, no further run has happened.
        Thread.sleep(500);
        assertEquals(3, runs[0]);
    }

    @Test
    public void tickerStoppedAndRestartedRunsOnOneThread() throws Exception {
        final Vector threads = new Vector();
        Ticker ticker = new Ticker(new Runnable() { public void run() { threads.addElement(Thread.currentThread()); } }, 20);
        ticker.setRunning(true);
        Thread.sleep(100);
        // An immediate stop and start must not leave two workers running.
        ticker.setRunning(false);
        ticker.setRunning(true);
        Thread.sleep(50);
        // Only runs after the restart settles are checked, and all must come from the thread of
        // the last run.
        int mark = threads.size();
        Thread.sleep(200);
        Thread last = (Thread) threads.lastElement();
        for(int i = mark; i < threads.size(); i++) {
            assertSame(last, threads.elementAt(i));
        }
        ticker.setRunning(false);
        Thread.sleep(100);
        // After the final stop, that worker thread ends within 100 ms.
        assertFalse(last.isAlive());
    }
}
