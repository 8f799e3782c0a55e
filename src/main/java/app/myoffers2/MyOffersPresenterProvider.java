/*
 * Supplies MyOffersPresenter instances from the injection context, resolving each constructor
 * dependency by its class key in the default injection scope. Argument order follows the
 * constructor's parameter list, one lookup per parameter.
 */
package app.myoffers2;

import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.account.SessionService;
import app.analytics3.CheckoutTracker;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import payment.PaymentSettings;
import app.privacy.PrivacyPreferences;
import viewmodel.ViewModelComponentFactory;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import app.ui2.Session;
import i18n.Translator;

public final class MyOffersPresenterProvider extends ContextualBase<MyOffersPresenter> {
    @Override
    public MyOffersPresenter get() {
        // Nothing is cached here: every get call yields a new presenter that builds its own
        // sections and, on its first activation, its own subscriptions.
        return new MyOffersPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Session.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()));
    }
}
