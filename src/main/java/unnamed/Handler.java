package unnamed;

/**
 * A container that takes the focus when it is activated.
 */
public class Handler extends Screen {
    public void activate() {
        requestFocus();
    }
}
