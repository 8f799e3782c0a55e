package app.store;

import app.account.OfferService;
import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills all three transient fields of MultiBubbleImpl. getLabel and value need the translator and
 * formatter set.
 */
public final class MultiBubbleMembersInjector extends b_2<MultiBubbleImpl> {
   
   public MultiBubbleMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final MultiBubbleImpl object) {
      object.numberFormatter = scope.j(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
      object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      object.valueProvider = scope.j(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.defaultScope());
   }
}
