package app.store;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets the only injected field of ProductCategoryImpl, its transient Translator.
 */
public final class ProductCategoryMembersInjector extends b_2<ProductCategoryImpl> {
   
   public ProductCategoryMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProductCategoryImpl object) {
      object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
   }
}
