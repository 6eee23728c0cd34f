package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical slider for a ScrollScreen: a track with one tick per model value and a marker on the
 * selected one.
 */
final class SliderPanel extends Control {
    private final ScrollScreen screen;

    SliderPanel(ScrollScreen screen) {
        this.screen = screen;
    }

    public final void paint(Graphics g) {
        super.paint(g);

        int oldColor = g.getColor();
        g.setColor(getForegroundColor());

        Rect bounds = getBounds();
        int x = bounds.getX(), y = bounds.getY();
        int w = bounds.getWidth(), h = bounds.getHeight();
        // step markers at both ends of the track
        getFont().drawString(g,"-",x+(w >> 1),y,isRightToLeft(),18);
        getFont().drawString(g,"+",x+(w >> 1),y+h,isRightToLeft(),34);

        int fontHeight = getFont().getHeight();
        // The track leaves one font row at each end for the markers. For example, h=100 with a 12
        // px font gives trackHeight=76.
        int trackHeight = h - (fontHeight << 1);
        int cx = w >> 1;

        g.translate(x + cx, y + fontHeight);

        int max = screen.getModel().getValues() == null ? 0 : screen.getModel().getValues().length;
        int value = screen.getModel().getSelectedIndex();

        g.drawLine(0,0,0,h - (fontHeight << 1));
        // With one value or none there is no spacing to divide by, so only the bare track is
        // drawn.
        if(max > 1) {
            for(int i = 0;i < max;i++) {
                int tickY = trackHeight*i / (max - 1);
                g.drawLine(-(cx >> 1),tickY, (cx >> 1),tickY);
            }

            int markerY = trackHeight*value / (max -1);
            // The marker is 5 px tall, centred on the selected tick, and cx wide, which is half
            // the panel width. With no value selected there is none.
            if(value >= 0) {
                g.fillRect(-(cx >> 1),markerY-2,cx,5);
            }
        }

        g.translate(-x - cx, -y-fontHeight);
        g.setColor(oldColor);
    }

    public final Size getPreferredSize() {
        int w = super.getPreferredSize().getWidth();
        // The preferred height is always four times the preferred width.
        return new Size(w + getFont().getHeight(), (w + getFont().getHeight()) << 2);
    }
    
    public final void handleEvent(int type, int x, int y, int s) {
        // A type 4 press in the upper half steps to the previous value, and in the lower half to
        // the next.
        if(4 == type) {
            if(y < getHeight() >> 1) {
                ScrollScreen.selectPrevious(screen);
            } else {
                ScrollScreen.selectNext(screen);
            }
        }
    }
}
