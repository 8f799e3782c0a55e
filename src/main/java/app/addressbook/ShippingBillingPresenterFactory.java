/*
 * Creates a new ShippingBillingPresenter on each get call and fetches its five collaborators from
 * the injection context by class type key, each requested with InjectionScopeFactory.singleton().
 * They are passed in the order the presenter's constructor declares them: translator, cart
 * repository source, purchase view, view model factory and navigation handler.
 */
package app.addressbook;

import app.account.CartRepositorySource;
import app.account.PurchaseView;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import viewmodel.ViewModelComponentFactory;
import app.typekey.TypeKeys;
import checkout.NavigationHandler;
import i18n.Translator;

public final class ShippingBillingPresenterFactory extends ContextualBase<ShippingBillingPresenter> {
    @Override
    public ShippingBillingPresenter get() {
        return new ShippingBillingPresenter(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton()),
            context.get(TypeKeys.forClass(CartRepositorySource.class), InjectionScopeFactory.singleton()),
            context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.singleton()),
            context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.singleton()),
            context.get(TypeKeys.forClass(NavigationHandler.class), InjectionScopeFactory.singleton()));
    }
}
