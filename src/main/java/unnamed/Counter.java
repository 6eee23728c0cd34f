/*
 * Mutable int holder whose public value is read and written directly.
 */
package unnamed;

public final class Counter {
    public int value;
}
