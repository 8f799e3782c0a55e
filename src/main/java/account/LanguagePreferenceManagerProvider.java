/*
 * Builds a new LanguagePreferenceManager on every get() call from four services resolved in the
 * default scope.
 */
package account;

import app.account.ProductViewData;
import app.account.SessionService;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import i18n.Translator;

import storage.KeyValueStorage;

import injection.InjectionScopeFactory;

public final class LanguagePreferenceManagerProvider extends ContextualBase<LanguagePreferenceManager> {

    @Override
    public LanguagePreferenceManager get() {
        // Each instance created here seeds the stored language and registers its own session
        // subscriptions in its constructor.
        return new LanguagePreferenceManager(this.context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(ProductViewData.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()));
    }
}
