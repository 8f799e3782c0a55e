/*
 * Creates a new AddressFormScreen on each get(), looking up each of its seven constructor
 * dependencies from the context by class key in the injection scope.
 */
package app.addressbook;

import app.account.PurchaseView;
import app.account.CartRepositorySource;
import app.analytics3.CheckoutTracker;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.store.StoreCatalog;
import app.typekey.TypeKeys;
import checkout.NavigationHandler;
import i18n.Translator;
import passwordcheck.CheckFactory;

public final class AddressFormScreenProvider extends ContextualBase<AddressFormScreen> {

    @Override
    public AddressFormScreen get() {
        // The arguments follow the constructor's parameter order; PurchaseView comes after
        // CartRepositorySource, not right after StoreCatalog.
        return new AddressFormScreen(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(StoreCatalog.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(NavigationHandler.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CartRepositorySource.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.scope()));
    }
}
