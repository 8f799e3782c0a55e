/*
 * Members injector for SearchSubCategoriesFragment whose inject method sets no field on the
 * fragment.
 */
package search.categories;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class EmptyPageInjector
    extends MembersInjector<SearchSubCategoriesFragment> {

  public EmptyPageInjector(Scope context) {
    super(context);
  }

  @Override
  public void inject(SearchSubCategoriesFragment object) {
  }
}
