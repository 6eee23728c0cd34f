package unnamed;

import org.minix.Midlet;

/**
 * Asks for an input and checks it against the expected one when its OK link is pressed.
 */
public final class Presenter extends Screen {
    private final Calendar input = new Calendar();
    private final int flags;

    public Presenter(String prompt, String expected, int flags) {
        this.flags = flags;
        add(new Link(prompt, null));
        input.setLayouts(Midlet.instance.getLayouts());
        add(input);
        Anchor ok = new Anchor("OK", null);
        ok.setListener(new ResultListener(this));
        ok.setTarget(expected);
        add(ok);
    }

    static String getInput(Presenter presenter) {
        return presenter.input.getText();
    }

    static int getFlags(Presenter presenter) {
        return presenter.flags;
    }
}
