/*
 * Builds a ReviewsPresenter by resolving each of its eight dependencies from the injection
 * context.
 */
package app.review3;

import app.data.api.StringConsumer;
import app.lazy.ContextualBase;
import app.account.CheckoutCoordinator;
import app.account.SessionService;
import app.account.StringMapper;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.OrderRepository;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class ReviewsPresenterProvider extends ContextualBase<ReviewsPresenter> {
    @Override
    public ReviewsPresenter get() {
        // Each lookup is keyed by the dependency's class and gets its own fresh scope from
        // InjectionScopeFactory.create(). The arguments follow the constructor's order:
        // translator, view model factory, string mapper, session, screen callbacks, checkout
        // coordinator, order repository, string consumer.
        return new ReviewsPresenter(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(CheckoutCoordinator.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(OrderRepository.class), InjectionScopeFactory.create()), context.get(TypeKeys.forClass(StringConsumer.class), InjectionScopeFactory.create()));
    }
}
