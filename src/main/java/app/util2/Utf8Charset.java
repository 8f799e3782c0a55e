/*
 * Holds a single UTF-8 Charset, looked up once at class load.
 */
package app.util2;

import java.nio.charset.Charset;

public class Utf8Charset {
  public static final Charset utf8 = Charset.forName("UTF-8");
}
