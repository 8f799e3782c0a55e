/*
 * Fills the four transient services of StoreHoursImpl from the scope using the default scope: a
 * Translator, a CheckoutRules clock, an OfferService date formatter and a DateFormatterFactory.
 * StoreHoursImpl's constructor asks AppScope to inject its members and reads the clock and the
 * factory at once.
 */
package app.store;

import app.account.CheckoutRules;
import app.account.OfferService;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;
import scratch.DateFormatterFactory;

public final class StoreHoursMembersInjector extends MembersInjector<StoreHoursImpl> {
   
   public StoreHoursMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final StoreHoursImpl object) {
      object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      object.clock = scope.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope());
      object.dateFormatter = scope.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.defaultScope());
      object.dateFormatFactory = scope.get(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory
               .defaultScope());
   }
}
