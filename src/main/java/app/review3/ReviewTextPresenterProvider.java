/*
 * Creates a new ReviewTextPresenter on each get() call. It takes the account, translator, offer
 * service, date-formatter factory, checkout coordinator and screen callbacks from the context by
 * class key in the default injection scope.
 */
package app.review3;

import app.account.CheckoutCoordinator;
import app.account.OfferService;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.Account;
import i18n.Translator;
import scratch.DateFormatterFactory;

public final class ReviewTextPresenterProvider extends ContextualBase<ReviewTextPresenter> {
    @Override
    public ReviewTextPresenter get() {
        // The arguments follow the constructor's parameter order; because every parameter type
        // differs, a wrong order does not compile.
        return new ReviewTextPresenter(context.get(TypeKeys.forClass(Account.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Translator.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(OfferService.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(DateFormatterFactory.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CheckoutCoordinator.class),InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ScreenCallbacks.class),InjectionScopeFactory.defaultScope()));
    }
}
