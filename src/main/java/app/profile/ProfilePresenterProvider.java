/*
 * Builds a fresh ProfilePresenter on every get call and resolves its four dependencies from
 * context in the default injection scope. The argument order must match the constructor: product
 * source, translator, notifier, then session service.
 */
package app.profile;

import app.account.SessionService;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.Notifier;
import app.ui2.ProductSource;
import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Provider that returns a new {@link ProfilePresenter}.
 */
public final class ProfilePresenterProvider extends ContextualBase<ProfilePresenter> {
    @Override
    public ProfilePresenter get() {
        return new ProfilePresenter(
                context.get(TypeKeys.forClass(ProductSource.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope())
        );
    }
}
