/*
 * Accepts a password exactly when the wrapped PasswordChecker matches it, adding no rules of its
 * own.
 */
package passwordcheck;

public class DelegatingPasswordValidator implements PasswordValidator {

    private final PasswordChecker checker;

    public DelegatingPasswordValidator(PasswordChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean accepts(String password) {
        return checker.matches(password);
    }
}
