/*
 * Holder for a key-event method whose body does nothing with the event.
 */
package app.ui3;

import android.view.KeyEvent;

public class KeyEventHandler {
    public KeyEventHandler() {
    }

    public void handleKeyEvent(final KeyEvent keyEvent) {
    }
}
