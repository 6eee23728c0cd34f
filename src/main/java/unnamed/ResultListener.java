/*
 * Stores on the event whether the owner's Codec-encoded input equals the event value and re-fires
 * the event through the owner. It then hides the owner when its flags have 0x20 set and the 1 bit
 * clear.
 */
package unnamed;

final class ResultListener implements Listener {
    private final Presenter owner;

    ResultListener(Presenter owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        boolean result = Codec.encode(Presenter.getInput(owner)).equals(event.getValue());
        event.setResult(new Boolean(result));

        owner.fireEvent(event);

        if((Presenter.getFlags(owner) & 0x20) > 0 && (Presenter.getFlags(owner) & 1) == 0) {
            owner.setVisible(false);
        }
    }

}
