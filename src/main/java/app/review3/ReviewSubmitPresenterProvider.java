/*
 * Builds a new ReviewSubmitPresenter on each get() call by resolving its eight dependencies from
 * the injection context.
 */
package app.review3;

import app.account.PurchaseView;
import i18n.Translator;
import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.magento.rest.RetailApi;
import app.session2.ScreenCallbacks;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class ReviewSubmitPresenterProvider extends ContextualBase<ReviewSubmitPresenter> {

    /**
     * Each dependency is looked up by its class in the default scope, in the order of the
     * constructor parameters. Constructing the presenter also starts its config request.
     */
    @Override
    public ReviewSubmitPresenter get() {
        return new ReviewSubmitPresenter(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
            this.context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope())
    );
    }

}
