/*
 * Pairs the text a Select shows with its value. The factory argument is not stored.
 */
package unnamed;

/**
 * An entry of a Select.
 */
public final class Option {
    private final String text;
    private final String value;

    public Option(Factory factory, String text, String value) {
        this.text = text;
        this.value = value;
    }

    public final String getText() { return text; }
    public final String getValue() { return value; }
}
