/*
 * Fills the two dependency fields of an add-to-cart button view from the given scope: a Translator
 * as its string source and a LimitationChecker as its functionality helper, each looked up by
 * class key in the default scope.
 */
package app.injection.productdetails;

import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.productdetails.AddToCartButtonView;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class AddToCartButtonInjector extends MembersInjector<AddToCartButtonView> {
  public AddToCartButtonInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final AddToCartButtonView to) {
    to.stringSource = super.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    to.functionalityHelper = super.scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
  }
}
