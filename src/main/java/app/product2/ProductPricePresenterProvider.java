/*
 * Builds a new ProductPricePresenter on each get, resolving its five dependencies from the
 * inherited context by class key in the default scope.
 */
package app.product2;

import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.Account;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductPricePresenterProvider extends ContextualBase<ProductPricePresenter> {
  @Override
  public ProductPricePresenter get() {
    // The lookups follow the constructor's parameter order: Account, CartService, PurchaseView,
    // ValueFormatter, Translator.
    return new ProductPricePresenter(
      context.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope())
    );
  }
}
