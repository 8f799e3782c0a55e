/*
 * Tells whether a given password matches what the implementation expects.
 */
package passwordcheck;

public interface PasswordChecker {

    boolean matches(String password);
}
