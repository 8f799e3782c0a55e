/*
 * Fills the two transient services of InspireBannerViewDataImpl, a ValueFormatter and a
 * Translator, from the scope using the default scope. It must run before any banner text is read.
 */
package app.store;

import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class InspireBannerViewDataMembersInjector extends MembersInjector<InspireBannerViewDataImpl> {
   
   public InspireBannerViewDataMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final InspireBannerViewDataImpl object) {
      object.numberFormatter = scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
      object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
   }
}
