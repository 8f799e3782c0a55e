/*
 * Builds a new FeatureToggleImpl on every get call, with the Validator resolved from the context.
 */
package app.features;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import validation.Validator;

public final class FeatureToggleProvider extends ContextualBase<FeatureToggleImpl> {
    @Override
    public FeatureToggleImpl get() {
        return new FeatureToggleImpl(context.get(TypeKeys.forClass(Validator.class), InjectionScopeFactory.create()));
    }
}
