/*
 * Creates a new WineBadgesPresenter on each get, resolving EnvironmentConfig, Translator and
 * ProductSuggestionSource from the context in the default injection scope; that constructor is
 * package-private, so this provider has to stay in app.badge.
 */
package app.badge;

import app.bridges.EnvironmentConfig;
import app.data.api.ProductSuggestionSource;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class WineBadgesPresenterProvider extends ContextualBase<WineBadgesPresenter> {

    @Override
    public WineBadgesPresenter get() {
        // Argument order matches the constructor: config, translator, then suggestion source.
        return new WineBadgesPresenter(
                context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ProductSuggestionSource.class), InjectionScopeFactory.defaultScope())
        );
    }

}
