package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

/**
 * Sets nothing on SearchQueryBuilder; inject leaves the instance unchanged.
 */
public final class NoOpInjector extends b_2<SearchQueryBuilder> {
  public NoOpInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(SearchQueryBuilder searchQueryBuilder) {
  }
}
