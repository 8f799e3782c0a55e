package app.store;

import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the transient ValueFormatter and Translator of InspireBannerViewDataImpl. Its getName,
 * getBrand, getDescription and toString fail without them.
 */
public final class InspireBannerViewDataMembersInjector extends b_2<InspireBannerViewDataImpl> {
   
   public InspireBannerViewDataMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final InspireBannerViewDataImpl object) {
      object.numberFormatter = scope.j(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
      object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
   }
}
