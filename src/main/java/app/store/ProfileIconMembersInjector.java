/*
 * Sets the transient Translator and NumberFormatterFactory of a ProfileIconMap from the scope
 * using the default scope. Both stay null after construction until inject runs.
 */
package app.store;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;
import numberformat.NumberFormatterFactory;

public final class ProfileIconMembersInjector extends MembersInjector<ProfileIconMap> {
   
   public ProfileIconMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProfileIconMap object) {
      object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      object.imageProvider = scope.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory
               .defaultScope());
   }
}
