package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.account.OfferService;
import i18n.Translator;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Fills ProductDate's translator and OfferService fields.
 */
public final class ProductDateInjector extends b_2<ProductDate> {
  public ProductDateInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(ProductDate productDate) {
    productDate.service = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    productDate.dateHelper = this.scope.j(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.create());
  }
}
