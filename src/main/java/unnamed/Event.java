package unnamed;

/**
 * An activation: the value it carries and the result a listener gives it.
 */
public class Event {
    private final Object value;
    private Object result;

    public Event(Object value) {
        this.value = value;
    }

    public final Object getValue() { return value; }
    public final Object getResult() { return result; }

    public final void setResult(Object result) {
        this.result = result;
    }
}
