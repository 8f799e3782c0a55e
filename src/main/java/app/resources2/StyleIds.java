/*
 * Holds one integer identifier in a public static, non-final field.
 */
package app.resources2;

public final class StyleIds {

  public static int defaultStyle = 2132083084;

}
