/*
 * Builds a StoreSearchViewModel by resolving each of its four dependencies from the injection
 * context by class key in the default scope.
 */
package app.storesearch;

import app.account.CartGateway;
import app.account.GeocodingProvider;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class StoreSearchViewModelProvider extends ContextualBase<StoreSearchViewModel> {
  /**
   * Creates a new instance on every call. The arguments follow the constructor's order:
   * translator, geocoding provider, cart gateway and component factory.
   */
  @Override
  public StoreSearchViewModel get() {
    return new StoreSearchViewModel(
        context.get(TypeKeys.forClass(Translator.class),
          InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(GeocodingProvider.class),
          InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CartGateway.class),
          InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ViewModelComponentFactory.class),
          InjectionScopeFactory.defaultScope())
    );
  }
}
