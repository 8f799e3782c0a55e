/*
 * Builds a new AddressBookPresenter on each get call. It looks up the translator, cart repository
 * source, view-model component factory and purchase view from the context in the default injection
 * scope. The lookups run in constructor-argument order, and the constructor's configure call
 * finishes before get returns.
 */
package app.addressbook;

import app.account.CartRepositorySource;
import app.account.PurchaseView;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import viewmodel.ViewModelComponentFactory;

public final class AddressBookPresenterProvider
    extends ContextualBase<AddressBookPresenter>
{
    @Override
    public AddressBookPresenter get() {
        return new AddressBookPresenter(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CartRepositorySource.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope())
        );
    }
}
