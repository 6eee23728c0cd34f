package org.minix;

import unnamed.Component;
import unnamed.ContentItem;

/**
 * A form field under its name; its action is the field's.
 */
public final class NamedField extends ContentItem {
    public NamedField(Component field, String name) {
        super(field, 1);
    }

    public final void setAction(String action) {
        getChild(0).setAction(action);
    }
}
