/*
 * A callback that receives an Event. TaskSubmitter implements it to start its request.
 */
package unnamed;

public interface Listener {
    void onEvent(Event event);
}
