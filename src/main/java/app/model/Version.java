package app.model;

import java.io.Serializable;

/**
 * The Version class represents a version number in the form of a string.
 * It provides methods to parse, compare, and check the equality of versions.
 * <p>
 * The version format is expected to be a series of integers separated by dots, e.g., "1.0.0".
 * </p>
 * <p>
 * This class also implements the Comparable interface for comparing versions.
 * </p>
 */
public class Version implements Comparable<Version>, Serializable {

  private final String version;

  /**
   * Constructs a Version object with the specified version string.
   *
   * @param version the version string to parse
   * @throws IllegalArgumentException if the version string is null or has an invalid format
   */
  public Version(String version) {
    if (version == null)
      throw new IllegalArgumentException("Version can not be null");

    // Allows only digits separated by single dots, with no empty part. "1.02" passes, while "1.",
    // ".1" and "-1" are rejected.
    if (!version.matches("[0-9]+(\\.[0-9]+)*"))
      throw new IllegalArgumentException("Invalid version format");

    this.version = version;
  }

  /**
   * Compares this version with the specified version.
   *
   * @param that the version to be compared
   * @return a negative integer, zero, or a positive integer as this version is less than, equal to, or greater than the specified version
   */
  @Override
  public int compareTo(Version that) {
    // A null argument sorts below every version.
    if (that == null)
      return 1;
    String[] thisParts = this.getVersion().split("\\.");
    String[] thatParts = that.getVersion().split("\\.");
    // Missing parts count as zero, so "1.2" equals "1.2.0". Parts compare as numbers, so "1.10" is
    // greater than "1.9". A part beyond int range makes parseInt throw NumberFormatException.
    int length = Math.max(thisParts.length, thatParts.length);
    for (int i = 0; i < length; i++) {
      int thisPart = i < thisParts.length ?
          Integer.parseInt(thisParts[i]) : 0;
      int thatPart = i < thatParts.length ?
          Integer.parseInt(thatParts[i]) : 0;
      if (thisPart < thatPart)
        return -1;
      if (thisPart > thatPart)
        return 1;
    }
    return 0;
  }

  public final String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object that) {
    if (this == that)
      return true;
    if (that == null)
      return false;
    if (getClass() != that.getClass())
      return false;
    // Equality follows compareTo, so "1.0" and "1.00.0" are equal.
    return this.compareTo((Version) that) == 0;
  }

  @Override
  public int hashCode() {
    // trailing zero parts and leading zeros are ignored, so versions equal by compareTo hash alike
    String[] parts = version.split("\\.");
    int length = parts.length;
    while (length > 0 && parts[length - 1].matches("0+"))
      length--;
    int result = 1;
    for (int i = 0; i < length; i++)
      result = 31 * result + parts[i].replaceFirst("^0+", "").hashCode();
    return result;
  }
}
