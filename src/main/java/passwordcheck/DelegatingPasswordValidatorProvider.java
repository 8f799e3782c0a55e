package passwordcheck;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

public final class DelegatingPasswordValidatorProvider
        extends ContextualBase<DelegatingPasswordValidator> {
    @Override
    public DelegatingPasswordValidator get() {
        return new DelegatingPasswordValidator(context.j(TypeKeys.forClass(PasswordChecker.class), injection.InjectionScopeFactory.defaultScope()));
    }
}
