package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The lcdui font with the framework's anchors: 1 vertical centre, 2 horizontal centre, 16 top,
 * 32 bottom. Without 2, x is the left edge, or the right edge when rtl is true.
 */
public final class Font {
    private final javax.microedition.lcdui.Font font;

    public Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public final int getHeight() {
        return font.getHeight();
    }

    public final int substringWidth(String text, int length, boolean rtl) {
        return font.substringWidth(text, 0, length);
    }

    public final void drawString(Graphics g, String text, int x, int y, boolean rtl, int anchor) {
        int width = font.stringWidth(text);
        if((anchor & 2) != 0) {
            x -= width >> 1;
        } else if(rtl) {
            x -= width;
        }
        if((anchor & 1) != 0) {
            y -= font.getHeight() >> 1;
        } else if((anchor & 32) != 0) {
            y -= font.getHeight();
        }
        g.setFont(font);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
