/*
 * Builds a scrollable page: a full-size background panel and a scroll pane around a WidgetList
 * body, where text, labels and styled anchors are appended. Each time bounds are set,
 * handleMessage(8) stretches the background over the screen and fits the pane into the
 * background's layout bounds. Paging reads isPassive to decide whether to focus the first field,
 * and uses getBody to scroll the focused row into view.
 */
package org.minix;

import unnamed.Anchor;
import unnamed.BackgroundPanel;
import unnamed.Cursor;
import unnamed.Link;
import unnamed.NoAction;
import unnamed.Rect;
import unnamed.Screen;
import unnamed.ScrollPane;
import unnamed.Size;
import unnamed.Style;
import unnamed.WidgetList;

/**
 * A page: its body scrolls inside the skin's background. An interactive page focuses its first
 * field when shown.
 */
public final class TransferScreen extends Screen {
    private final BackgroundPanel background = new BackgroundPanel(NoAction.INSTANCE);
    private final WidgetList body = new WidgetList();
    private final ScrollPane pane = new ScrollPane(body);
    private boolean interactive;

    public TransferScreen() {
        this(false);
    }

    public TransferScreen(boolean interactive) {
        this.interactive = interactive;
        // The background is added before the pane, so it comes first among the children.
        add(background);
        add(pane);
    }

    public final WidgetList getBody() {
        return body;
    }

    // A label: a Link with no handler that takes no focus.
    public final void addLink(String text, Style style) {
        addText(text, style).setFocusable(false);
    }

    public final Link addText(String text, Style style) {
        Link link = new Link(text, style);
        body.add(link);
        return link;
    }

    public final Anchor addTextByStyle(String text, String styleName) {
        // An unknown style name yields a null Style.
        Anchor anchor = new Anchor(text, (Style) Midlet.instance.getStyleParser().getStyles().get(styleName));
        body.add(anchor);
        return anchor;
    }

    public final boolean isPassive() {
        return !interactive;
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public final void relayout() {
        // Re-runs the layout for the current bounds without setting them again.
        handleMessage(8, null);
    }

    public final void handleMessage(int type, Object message) {
        if(type == 8) {
            background.setBounds(new Cursor(0, 0), new Size(getWidth(), getHeight()));
            Rect content = background.getLayoutBounds();
            pane.setBounds(new Cursor(content.getX(), content.getY()), new Size(content.getWidth(), content.getHeight()));
        }
    }
}
