/*
 * Two modes, each with a label; fromLabel matches ignoring case, so "private IMPORT" gives IP, and
 * null or unknown labels give null.
 */
package app.model;

public enum ImportMode {
  REGULAR("Regular"), IP("Private import");

  public final String label;

  ImportMode(String label) {
    this.label = label;
  }

  public static ImportMode fromLabel(String label) {
    if (label == null)
      return null;
    for (ImportMode value : ImportMode.values()) {
      if (value.label.equalsIgnoreCase(label))
        return value;
    }
    return null;
  }
}
