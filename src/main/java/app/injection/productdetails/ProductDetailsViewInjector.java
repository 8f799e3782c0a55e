package app.injection.productdetails;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.productdetails.ProductDetailsView;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductDetailsViewInjector extends b_2<ProductDetailsView> {
  public ProductDetailsViewInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Only stringSource is set, from the Translator key in the default scope. No superclass step
   * follows.
   */
  @Override
  public void inject(final ProductDetailsView to) {
    to.stringSource = super.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
