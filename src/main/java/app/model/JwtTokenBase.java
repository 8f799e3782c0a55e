/*
 * Decodes the claims section of the token returned by getToken and copies two claims into the
 * subclass instance. The payload is the second dot-separated segment, padded to a valid Base64
 * length, decoded, and parsed as UTF-8 JSON by Parser.
 */
package app.model;

import app.json.Parser;
import app.response.ResponseObject;
import app.util2.Base64CodecImpl;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public abstract class JwtTokenBase implements Serializable {

    private String padBase64(String base64) {
        StringBuilder padded = new StringBuilder(base64);
        // Appends '=' until the length is a multiple of 4; e.g. a 10-character segment gets two.
        while (padded.length() % 4 != 0) {
            padded.append("=");
        }
        return padded.toString();
    }

    private ResponseObject decodeClaims() {
        String payloadStr = toUtf8(getPayloadBytes());
        return new Parser(payloadStr).getObject();
    }

    private byte[] getPayloadBytes() {
        String payload = getToken().split("\\.")[1];
        return new Base64CodecImpl().decode(padBase64(payload));
    }

    private String toUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void applyClaims() {
        ResponseObject claims = decodeClaims();
        // Works only when this is a UserAuthenticationData; otherwise the cast throws
        // ClassCastException.
        UserAuthenticationData that = (UserAuthenticationData) this;
        that.clientId = Integer.toString(claims.getInt("id_client_saq"));
        that.email = claims.getText("email");
    }

    public abstract String getIssuer();

    public abstract String getToken();

    public abstract String getAudience();

    public abstract String getExpiresAt();

    public abstract String getRefreshToken();

    public abstract String getScope();
}
