/*
 * Turns an activation into navigation: a link starting with "widget:" is built by
 * Midlet.prepareWidget with no caller factory and shown on the paging canvas. A null value is
 * ignored, and any other link is only printed.
 */
package org.minix;

import unnamed.Component;
import unnamed.Event;
import unnamed.Listener;

/**
 * Follows the link an event carries: widget:REST shows the widget that REST names.
 */
public class ActionHandler implements Listener {
    public void onEvent(Event event) {
        String link = (String) event.getValue();
        if(link == null) {
            return;
        }
        if(link.startsWith("widget:")) {
            Component widget = Midlet.instance.prepareWidget(null, link.substring("widget:".length()));
            if(widget != null) {
                Midlet.instance.getPaging().show(widget);
            }
        } else {
            System.out.println("Link not handled: " + link);
        }
    }
}
