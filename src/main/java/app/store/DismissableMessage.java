package app.store;

import app.model4.NavigationEvent;
import storage.KeyValueStorage;

public class DismissableMessage extends RegisteredSerializable implements NavigationEvent {
    /**
     * Transient; DismissableMessageInjector must set it before consume is called.
     */
    transient KeyValueStorage store;
    private final String key;
    private boolean dismissed;

    /**
     * @param key - the key removed from the storage when dismissed
     */
    public DismissableMessage(String key) {
        this.key = key;
    }

    @Override
    public boolean isConsumed() {
        return dismissed;
    }

    @Override
    public void consume() {
        // The flag is set first, so isConsumed turns true even if removal throws.
        dismissed = true;
        store.remove(key);
    }

}
