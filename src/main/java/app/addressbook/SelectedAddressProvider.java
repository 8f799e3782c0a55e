/*
 * Creates a new SelectedAddressPresenter on each get call, passing it four collaborators resolved
 * from the context.
 */
package app.addressbook;

import app.account.CartRepositorySource;
import app.account.PurchaseView;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import checkout.NavigationHandler;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class SelectedAddressProvider extends ContextualBase<SelectedAddressPresenter> {
    @Override
    public SelectedAddressPresenter get() {
        // Each dependency is looked up by its class key in the default injection scope, in
        // constructor order.
        return new SelectedAddressPresenter(this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(CartRepositorySource.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(NavigationHandler.class), InjectionScopeFactory.defaultScope()));
    }
}
