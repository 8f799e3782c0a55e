/*
 * Sets the ValueFormatter on a FormattedPrice. getFormattedValue dereferences it, so injection
 * must happen before any price is displayed.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class PriceInjector extends MembersInjector<FormattedPrice> {
  public PriceInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(FormattedPrice formattedPrice) {
    formattedPrice.formatter = this.scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.create());
  }
}
