package app.injection.productdetails;

import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.productdetails.AddToCartButtonView;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class AddToCartButtonInjector extends b_2<AddToCartButtonView> {
  public AddToCartButtonInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * stringSource takes the Translator key and functionalityHelper the LimitationChecker key, both
   * in the default scope. No superclass step runs.
   */
  @Override
  public void inject(final AddToCartButtonView to) {
    to.stringSource = super.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    to.functionalityHelper = super.scope.j(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
  }
}
