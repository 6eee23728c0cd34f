/*
 * Draws and edits the text held in a Calendar model, reading and writing the drag origin, scroll
 * offsets, lines, cursor and caret state through Calendar's static accessors. Pointer input
 * focuses the view, scrolls multiline text vertically and places the cursor. Painting draws the
 * visible rows with a caret and a left-edge scroll bar in multiline mode, or one vertically
 * centred line otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ListView extends Component {
    private final Calendar model;

    ListView(Calendar model) {
        this.model = model;
    }

    /**
     * Handles pointer input: 4 records the drag origin, 6 moves the
     * cursor to the tapped position and 7 scrolls the text.
     */
    public final void handleEvent(int type, int x, int y, int z) {
        switch(type) {
            case 4:
                if(isFocusable() && !hasFocus()) {
                    requestFocus();
                }
                Calendar.setDragOrigin(model,y);
                break;

            // Type 5 is accepted and ignored.
            case 5:

                break;

            case 7:
                // Scrolling needs movement beyond the drag threshold and text taller than the
                // view. The origin is kept until then, so small moves add up.
                if(Math.abs(Calendar.getDragOrigin(model) - y) > getDragThreshold() && Calendar.getLines(model) != null && (Calendar.getLines(model).length * getFont().getHeight()) > getBounds().getHeight()) {
                    // The largest scroll: 10 lines of 12 px in an 80 px view gives 40.
                    int scrollLength = getFont().getHeight() * Calendar.getLines(model).length - getBounds().getHeight();
                    // Dragging up scrolls down: moving from origin 50 to y 30 adds 20, and the
                    // result is then clamped to 0..scrollLength.
                    Calendar.addScrollY(model,Calendar.getDragOrigin(model) - y);
                    Calendar.setScrollY(model,Math.max(Calendar.getScrollY(model),0));
                    Calendar.setScrollY(model,Math.min(Calendar.getScrollY(model),scrollLength));
                    Calendar.setDragOrigin(model,y);

                    repaint();
                }
            break;

            case 6:
                // The tapped row counts from the scrolled top: scrollY 24, y 30 and a 12 px font
                // give row 4, which is then clamped to the existing lines.
                int row = (Calendar.getScrollY(model) + y) / getFont().getHeight();
                if(Calendar.getLines(model) != null && Calendar.getLines(model).length > 0) {
                    row = Math.max(row,0);
                    row = Math.min(row,Calendar.getLines(model).length - 1);

                    int px = isRightToLeft()?(getBounds().getWidth() - x):x;
                    String line = Calendar.getLines(model)[row];

                    // the column lies before the first prefix wider than the tap position
                    int length = line.length();
                    int column = length;
                    // With 10 px characters and px 15, i=2 is the first wider prefix (20), giving
                    // column 1. A tap past every shorter prefix leaves the column at the line end.
                    for(int i = 1;i < length;i++) {
                        if(px < getFont().substringWidth(line,i,isRightToLeft())) {
                            column = i - 1;
                            break;
                        }
                    }
                    Calendar.moveCursor(model,row,column);
                }
            break;
        }
    }

    protected final void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        int rowHeight = getFont().getHeight();

        if(Calendar.isMultiline(model)) {
            g.setColor(getForegroundColor());

            if(Calendar.getLines(model) != null) {
                for(int i = 0;i < Calendar.getLines(model).length;i++) {
                    // rowTop is the row's top within the view. Rows wholly above are skipped, and
                    // the loop stops at the first row starting below the bottom.
                    int rowTop = i * rowHeight - Calendar.getScrollY(model);
                    // With rowHeight 12 and scrollY 30, row 1 (rowTop -18) is skipped and row 2
                    // (rowTop -6) is drawn partly clipped.
                    if(rowTop <= -rowHeight) {
                        continue;
                    } else if(rowTop > h) {
                        break;
                    }

                    getFont().drawString(g,Calendar.getLines(model)[i],
                                isRightToLeft()?w + Calendar.getScrollX(model):-Calendar.getScrollX(model),
                                rowTop,isRightToLeft(),16);
                }

                if(Calendar.isFocused(model) & Calendar.isCaretVisible(model)) {
                    Cursor cursor = Calendar.getCursor(model);
                    // The caret x is the width of the cursor row's prefix up to its column. It is
                    // shifted by scrollX, and in right-to-left text it is measured from the right
                    // edge.
                    int cursorX = getFont().substringWidth(Calendar.getLines(model)[cursor.getRow()],cursor.getColumn(),isRightToLeft());
                    int cx = isRightToLeft()?(w - cursorX + Calendar.getScrollX(model)):(cursorX - Calendar.getScrollX(model));
                    int cY = cursor.getRow() * rowHeight - Calendar.getScrollY(model);

                    g.drawLine(cx,cY,cx,cY + rowHeight);
                }
            }

            if(Calendar.getLines(model) != null && (Calendar.getLines(model).length * rowHeight) > h) {
                int barWidth = 3;
                int logicHeight = Calendar.getLines(model).length * rowHeight;
                // The thumb is sized to the visible fraction: h 80 over 120 px of rows gives 53
                // px, and scrollY 40 puts it at 26, reaching the bottom.
                int barHeight = (h*h) / logicHeight;
                int barY = (Calendar.getScrollY(model) * h) / logicHeight;

                g.fillRect(0,barY,barWidth,barHeight);
            }
        } else {
            g.setColor(getForegroundColor());

            int fontHeight = getFont().getHeight();
            getFont().drawString(g,Calendar.getText(model),
                        isRightToLeft()?w + Calendar.getScrollX(model):-Calendar.getScrollX(model),
                        h >> 1,isRightToLeft(),1);
            
            if(Calendar.isFocused(model) & Calendar.isCaretVisible(model)) {
                int cursorX = getFont().substringWidth(Calendar.getText(model),
                                                Calendar.getCaretIndex(model),isRightToLeft());
                int cx = isRightToLeft()?(w - cursorX + Calendar.getScrollX(model)):(cursorX - Calendar.getScrollX(model));
                int cY = h >> 1;
                // The single-line caret spans one font height centred on the middle: a 12 px font
                // in h 30 runs from 9 to 21.
                g.drawLine(cx,cY - (fontHeight >> 1),cx,cY + (fontHeight >> 1));
            }
        }
    }
}
