/*
 * Builds the provider from an environment whose only setting is the token, then checks two paths:
 * intercept hands the headers to the callback it is given, and buildAuthHeaders returns them
 * directly.
 */
package app.magento.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bridges.EnvironmentConfig;
import config.AppEnvironment;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Token-authenticated REST calls carry the "bearerToken" setting as their Authorization header. */
public class TokenAuthProviderTest {

    private static TokenAuthProvider providerWithToken(String token) {
        return new TokenAuthProvider(new EnvironmentConfig(
                new AppEnvironment(Collections.singletonMap("bearerToken", token))));
    }

    @Test
    public void interceptHandsOnTheConfiguredTokenVerbatim() {
        Map<String, String> received = new HashMap<>();
        // The callback copies whatever headers intercept emits into received, so the assertion
        // sees the exact map.
        providerWithToken("Bearer abc123").intercept("GET", Collections.<String, Object>emptyMap(), received::putAll);

        // The value is passed on as is, prefix included; the provider adds no scheme of its own.
        assertEquals(Collections.singletonMap("Authorization", "Bearer abc123"), received);
    }

    @Test
    public void anEmptyTokenSendsNoHeader() {
        // An empty token leaves the map empty instead of adding an empty Authorization value.
        assertTrue(providerWithToken("").buildAuthHeaders().isEmpty());
    }
}
