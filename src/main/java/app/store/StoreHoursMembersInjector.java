package app.store;

import app.account.CheckoutRules;
import app.account.OfferService;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;
import scratch.DateFormatterFactory;

/**
 * Fills the four transient fields of StoreHoursImpl. Its constructor reads clock and
 * dateFormatFactory straight after injecting itself, so both must be set by then.
 */
public final class StoreHoursMembersInjector extends b_2<StoreHoursImpl> {
   
   public StoreHoursMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final StoreHoursImpl object) {
      object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      object.clock = scope.j(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope());
      object.dateFormatter = scope.j(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.defaultScope());
      object.dateFormatFactory = scope.j(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory
               .defaultScope());
   }
}
