package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs text with an HMAC of the given digest, for the request signature headers.
 */
public class HmacSigner {

    public byte[] sign(byte[] key, String data, HashAlgorithm algorithm) {
        String macName = "Hmac" + algorithm.name();
        try {
            Mac mac = Mac.getInstance(macName);
            mac.init(new SecretKeySpec(key, macName));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot sign with " + macName, e);
        }
    }
}
