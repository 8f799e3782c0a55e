/*
 * Supplies extra request headers to the AuthorizedRequestInterceptor base, which receives the
 * SessionService through the constructor. When the session has a config with a token, the map
 * holds a single "JWT" entry with that token. Otherwise the map is empty.
 */
package app.magento.rest;

import app.account.SessionService;
import app.model.JwtTokenBase;

import java.util.HashMap;
import java.util.Map;

import inject.Injectable;

@Injectable
public class JwtHeaderProvider extends AuthorizedRequestInterceptor {
    public JwtHeaderProvider(SessionService sessionManager) {
        super(sessionManager);
    }

    @Override
    protected Map<String, String> getExtraHeaders() {
        Map<String, String> headers = new HashMap<>();
        JwtTokenBase config = sessionManager.getConfig();
        if (config != null && config.getToken() != null) {
            headers.put("JWT", config.getToken());
        }
        return headers;
    }
}
