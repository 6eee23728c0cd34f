package unnamed;

/**
 * A focusable component that a tap activates.
 */
public abstract class Control extends Component {
    public Control() {
        setFocusable(true);
    }

    public void handleEvent(int type, int x, int y, int z) {
        if(type == 6) {
            activate();
        }
    }
}
