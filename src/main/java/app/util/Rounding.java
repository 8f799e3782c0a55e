package app.util;

public final class Rounding {

  /** Rounds the given value to the nearest 0.5. */
  public static double roundToHalf(double value) {
    // Math.round rounds halves up: 1.25 gives 1.5, while -1.25 gives -1.0.
    return Math.round(value * 2) / 2.0;
  }

}
