/*
 * Returns a Mapper that cuts a list to at most limit elements.
 */
package app.util;

import java.util.List;
import reactive3.Mapper;

public class ListLimits<T> {

  public static <T> Mapper<List<T>, List<T>> limitTo(final int limit, final Class<T> cls) {
    return new Mapper<List<T>, List<T>>() {
      @Override
      public List<T> apply(List<T> list) {
        // The result is a subList view backed by the input list.
        return list.subList(0, Math.min(limit, list.size()));
      }
    };
  }

}
