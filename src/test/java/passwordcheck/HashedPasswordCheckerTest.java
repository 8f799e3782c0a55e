package passwordcheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The kiosk's admin password check: the SHA-256 hex digest of the input against the held hash. */
public class HashedPasswordCheckerTest {

    // SHA-256 of "abc", the standard test vector.
    private final PasswordChecker checker = new HashedPasswordChecker() {
        @Override
        protected String getExpectedHash() {
            return "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        }
    };

    @Test
    public void onlyThePasswordWithTheHeldDigestMatches() {
        assertTrue(checker.matches("abc"));
        assertFalse(checker.matches("abd"));
        assertFalse(checker.matches("ABC"));
        assertFalse(checker.matches(""));
    }
}
