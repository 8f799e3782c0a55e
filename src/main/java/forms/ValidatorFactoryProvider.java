/*
 * Builds a new ValidatorFactory on each get, passing it the Translator resolved from the context.
 */
package forms;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ValidatorFactoryProvider extends ContextualBase<ValidatorFactory> {
    @Override
    public ValidatorFactory get() {
        return new ValidatorFactory(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()));
    }
}
