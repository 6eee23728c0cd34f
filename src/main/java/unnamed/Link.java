/*
 * Wraps its text at spaces to fit a width and paints one line per font height inside a 2-pixel
 * margin. The preferred size comes from wrapping at the parent's width, while painting wraps again
 * at its own bounds width. setData stores the activation payload in the inherited action field.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text in a Style, wrapped to its width. Its activation fires its data.
 */
public class Link extends Control {
    final String text;
    private final Style style;

    public Link(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public final void setData(Object data) {
        action = data;
    }

    public final int getForegroundColor() {
        return style == null ? super.getForegroundColor() : style.getColor();
    }

    public final Size getPreferredSize() {
        // Wrapping uses the parent's width, so the parent link that Screen.add sets must exist
        // before anything asks for the size.
        Vector lines = wrap(parent.getWidth());
        int width = 0;
        for(int i = 0; i < lines.size(); i++) {
            width = Math.max(width, textWidth((String) lines.elementAt(i)));
        }
        // Each side adds 2 pixels. For example, two lines in a 12-pixel font give a height of
        // 2*12+4 = 28.
        return new Size(width + 4, lines.size() * getFont().getHeight() + 4);
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        Rect b = getBounds();
        Vector lines = wrap(b.getWidth());
        g.setColor(getForegroundColor());
        for(int i = 0; i < lines.size(); i++) {
            // Right-to-left lines are anchored 2 pixels inside the right edge, and Font.drawString
            // moves x left by the line's width.
            getFont().drawString(g, (String) lines.elementAt(i), isRightToLeft() ? b.getX() + b.getWidth() - 2 : b.getX() + 2,
                    b.getY() + 2 + i * getFont().getHeight(), isRightToLeft(), 16);
        }
    }

    // Breaks the text at spaces into lines that fit the width.
    private Vector wrap(int width) {
        Vector lines = new Vector();
        // start is the first index of the current line. space is the last break point seen, or -1
        // before any.
        int start = 0, space = -1;
        for(int i = 0; i <= text.length(); i++) {
            if(i == text.length() || text.charAt(i) == ' ') {
                // When the text from start to i no longer fits in width minus the margins, the
                // line ends at the previous space. The check space > start keeps an overlong
                // single word whole, and keeps a leading space from producing an empty line. For
                // example, with "aa bb" too wide: at the end, "aa" is emitted, start becomes 3,
                // and "bb" follows.
                if(space > start && textWidth(text.substring(start, i)) > width - 4) {
                    lines.addElement(text.substring(start, space));
                    start = space + 1;
                }
                space = i;
            }
        }
        // The rest after the last break is always added, so empty text still gives one empty line.
        lines.addElement(text.substring(start));
        return lines;
    }

    private int textWidth(String line) {
        return getFont().substringWidth(line, line.length(), isRightToLeft());
    }
}
