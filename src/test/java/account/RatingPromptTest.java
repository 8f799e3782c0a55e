/*
 * Checks RatingPrompt against two reflective proxies: a storage whose put calls write to a HashMap
 * and whose other calls read from it, and a device info that answers every call with a fixed
 * version name. Constructing a prompt is itself the upgrade step under test, because the map is
 * inspected right after construction. The purchase test reads the show flag by subscribing and
 * keeping the value delivered during the subscription.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.DeviceInfoProvider;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import storage.KeyValueStorage;

/** The rating prompt: counters survive a patch upgrade, reset on a major.minor one; a purchase asks. */
public class RatingPromptTest {
    /**
     * JUnit makes one instance per test, so each test gets its own map. Prompts built one after
     * another share it, so a later prompt sees what an earlier one wrote.
     */
    private final Map<String, Object> prefs = new HashMap<>();

    private RatingPrompt prompt(String versionName) {
        KeyValueStorage storage = (KeyValueStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{KeyValueStorage.class}, (p, m, a) -> {
                    // Any put method stores argument 1 under key argument 0. Every other call is
                    // treated as a getter whose optional second argument is the default, so
                    // getBoolean("app_rating_done", false) on an empty map gives false.
                    if (m.getName().startsWith("put")) {
                        prefs.put((String) a[0], a[1]);
                        return null;
                    }
                    return prefs.getOrDefault((String) a[0], a.length > 1 ? a[1] : null);
                });
        DeviceInfoProvider device = (DeviceInfoProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceInfoProvider.class}, (p, m, a) -> versionName);
        return new RatingPrompt(storage, device);
    }

    private static boolean shows(RatingPrompt prompt) {
        AtomicReference<Boolean> last = new AtomicReference<>();
        // Relies on the current value arriving synchronously inside subscribeOn, before get reads
        // it.
        prompt.observeShouldShowRating().subscribeOn((subscription, value) -> last.set(value));
        return last.get();
    }

    @Test
    public void patchUpgradeKeepsCountersAndMinorUpgradeResetsThem() {
        prefs.put("version_name", "2.3.1");
        prefs.put("app_rating_done", true);
        // 2.3.1 to 2.3.5 changes only the patch part, so the done flag stays true.
        prompt("2.3.5");
        assertEquals(true, prefs.get("app_rating_done"));
        // The minor part goes from 3 to 4, so the flag resets and the new version name is stored.
        prompt("2.4.0");
        assertEquals(false, prefs.get("app_rating_done"));
        assertEquals("2.4.0", prefs.get("version_name"));
    }

    @Test
    public void purchaseAsksForRatingUntilDone() {
        RatingPrompt prompt = prompt("1.0.0");
        assertFalse(shows(prompt));
        prompt.recordPurchase();
        assertTrue(shows(prompt));
        prompt.markRatingDone();
        assertFalse(shows(prompt));
    }
}
