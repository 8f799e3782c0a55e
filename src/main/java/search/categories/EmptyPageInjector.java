package search.categories;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

public final class EmptyPageInjector
    extends b_2<SearchSubCategoriesFragment> {

  public EmptyPageInjector(f_2 context) {
    super(context);
  }

  /**
   * This injector sets no fields, so the fragment is left exactly as it was passed in.
   */
  @Override
  public void inject(SearchSubCategoriesFragment object) {
  }
}
