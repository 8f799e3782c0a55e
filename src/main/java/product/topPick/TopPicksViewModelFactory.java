/*
 * Creates a new TopPicksViewModel on each get call, resolving its six services from the context
 * field by class key within the current injection scope.
 */
package product.topPick;

import app.account.CartGateway;
import app.account.DataGateway;
import app.account.OfferService;
import app.session2.ScreenCallbacks;
import app.task.Dispatcher;
import app.typekey.TypeKeys;
import i18n.Translator;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;

public final class TopPicksViewModelFactory extends ContextualBase<TopPicksViewModel> {
    @Override
    public TopPicksViewModel get() {
        // The arguments follow the constructor's order, with DataGateway before CartGateway, which
        // is the reverse of the order HeaderPresenter's constructor takes them in.
        return new TopPicksViewModel(
                context.get(TypeKeys.forClass(DataGateway.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.getScope())
        );
    }
}
