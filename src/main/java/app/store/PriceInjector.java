package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Sets the ValueFormatter that FormattedPrice needs before getFormattedValue can be called.
 */
public final class PriceInjector extends b_2<FormattedPrice> {
  public PriceInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(FormattedPrice formattedPrice) {
    formattedPrice.formatter = this.scope.j(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.create());
  }
}
