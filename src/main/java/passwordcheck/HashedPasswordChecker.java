package passwordcheck;

import crypto.HashAlgorithm;
import crypto.HashUtils;

public abstract class HashedPasswordChecker implements PasswordChecker {

    protected abstract String getExpectedHash();

    // Compares the SHA-256 digest of the input with the expected hex hash.
    @Override
    public boolean matches(String password) {
        String hash = HashUtils.hash(HashAlgorithm.SHA256, password);
        return hash.equals(getExpectedHash());
    }
}
