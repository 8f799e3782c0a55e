/*
 * Sets the transient Translator of a ProductCategoryImpl from the scope using the default scope,
 * and nothing else. CategoryListImpl creates these items with new and doesn't call this injector
 * itself.
 */
package app.store;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductCategoryMembersInjector extends MembersInjector<ProductCategoryImpl> {
   
   public ProductCategoryMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final ProductCategoryImpl object) {
      object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
   }
}
