package passwordcheck;

import crypto.HashAlgorithm;
import crypto.HashUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class HashedPasswordChecker implements PasswordChecker {

    // PBKDF2 rounds. HmacSHA1 is the PBKDF2 that every Android version from the app's minimum has.
    private static final int ITERATIONS = 100000;

    // "salt:hash", both hex.
    protected abstract String getExpectedHash();

    // Stretches the SHA-256 hex digest of the input with PBKDF2 under the salt and compares the
    // result with the expected hex hash. The digest, not the password, goes in, so that the hash
    // could be made from a digest without its password.
    @Override
    public boolean matches(String password) {
        String[] expected = getExpectedHash().split(":");
        PBEKeySpec spec = new PBEKeySpec(HashUtils.hash(HashAlgorithm.SHA256, password).toCharArray(),
                expected[0].getBytes(StandardCharsets.UTF_8), ITERATIONS, 160);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return String.format("%040x", new BigInteger(1, hash)).equals(expected[1]);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot derive with PBKDF2", e);
        }
    }
}
