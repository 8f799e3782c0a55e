/*
 * Holds one mutable static style resource id.
 */
package app.resources;

public final class ThemeIds {
  // Resource id
  public static int themeStyle = 2132017632;
}
