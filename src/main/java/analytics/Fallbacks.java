/*
 * Returns value unless it is null, else defaultObj, which must be non-null.
 */
package analytics;

import java.util.Objects;

public final class Fallbacks {

  public static Object firstNonNull(Object value, Object defaultObj) {
    return value != null ? value : Objects.requireNonNull(defaultObj, "defaultObj");
  }
}
