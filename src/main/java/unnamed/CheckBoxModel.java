/*
 * Draws and toggles a check box. With a RadioGroup, activation goes to the group's check instead
 * of flipping the flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A check box with its label, or a radio box when it has a group.
 */
public final class CheckBoxModel extends Control {
    final String label;
    boolean checked;
    private final RadioGroup group;
    private final int alignment;

    public CheckBoxModel(String label, boolean checked, RadioGroup group, int alignment) {
        this.label = label;
        this.checked = checked;
        this.group = group;
        this.alignment = alignment;
        if(group != null) {
            group.add(this);
        }
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void activate() {
        if(group != null) {
            group.check(this);
        } else {
            checked = !checked;
        }
        repaint();
        // super.activate then fires the action to this component's handler or an ancestor's.
        super.activate();
    }

    public final Size getPreferredSize() {
        return new Size(parent.getWidth(), getFont().getHeight() + 4);
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        Rect b = getBounds();
        // For example, font height 16 gives a 12 px box, and a 40 px label makes the content 56
        // wide. Alignment 3 in a 200-wide left-to-right row puts it 144 px in. Right-to-left moves
        // the box to the content's right end and draws the label to its left.
        int box = getFont().getHeight() - 4;
        int width = box + 4 + getFont().substringWidth(label, label.length(), isRightToLeft());
        int x = b.getX() + alignX(alignment, b.getWidth(), width), y = b.getY() + 4;
        if(isRightToLeft()) {
            x += width - box;
        }
        g.setColor(getForegroundColor());
        g.drawRect(x, y, box, box);
        if(checked) {
            g.fillRect(x + 2, y + 2, box - 3, box - 3);
        }
        getFont().drawString(g, label, isRightToLeft() ? x - 4 : x + box + 4, y + (box >> 1), isRightToLeft(), 1);
    }
}
