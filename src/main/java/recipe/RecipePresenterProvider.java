/*
 * Builds a RecipePresenter by looking up each of its five constructor dependencies in the
 * injection context under its class key and the default scope, in constructor order.
 */
package recipe;

import app.account.StringMapper;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.RetailApi;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class RecipePresenterProvider extends ContextualBase<RecipePresenter> {
    @Override
    public RecipePresenter get() {
        // A new presenter is created on every get() call.
        return new RecipePresenter(this.context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()));
    }
}
