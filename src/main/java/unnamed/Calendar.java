/*
 * Implements a multi-tap text field. Digit keys insert characters from the current keypad layout,
 * and repeating a key replaces the last character with the key's next one; '#' switches layout and
 * '*' deletes. Text and caret live here. Package-level static helpers let other classes read and
 * change the caret, scroll, visibility flag and multi-tap state, and convert between the caret
 * index and a row and column of multiline text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Text field typed with the keypad, multi-tap, through layouts of the keys' characters. Its
 * ListView shows it.
 */
public final class Calendar extends Screen {
    private final ListView view = new ListView(this);
    private final Vector layouts = new Vector();
    private final Ticker keyTimer = new Ticker(new ResetTask(this), 1000);
    private String text = "";
    /**
     * caret is a char index into text, from 0 to its length; layout indexes layouts; lastKey and
     * keyCount track the current run of one key.
     */
    private int caret, layout, lastKey, keyCount, dragOrigin, scrollX, scrollY;
    private boolean cursorVisible;

    public Calendar() {
        view.setFocusable(true);
        add(view);
        new Ticker(new UpdateTask(this), 500).setRunning(true);
    }

    public final void setText(String text, boolean caretToEnd) {
        this.text = text == null ? "" : text;
        // Null becomes the empty text.
        caret = caretToEnd ? this.text.length() : 0;
    }

    public final String getText() {
        return text;
    }

    public final void addLayout(String[] keys) {
        layouts.addElement(keys);
    }

    public final void setLayouts(String[][] keys) {
        layouts.removeAllElements();
        for(int i = 0; i < keys.length; i++) {
            addLayout(keys[i]);
        }
    }

    public final Size getPreferredSize() {
        // Needs a parent, because the width is the parent's.
        return new Size(parent.getWidth(), getFont().getHeight() + 6);
    }

    public final void handleMessage(int type, Object message) {
        if(type == 8) {
            view.setBounds(new Cursor(0, 0), new Size(getWidth(), getHeight()));
        }
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        Rect b = getBounds();
        g.setColor(getForegroundColor());
        g.drawRect(b.getX(), b.getY(), b.getWidth() - 1, b.getHeight() - 1);
    }

    // A digit types the next of its characters while the key timer runs, else the first; '#' next
    // layout; '*' deletes before the caret; LEFT/RIGHT move the caret.
    public final boolean keyPressed(int keyCode, int gameAction) {
        if(keyCode >= '0' && keyCode <= '9') {
            // Example with the Latin layout: '2' gives "abc2". A first press inserts 'a' and
            // leaves keyCount at 1, a repeat deletes it and inserts 'b', and the fifth press wraps
            // back to 'a'. layouts must not be empty.
            String keys = ((String[]) layouts.elementAt(layout))[keyCode - '0'];
            if(keyCode == lastKey) {
                delete();
            } else {
                lastKey = keyCode;
                keyCount = 0;
            }
            text = text.substring(0, caret) + keys.charAt(keyCount++ % keys.length()) + text.substring(caret);
            caret++;
            keyTimer.setRunning(true);
        } else {
            lastKey = 0;
            if(keyCode == '#') {
                layout = (layout + 1) % layouts.size();
            } else if(keyCode == '*') {
                delete();
            } else if(gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) {
                // The step is +1 for RIGHT in left-to-right text or LEFT in right-to-left text,
                // otherwise -1, clamped to 0..length.
                caret = Math.max(0, Math.min(text.length(), caret + ((gameAction == Canvas.RIGHT) != isRightToLeft() ? 1 : -1)));
            } else {
                // Other keys go up the parent chain; digits, '#' and '*' are always reported
                // handled.
                return super.keyPressed(keyCode, gameAction);
            }
        }
        repaint();
        return true;
    }

    private void delete() {
        // At caret 0 nothing is deleted.
        if(caret > 0) {
            text = text.substring(0, caret - 1) + text.substring(caret);
            caret--;
        }
    }

    static boolean isFocused(Calendar c) { return c.view.hasFocus(); }
    static boolean isCursorVisible(Calendar c) { return c.cursorVisible; }
    static boolean isCaretVisible(Calendar c) { return c.cursorVisible; }
    static void setCursorVisible(Calendar c, boolean visible) { c.cursorVisible = visible; }
    static void requestRepaint(Calendar c) { c.repaint(); }
    static void setLastKey(Calendar c, int key) { c.lastKey = key; }
    static void setKeyCount(Calendar c, int count) { c.keyCount = count; }
    static Ticker getKeyTimer(Calendar c) { return c.keyTimer; }
    static int getDragOrigin(Calendar c) { return c.dragOrigin; }
    static void setDragOrigin(Calendar c, int y) { c.dragOrigin = y; }
    static int getScrollY(Calendar c) { return c.scrollY; }
    static void setScrollY(Calendar c, int y) { c.scrollY = y; }
    static void addScrollY(Calendar c, int dy) { c.scrollY += dy; }
    static boolean isMultiline(Calendar c) { return c.text.indexOf('\n') >= 0; }
    static int getCaretIndex(Calendar c) { return c.caret; }
    static String getText(Calendar c) { return c.text; }

    // The rows of a multiline text, or null for a single line.
    static String[] getLines(Calendar c) {
        // For example, "ab\ncd" gives {"ab", "cd"}, and a trailing newline adds an empty last row.
        if(!isMultiline(c)) {
            return null;
        }
        Vector rows = new Vector();
        int start = 0;
        for(int end; (end = c.text.indexOf('\n', start)) >= 0; start = end + 1) {
            rows.addElement(c.text.substring(start, end));
        }
        rows.addElement(c.text.substring(start));
        String[] lines = new String[rows.size()];
        rows.copyInto(lines);
        return lines;
    }

    static Cursor getCursor(Calendar c) {
        int row = 0;
        // The row is the count of newlines before the caret, and the column is the distance from
        // the last newline before it. For "ab\ncd" with caret 4 that gives row 1, column 1. With
        // no newline, lastIndexOf gives -1 and the column equals the caret.
        for(int i = c.text.indexOf('\n'); i >= 0 && i < c.caret; i = c.text.indexOf('\n', i + 1)) {
            row++;
        }
        return new Cursor(c.caret - c.text.lastIndexOf('\n', c.caret - 1) - 1, row);
    }

    static void moveCursor(Calendar c, int row, int column) {
        int start = 0;
        for(int i = 0; i < row; i++) {
            // Each pass moves start just past the next newline, so after row passes it is the
            // first index of that row.
            start = c.text.indexOf('\n', start) + 1;
        }
        c.caret = start + column;
        c.repaint();
    }

    // Scrolls the caret's row sideways just enough to keep the caret in view.
    static int getScrollX(Calendar c) {
        Cursor cursor = getCursor(c);
        String[] lines = getLines(c);
        // x is the pixel width of the caret's row up to the caret.
        int x = c.getFont().substringWidth(lines == null ? c.text : lines[cursor.getRow()], cursor.getColumn(), c.isRightToLeft());
        // For example, view width 100, scrollX 0 and the caret at x 130 set scrollX to 30, while a
        // caret left of scrollX pulls it back to x. The value is stored, so each call may change
        // it.
        if(x - c.scrollX > c.view.getWidth()) {
            c.scrollX = x - c.view.getWidth();
        } else if(x < c.scrollX) {
            c.scrollX = x;
        }
        return c.scrollX;
    }
}
