/*
 * Decides whether a given password string is accepted.
 */
package passwordcheck;

public interface PasswordValidator {

    boolean accepts(String password);
}
