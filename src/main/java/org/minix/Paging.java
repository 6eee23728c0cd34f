/*
 * Shows one screen at a time on the canvas. show lays a screen out to the full canvas and pushes
 * the previous one onto history; Back pops it and Exit ends the MIDlet. A pointer press goes to
 * the current screen, which records the target. Later drags and the release go straight to that
 * target, and a tap follows only if the pointer stayed within the scroll threshold. Keys go first
 * to the focused component, then move or activate focus.
 */
package org.minix;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.Component;
import unnamed.Cursor;
import unnamed.PointerEvent;
import unnamed.Screen;
import unnamed.Size;
import unnamed.WidgetList;

/**
 * The canvas that shows one screen at a time, remembers the screens before it and hands the
 * pointer and the keys to the screen's components.
 */
public final class Paging extends Canvas implements CommandListener {
    private final Midlet midlet;
    private final Command back = new Command("Back", Command.BACK, 1);
    private final Command exit = new Command("Exit", Command.EXIT, 2);
    /**
     * Holds the screens shown before the current one, most recent last.
     */
    private final Vector history = new Vector();
    private Component current, focus;
    private PointerEvent event;
    private int startX, startY, lastX, lastY;
    private boolean dragged;

    Paging(Midlet midlet) {
        this.midlet = midlet;
        addCommand(back);
        addCommand(exit);
        setCommandListener(this);
    }

    public final void show(Component screen) {
        screen.loadResources(midlet.getLoader());
        screen.setBounds(new Cursor(0, 0), new Size(getWidth(), getHeight()));
        // Showing the current screen again only reloads resources and relays it out; history and
        // focus stay.
        if(screen != current) {
            if(current != null) {
                history.addElement(current);
            }
            current = screen;
            focus = null;
        }
        // This runs only when nothing is focused, so re-showing an interactive screen keeps its
        // focus.
        if(screen instanceof TransferScreen && !((TransferScreen) screen).isPassive() && focus == null) {
            moveFocus(1);
        }
        repaint();
    }

    public final Component getCurrent() {
        return current;
    }

    public final Component getFocus() {
        return focus;
    }

    public final void setFocus(Component focus) {
        this.focus = focus;
        repaint();
    }

    public final int getScrollThreshold() {
        return 5;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if(command == exit) {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        } else if(!history.isEmpty()) {
            Component previous = (Component) history.lastElement();
            history.removeElementAt(history.size() - 1);
            // Clearing current first keeps show from pushing the screen being left back onto
            // history.
            current = null;
            show(previous);
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if(current != null) {
            current.render(g);
        }
    }

    protected final void pointerPressed(int x, int y) {
        if(current != null) {
            event = new PointerEvent();
            event.x = startX = lastX = x;
            event.y = startY = lastY = y;
            dragged = false;
            // The press carries zero deltas. Dispatching it lets the hit component set itself as
            // event.target, and every later move and release of the gesture goes there.
            current.dispatchEvent(4, 0, 0, System.currentTimeMillis(), event);
            repaint();
        }
    }

    protected final void pointerDragged(int x, int y) {
        move(7, x, y);
    }

    protected final void pointerReleased(int x, int y) {
        move(5, x, y);
        // A tap (6) follows the release only if the gesture never went more than the threshold
        // from the press point.
        if(event != null && !dragged) {
            event.target.dispatchEvent(6, 0, 0, System.currentTimeMillis(), event);
        }
        event = null;
    }

    // Hands a move or the release to the pressed component, its point moved by the pointer's motion.
    private void move(int type, int x, int y) {
        if(event != null) {
            // event.x and event.y hold the press point shifted by the total motion, while each
            // dispatch carries only the latest step.
            event.x += x - lastX;
            event.y += y - lastY;
            // The flag is sticky: with threshold 5, moving 6 px from the start and back still
            // suppresses the tap.
            dragged |= Math.abs(x - startX) > getScrollThreshold() || Math.abs(y - startY) > getScrollThreshold();
            event.target.dispatchEvent(type, x - lastX, y - lastY, System.currentTimeMillis(), event);
            lastX = x;
            lastY = y;
            repaint();
        }
    }

    protected final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        // The focused component gets the key first. By default it passes the key up the parent
        // chain, and true means the key was handled.
        if(focus != null && focus.keyPressed(keyCode, action)) {
            return;
        }
        if(action == UP || action == DOWN) {
            moveFocus(action == DOWN ? 1 : -1);
        } else if(action == FIRE && focus != null) {
            focus.activate();
        }
        repaint();
    }

    // Focuses the next (1) or previous (-1) focusable component and scrolls the body to show it.
    private void moveFocus(int step) {
        Vector focusable = new Vector();
        collect(current, focusable);
        // With no focus, indexOf gives -1, so DOWN picks index 0, the first focusable component,
        // while UP gives -2 and does nothing. At either end, focus stays where it is.
        int index = focusable.indexOf(focus) + step;
        if(index < 0 || index >= focusable.size()) {
            return;
        }
        setFocus((Component) focusable.elementAt(index));
        if(current instanceof TransferScreen) {
            WidgetList body = ((TransferScreen) current).getBody();
            Component item = focus;
            // Climbs to the body's direct child that holds the focus, since that row is what
            // scrolls.
            while(item.parent != body) {
                item = item.parent;
            }
            // Each loop runs at most body.size() steps. The first runs while the row's top is
            // above zero; the second runs while the row starts below zero and its bottom is past
            // the body's height.
            for(int i = body.size(); i > 0 && item.getBounds().getY() < 0; i--) {
                body.scrollBy(1);
            }
            for(int i = body.size(); i > 0 && item.getBounds().getY() > 0 && item.getBounds().getY() + item.getHeight() > body.getHeight(); i--) {
                body.scrollBy(-1);
            }
        }
    }

    private static void collect(Component component, Vector focusable) {
        // Walks depth-first in child order. A hidden component drops its whole subtree, and only
        // the children of a Screen are visited.
        if(component.isVisible()) {
            if(component.isFocusable()) {
                focusable.addElement(component);
            }
            for(int i = 0; component instanceof Screen && i < ((Screen) component).getChildCount(); i++) {
                collect(((Screen) component).getChild(i), focusable);
            }
        }
    }
}
