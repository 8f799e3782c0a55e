package app.store;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;
import numberformat.NumberFormatterFactory;

/**
 * Fills the transient Translator and NumberFormatterFactory fields of ProfileIconMap.
 */
public final class ProfileIconMembersInjector extends b_2<ProfileIconMap> {
   
   public ProfileIconMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProfileIconMap object) {
      object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
      object.imageProvider = scope.j(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory
               .defaultScope());
   }
}
