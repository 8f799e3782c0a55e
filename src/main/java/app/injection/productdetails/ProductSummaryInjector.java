/*
 * A second injector for the availability view type. Unlike ProductAvailabilityViewInjector it
 * fills the string source field with a Translator from the default scope, and it delegates to no
 * superclass injector.
 */
package app.injection.productdetails;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductSummaryInjector extends MembersInjector<ProductAvailabilityView> {
  public ProductSummaryInjector(final Scope scope) {
    super(scope);
  }

  /**
   * Targets this package's ProductAvailabilityView; only stringSource is set, from the Translator key.
   */
  @Override
  public void inject(final ProductAvailabilityView to) {
    to.stringSource = super.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
