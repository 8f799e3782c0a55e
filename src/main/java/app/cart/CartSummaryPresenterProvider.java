/*
 * Builds a new CartSummaryPresenter on each get() call, looking up all five constructor
 * dependencies by class key in the inherited context, within the default injection scope. Because
 * the constructor ends with initialize(), each presenter comes back with its default hidden flag
 * already written.
 */
package app.cart;

import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class CartSummaryPresenterProvider extends ContextualBase<CartSummaryPresenter> {
    @Override
    public CartSummaryPresenter get() {
        return new CartSummaryPresenter(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope())
        );
    }
}
