package app.store;

import app.model4.NavigationEvent;

/**
 * Hides in memory only; unlike DismissableMessage, dismiss touches no storage.
 */
public class Dismissal implements NavigationEvent {
    private boolean dismissed;

    public Dismissal() {
    }

    @Override
    public boolean isVisible() {
        return !dismissed;
    }

    @Override
    public void dismiss() {
        // Once dismissed there is no way back; isVisible stays false.
        dismissed = true;
    }

}
