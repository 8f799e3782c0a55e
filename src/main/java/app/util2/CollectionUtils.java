/*
 * Null-tolerant collection helpers: emptiness and size checks that treat null as empty, and
 * substitutes that swap null for an immutable empty list, set or iterable so callers can loop
 * without null checks.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {
  /**
   * Copies into a new ArrayList whose element type is widened to the supertype ST, e.g. a
   * List<Integer> into a List<Number>.
   */
  public static <ST, T extends ST> List<ST> copyToArrayList(List<T> v) {
    return new ArrayList<ST>(v);
  }

  /**
   * Fails on an empty list as List.get(0) does; firstOrNull covers lists that may be empty or
   * null.
   */
  public static <E> E first(List<E> list) {
    return list.get(0);
  }

  public static <E> E firstOrNull(List<E> list) {
    return isNotEmptyList(list) ? first(list) : null;
  }

  public static boolean isNotEmpty(Collection list) {
    return list != null && !list.isEmpty();
  }

  public static boolean isNotEmptyList(List list) {
    return isNotEmpty(list);
  }

  public static boolean isEmpty(Collection list) {
    return list == null || list.isEmpty();
  }

  public static boolean isEmptyList(List list) {
    return isEmpty(list);
  }

  public static <E> List<E> nullToEmptyList(List<E> list) {
    return list != null ? list : Collections.emptyList();
  }

  public static <E> Set<E> nullToEmptySet(Set<E> set) {
    return set != null ? set : Collections.<E>emptySet();
  }

  public static int sizeOf(Collection<?> collection) {
    return collection != null ? collection.size() : 0;
  }

  public static <T> Iterable<T> nullToEmptyIterable(Iterable<T> list) {
    return list != null ? list : Collections.<T>emptyList();
  }

  public static <T> Iterable<T> nullToEmptyIterableOfList(List<T> list) {
    return nullToEmptyIterable(list);
  }
}
