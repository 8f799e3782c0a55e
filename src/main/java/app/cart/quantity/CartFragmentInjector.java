package app.cart.quantity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

/**
 * Only stringSource is set, from the Translator type key in the default scope.
 */
public final class CartFragmentInjector extends b_2<AddToCartQuantityController> {
  public CartFragmentInjector(f_2 scope) { super(scope); }

  @Override public void inject(AddToCartQuantityController instance) {
    instance.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
