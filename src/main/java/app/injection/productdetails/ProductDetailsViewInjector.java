/*
 * Supplies a product detail view with its string source, a Translator looked up by class key in
 * the default scope. No superclass injector is invoked afterwards, unlike the activity injectors.
 */
package app.injection.productdetails;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.productdetails.ProductDetailView;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductDetailsViewInjector extends MembersInjector<ProductDetailView> {
  public ProductDetailsViewInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final ProductDetailView to) {
    to.stringSource = super.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
