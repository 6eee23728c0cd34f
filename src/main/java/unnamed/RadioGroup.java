/*
 * Keeps member boxes in add order. check marks the given box and clears every other one, matched
 * by identity, so a box outside the group clears them all.
 */
package unnamed;

import java.util.Vector;

/**
 * Check boxes that exclude each other.
 */
public final class RadioGroup {
    private final Vector boxes = new Vector();

    final void add(CheckBoxModel box) {
        boxes.addElement(box);
    }

    final void check(CheckBoxModel box) {
        for(int i = 0; i < boxes.size(); i++) {
            ((CheckBoxModel) boxes.elementAt(i)).checked = boxes.elementAt(i) == box;
        }
    }
}
