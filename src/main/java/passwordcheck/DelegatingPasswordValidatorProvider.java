/*
 * Provider that builds a new DelegatingPasswordValidator on each get, wrapping the PasswordChecker
 * looked up from its context under the default scope.
 */
package passwordcheck;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

public final class DelegatingPasswordValidatorProvider
        extends ContextualBase<DelegatingPasswordValidator> {
    @Override
    public DelegatingPasswordValidator get() {
        return new DelegatingPasswordValidator(context.get(TypeKeys.forClass(PasswordChecker.class), injection.InjectionScopeFactory.defaultScope()));
    }
}
