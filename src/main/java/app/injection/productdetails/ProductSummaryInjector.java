package app.injection.productdetails;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductSummaryInjector extends b_2<ProductAvailabilityView2> {
  public ProductSummaryInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Targets ProductAvailabilityView2; only stringSource is set, from the Translator key.
   */
  @Override
  public void inject(final ProductAvailabilityView2 to) {
    to.stringSource = super.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
