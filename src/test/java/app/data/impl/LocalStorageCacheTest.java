/*
 * Builds the cache on an app settings store backed by an in-memory map and checks the notification
 * flag. It covers reads, writes, an observer, a second instance reading the stored value, and
 * per-key flags that null removes. The storage proxy sends contains, remove and every put method
 * to the map. Any other call gets the stored value or the given default, so the settings persist
 * without a device.
 */
package app.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.AppSettingsStore;
import app.ui2.Preferences;
import i18n.Translator;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import storage.KeyValueStorage;

public class LocalStorageCacheTest {
    /**
     * Shared by every instance preferences() makes, which lets a new one read what an earlier one
     * wrote.
     */
    private final Map<String, Object> saved = new HashMap<>();

    private final KeyValueStorage storage = (KeyValueStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{KeyValueStorage.class}, (p, m, a) -> {
                // Dispatch is by method name only, so every overload of a name behaves the same.
                switch (m.getName()) {
                    case "contains": return saved.containsKey(a[0]);
                    case "remove": saved.remove(a[0]); return null;
                    default:
                        if (m.getName().startsWith("put")) {
                            saved.put((String) a[0], a[1]);
                            return null;
                        }
                        // Any other method is treated as a getter whose second argument is the
                        // default, returned when the key is absent.
                        return saved.getOrDefault(a[0], a[1]);
                }
            });

    private Preferences preferences() {
        Translator translator = (Translator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Translator.class}, (p, m, a) -> "fr");
        AppSettingsStore settings = new AppSettingsStore(storage, translator);
        return new LocalStorageCache(settings, settings, "/cache");
    }

    @Test
    public void notificationSettingIsStoredAndObserved() {
        Preferences preferences = preferences();
        assertFalse(preferences.isEnabled());
        Object[] seen = new Object[1];
        // The subscriber is expected to get the current value at once, before any change.
        preferences.observeEnabled().subscribeOn((subscription, value) -> seen[0] = value);
        assertEquals(false, seen[0]);

        preferences.setEnabled(true);
        assertTrue(preferences.isEnabled());
        assertEquals(true, seen[0]);
        // A new start reads the stored choice back.
        assertTrue(preferences().isEnabled());

        preferences.putFlag("promo-1", false);
        assertEquals(false, saved.get("promo-1"));
        // Putting null deletes the key instead of storing null.
        preferences.putFlag("promo-1", null);
        assertFalse(saved.containsKey("promo-1"));
        preferences.putFlag("promo-2", true);
        // removeFlag deletes a key that was set to true.
        preferences.removeFlag("promo-2");
        assertFalse(saved.containsKey("promo-2"));
    }
}
