/*
 * A component holding a fixed View. update only repaints, so a zoom change made on the view
 * appears at the next paint.
 */
package unnamed;

public class Navigator extends Component {
    private final View view;

    public Navigator(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    public final void update() {
        repaint();
    }
}
