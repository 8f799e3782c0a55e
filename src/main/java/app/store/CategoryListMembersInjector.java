package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

public final class CategoryListMembersInjector extends b_2<CategoryListImpl> {
   
   public CategoryListMembersInjector(final f_2 scope) {
      super(scope);
   }
   
   /**
    * CategoryListImpl has no injected fields, so there is nothing to set.
    */
   @Override
   public void inject(final CategoryListImpl object) {
   }
}
