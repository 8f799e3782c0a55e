package product.topPick;

import app.account.CartGateway;
import app.account.DataGateway;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Builds a new top-picks header on every get(); its constructor is package-private, so the
 * provider sits beside it.
 */
public final class HeaderPresenterProvider extends ContextualBase<HeaderPresenter> {

    @Override
    public HeaderPresenter get() {
        return new HeaderPresenter(
                context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(DataGateway.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
    }
}
