/*
 * Sets a ProductDate's transient service to the Translator and its dateHelper to the OfferService,
 * each fetched by class key from the scope with a fresh injection scope.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.account.OfferService;
import i18n.Translator;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class ProductDateInjector extends MembersInjector<ProductDate> {
  public ProductDateInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(ProductDate productDate) {
    productDate.service = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    productDate.dateHelper = this.scope.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.create());
  }
}
