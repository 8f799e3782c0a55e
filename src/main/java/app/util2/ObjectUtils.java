/*
 * Null-safe equality: two nulls are equal, and one null never equals a non-null.
 */
package app.util2;

public class ObjectUtils {
  @SuppressWarnings("RedundantIfStatement")
  public static boolean equal(Object a, Object b) {
    if (a == b) return true;
    if (a == null) return false;
    return a.equals(b);
  }
}
