/*
 * Sets the three transient services of a MultiBubbleImpl from the scope using the default scope: a
 * ValueFormatter, a Translator and an OfferService. The bubble's text getters need these, and the
 * constructor leaves them null, so inject must run first.
 */
package app.store;

import app.account.OfferService;
import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class MultiBubbleMembersInjector extends MembersInjector<MultiBubbleImpl> {
   
   public MultiBubbleMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final MultiBubbleImpl object) {
      object.numberFormatter = scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
      object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      object.valueProvider = scope.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.defaultScope());
   }
}
