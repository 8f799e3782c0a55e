package app.store;

import app.model4.NavigationEvent;

/**
 * Hides in memory only; unlike DismissableMessage, consume touches no storage.
 */
public class Dismissal implements NavigationEvent {
    private boolean dismissed;

    public Dismissal() {
    }

    @Override
    public boolean isConsumed() {
        return dismissed;
    }

    @Override
    public void consume() {
        // Once consumed there is no way back; isConsumed stays true.
        dismissed = true;
    }

}
