/*
 * Maps skin names to actions in a Hashtable. A later put under the same name replaces the earlier
 * action.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The skin: skin actions by name.
 */
public final class Loader {
    private final Hashtable actions = new Hashtable();

    public final void put(String name, Action action) {
        actions.put(name, action);
    }

    public final Action getAction(String name) {
        return (Action) actions.get(name);
    }

    /**
     * Unknown names give NoAction, so callers can paint the result without a null check.
     */
    public final Action loadAction(String name) {
        Action action = getAction(name);
        return action == null ? NoAction.INSTANCE : action;
    }
}
