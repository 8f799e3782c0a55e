/*
 * Members injector for CategoryListImpl whose inject method leaves the given object unchanged.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class CategoryListMembersInjector extends MembersInjector<CategoryListImpl> {
   
   public CategoryListMembersInjector(final Scope scope) {
      super(scope);
   }
   
   @Override
   public void inject(final CategoryListImpl object) {
   }
}
