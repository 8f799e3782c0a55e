package validation;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.KioskView;

/**
 * Creates a new ValidatorImpl on every get call, resolving its KioskView from the context under
 * the KioskView type key with a freshly created injection scope.
 */
public final class ValidatorProvider extends ContextualBase<ValidatorImpl> {

    @Override
    public ValidatorImpl get() {
        return new ValidatorImpl(context.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.create()));
    }
}
