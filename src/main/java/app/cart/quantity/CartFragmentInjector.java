/*
 * Injects an AddToCartQuantityController by setting stringSource to the Translator resolved from
 * the scope under InjectionScopeFactory's default scope.
 */
package app.cart.quantity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class CartFragmentInjector extends MembersInjector<AddToCartQuantityController> {
  public CartFragmentInjector(Scope scope) { super(scope); }

  @Override public void inject(AddToCartQuantityController instance) {
    instance.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
