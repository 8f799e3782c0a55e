package passwordcheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The kiosk's admin password check: the input's SHA-256 hex digest, stretched by salted PBKDF2, against the held hash. */
public class HashedPasswordCheckerTest {

    // "abc"'s digest under its salt.
    private final PasswordChecker checker = new HashedPasswordChecker() {
        @Override
        protected String getExpectedHash() {
            return "4276278079d2aebe83a0fe4d46b580d1:fc9cd2d5844bd714c3c34e03de9440ea1ffd05c0";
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
