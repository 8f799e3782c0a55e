package account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.LinkStore;
import storage.KeyValueStorage;

/**
 * The linked loyalty card ids, kept in the app's key-value storage as one comma-separated value,
 * and the one id kept aside (a card added before sign-in) until it is linked.
 */
public class StoredLinkStore implements LinkStore {

    private final KeyValueStorage storage;

    public StoredLinkStore(KeyValueStorage storage) {
        this.storage = storage;
    }

    @Override
    public List<String> getIds() {
        String joined = storage.getString("inspire_card_linked_ids", null);
        // Null, not an empty list, when nothing was saved, so callers read the store again.
        return joined == null ? null : new ArrayList<>(Arrays.asList(joined.isEmpty() ? new String[0] : joined.split(",")));
    }

    @Override
    public void saveIds(List<String> ids) {
        storage.putString("inspire_card_linked_ids", ids == null ? null : String.join(",", ids));
    }

    @Override
    public String getStoredId() {
        return storage.getString("inspire_card_stored_id", null);
    }

    @Override
    public void clear() {
        storage.remove("inspire_card_stored_id");
    }
}
