/*
 * Null-tolerant String helpers for emptiness and blankness tests, capitalizing, joining and
 * abbreviating; isEmpty2 is the shared emptiness test behind defaultIfEmpty, nullToEmpty and
 * isNotEmpty.
 */
package app.util2;

import java.util.Collection;
import java.util.Iterator;

public class StringUtils {
  public static String capitalize(String str) {
    int strLen;
    if (str != null && (strLen = str.length()) != 0) {
      char first = str.charAt(0);
      char upper = Character.toUpperCase(first);
      // An already uppercase or caseless first char returns the same instance without copying.
      if (first == upper) {
        return str;
      }
      char[] chars = new char[strLen];
      chars[0] = upper;
      str.getChars(1, strLen, chars, 1);
      str = String.valueOf(chars);
    }
    return str;
  }

  public static String nullToEmpty(String str) {
    return defaultIfEmpty(str, "");
  }

  public static String defaultIfEmpty(String str, String defaultStr) {
    return isEmpty2(str)?defaultStr:str;
  }

  /**
   * trim() strips chars at or below ' ', so whitespace-only or control-only strings count as
   * blank.
   */
  public static boolean isBlank(String str) {
    return str == null || str.trim().isEmpty();
  }

  public static boolean isNotBlank(String str) {
    return !isBlank(str);
  }

  public static boolean isNotEmpty(String str) {
    return !isEmpty2(str);
  }

  public static boolean isEmpty2(String str) {
    return str == null || str.length() == 0;
  }

  public static String join(Collection<?> collection, String separator) {
    if(collection == null) {
      return null;
    } else {
      StringBuilder sb = new StringBuilder();
      Iterator<?> it = collection.iterator();

      // Null elements add nothing but still get a separator, so a, null, b with "," gives "a,,b".
      for(int i = 0; i < collection.size(); ++i) {
        if(i > 0) {
          sb.append(separator);
        }

        Object v = it.next();
        if(v != null) {
          sb.append(v.toString());
        }
      }

      return sb.toString();
    }
  }

  public static String abbreviate(String str, int maxWidth, String ellipsis) {
    if(ellipsis == null) {
      throw new IllegalArgumentException("ellipsis cannot be null");
    } else {
      int n = ellipsis.length();
      if(n > maxWidth) {
        throw new IllegalArgumentException("ellipsis length cannot be larger than maxLength");
      } else if(isEmpty2(str)) {
        return str;
      } else {
        int width = str.length();
        // The cut leaves room for the ellipsis so the result is exactly maxWidth long: "abcdefgh",
        // 5, "..." gives "ab...".
        return maxWidth >= 0 && width > maxWidth?str.substring(0, Math.min(width - n, maxWidth - n)) + ellipsis:str;
      }
    }
  }
}
