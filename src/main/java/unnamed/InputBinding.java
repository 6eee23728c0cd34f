/*
 * Tracks a press state from event types 4 and 5 and paints the matching skin action across the
 * whole bounds before the base paint. Every event still reaches Control afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import org.minix.Midlet;

/**
 * A pressable key drawn with skin actions: the pressed one while pressed, else the idle one.
 */
public class InputBinding extends Control {
    private Action idleAction = NoAction.INSTANCE;
    private Action pressedAction = NoAction.INSTANCE;
    private boolean pressed;

    public final void setIdleAction(Action action) { idleAction = action; }
    public final void setPressedAction(Action action) { pressedAction = action; }

    /**
     * Both actions go back to NoAction without reading the loader, so actions given through the
     * setters last only until the next applyStyle.
     */
    public void applyStyle(Loader loader) {
        idleAction = NoAction.INSTANCE;
        pressedAction = NoAction.INSTANCE;
    }

    public final Loader getLoader() {
        return Midlet.instance.getLoader();
    }

    public final void handleEvent(int type, int x, int y, int z) {
        // Type 4 sets pressed and type 5 clears it. Any other type leaves the state as it is and
        // skips the repaint.
        if(type == 4 || type == 5) {
            pressed = type == 4;
            repaint();
        }
        super.handleEvent(type, x, y, z);
    }

    protected void paint(Graphics g) {
        Rect b = getBounds();
        (pressed ? pressedAction : idleAction).paint(g, b.getX(), b.getY(), b.getWidth(), b.getHeight());
        super.paint(g);
    }
}
