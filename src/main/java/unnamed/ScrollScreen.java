/*
 * Hosts a SliderPanel over a SliderModel and turns slider steps into model values. The slider
 * calls selectPrevious or selectNext, which clamp the selected index and write that entry of the
 * value array back with setValue. Layout and pointer drags refresh the target and reapply the
 * current index.
 */
package unnamed;

public final class ScrollScreen extends Screen {
    private SliderPanel slider;
    private SliderModel model;

    public ScrollScreen(SliderModel model) {
        setModel(model);

        slider = new SliderPanel(this);
        add(slider);

        setAlignment(2);
    }

    final void setModel(SliderModel model) {
        this.model = model;
    }

    final SliderModel getModel() {
        return model;
    }

    public final boolean hitTest(int x, int y) {

        // Children are tested from last to first, with x mirrored in right-to-left layout.
        for(int i = getChildCount()-1;i >= 0;i--) {
            Component child = getChild(i);
            if(!child.isVisible()) {
                continue;
            }

            if(child.getHitArea().contains(isRightToLeft()?getWidth()-x:x, y)) {
                return true;
            }
        }

        return false;
    }

    public final void handleMessage(int type, Object o) {
        if(8 == type) {
            Rect bounds = getBounds();
            int x = bounds.getX(), y = bounds.getY();
            int fontHeight = getFont().getHeight();
            Size sliderSize = slider.getPreferredSize();

            // The slider sits a third of a font height in and one and a half font heights down, so
            // a 12 px font places it at (x+4, y+18).
            slider.setBounds(new Cursor(x + fontHeight / 3, y + ((fontHeight * 3) >> 1)), sliderSize);
            refreshSelection();
        }
    }

    public final void onPointerDrag(double x, double y, float z) {
        refreshSelection();
    }

    private void refreshSelection() {
        if(getModel().getTarget() == null) {
            return;
        }

        getModel().getTarget().update();
        selectIndex(getModel().getSelectedIndex());
    }

    private void selectIndex(int index) {
        float[] valueSet = getModel().getValues();
        // An index of -1 means nothing is selected, and the model value is left alone.
        if(valueSet == null || valueSet.length <= 0 || index <= -1) {
            return;
        }

        getModel().setValue(valueSet[index]);
    }

    static void selectPrevious(ScrollScreen scroll) {
        float[] valueSet = scroll.getModel().getValues();
        if(valueSet == null || valueSet.length <= 0) {
            return;
        }

        // The index is clamped at 0, so both index 0 and index -1 select the first value.
        scroll.selectIndex(Math.max(0,scroll.getModel().getSelectedIndex()-1));
    }

    static void selectNext(ScrollScreen scroll) {
        float[] valueSet = scroll.getModel().getValues();
        if(valueSet == null || valueSet.length <= 0) {
            return;
        }

        int index = scroll.getModel().getSelectedIndex();
        // The index is clamped at the last entry: with 5 values index 4 stays 4, and -1 moves to
        // 0.
        scroll.selectIndex(Math.min(valueSet.length-1,++index));
    }
}
