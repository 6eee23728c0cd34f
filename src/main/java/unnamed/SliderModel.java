/*
 * Links a list of zoom steps to a Navigator's view. The selected index is the step equal to the
 * current zoom, and setValue truncates a step to the view's integer zoom and repaints.
 */
package unnamed;

/**
 * The zoom values a slider steps through, over the view of a Navigator.
 */
public final class SliderModel {
    private final float[] values;
    private final Navigator target;

    public SliderModel(float[] values, Navigator target) {
        this.values = values;
        this.target = target;
    }

    public final float[] getValues() { return values; }
    public final Navigator getTarget() { return target; }

    public final int getSelectedIndex() {
        // Gives -1 when values is null or nothing matches. For example, a zoom of 3 with steps 1.5
        // and 2.5 gives -1.
        for(int i = 0; values != null && i < values.length; i++) {
            if(values[i] == target.getView().getZoom()) {
                return i;
            }
        }
        return -1;
    }

    public final void setValue(float value) {
        target.getView().setZoom((int) value);
        target.update();
    }
}
