/*
 * Tests a session check built on proxies. The session's getToken gives the token field, storage
 * gives the stored preference or the call's default, and the clock always answers the fixed now.
 * login() stores the refresh token TTL as ISO-8601 duration text and the last login as a time
 * given milliseconds before now.
 */
package account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.CheckoutRules;
import app.account.SessionService;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import storage.KeyValueStorage;

/** The session counts as active while the refresh token's TTL, from the last login, has more than ten minutes left. */
public class JwtValidityServiceTest {
    private static final long HOUR = 3600_000L;
    private final Date now = new Date(1_700_000_000_000L);
    private final Map<String, Object> prefs = new HashMap<>();
    private String token = "customer-id";

    private JwtValidityService service() {
        SessionService session = (SessionService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SessionService.class}, (p, m, a) -> m.getName().equals("getToken") ? token : null);
        KeyValueStorage storage = (KeyValueStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{KeyValueStorage.class}, (p, m, a) -> prefs.getOrDefault((String) a[0], a.length > 1 ? a[1] : null));
        CheckoutRules clock = (CheckoutRules) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CheckoutRules.class}, (p, m, a) -> now);
        return new JwtValidityService(session, storage, clock);
    }

    private void login(String ttl, long millisAgo) {
        prefs.put("JWTValidityServiceImpl_refresh_token_ttl", ttl);
        prefs.put("JWTValidityServiceImpl_last_successful_login_even", now.getTime() - millisAgo);
    }

    @Test
    public void activeUntilTenMinutesBeforeTheTokenExpires() {
        // One hour into a 24-hour TTL leaves 23 hours.
        login("PT24H", HOUR);
        assertTrue(service().isActive());
        // Lower-case pt24h is read as well; a login 23 h 49 min ago leaves 11 minutes, just over
        // ten.
        login("pt24h", 23 * HOUR + 49 * 60_000L);
        assertTrue(service().isActive());
        // Five minutes left: the token must be refreshed.
        login("PT24H", 24 * HOUR - 300_000L);
        assertFalse(service().isActive());
        login("PT24H", 25 * HOUR);
        assertFalse(service().isActive());
    }

    @Test
    public void inactiveWithoutTokenTtlOrLogin() {
        // 24H without the PT prefix gives no usable TTL, so the session is inactive.
        login("24H", HOUR);
        assertFalse(service().isActive());
        login("PT24H", HOUR);
        // A stored login time of 0 counts as no login.
        prefs.put("JWTValidityServiceImpl_last_successful_login_even", 0L);
        assertFalse(service().isActive());
        login("PT24H", HOUR);
        // Without a customer token the session is inactive, whatever times are stored.
        token = null;
        assertFalse(service().isActive());
    }
}
