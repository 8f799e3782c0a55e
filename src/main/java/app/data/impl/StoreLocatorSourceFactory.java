/*
 * Creates a separate StoreLocatorSource on each get() call, so the favorite-store choice persists
 * only through the injected StoreSelectionSource and not in the returned object.
 */
package app.data.impl;

import app.account.CartGateway;
import app.account.PurchaseView;
import app.account.StoreSelectionSource;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Arguments follow the constructor order: StoreSelectionSource, then CartGateway, PurchaseView and
 * Translator, all resolved from the default scope.
 */
public final class StoreLocatorSourceFactory extends ContextualBase<StoreLocatorSource> {
  @Override
  public StoreLocatorSource get() {
    return new StoreLocatorSource(context.get(TypeKeys.forClass(StoreSelectionSource.class),
      InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
  }
}
