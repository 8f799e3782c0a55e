/*
 * Mutable, serializable Definition holding the eight label, title and description strings in
 * package-private fields, filled by setters, by copyFrom, or by the copy constructor. equals and
 * hashCode cover all eight fields with the same null handling, so equal instances hash alike, and
 * toString lists them in declaration order. DefinitionSerializer.fromBm builds one through the
 * setters and returns it via self().
 */
package app.promotion;

public class MutableDefinition implements Definition {
  public MutableDefinition() {
  }

  /**
   * Copies the eight values from another Definition; a null argument throws NullPointerException
   * inside copyFrom.
   */
  public MutableDefinition(Definition definition) {
    this();
    copyFrom(definition);
  }

  /**
   * Returns this unchanged; no copy is made.
   */
  public MutableDefinition self() {
    return this;
  }

  /**
   * Package-private, so classes in app.promotion can set them directly without the setters.
   */
  String labelFr;
  String labelEn;
  String titleFr;
  String titleEn;
  String descriptionShortFr;
  String descriptionShortEn;
  String descriptionLongFr;
  String descriptionLongEn;

  /**
   * Overwrites every field, including with nulls from the source, so nothing from the previous
   * state survives.
   */
  public void copyFrom(Definition definition) {
    labelFr = definition.getLabelFr();
    labelEn = definition.getLabelEn();
    titleFr = definition.getTitleFr();
    titleEn = definition.getTitleEn();
    descriptionShortFr = definition.getDescriptionShortFr();
    descriptionShortEn = definition.getDescriptionShortEn();
    descriptionLongFr = definition.getDescriptionLongFr();
    descriptionLongEn = definition.getDescriptionLongEn();
  }

  @Override
  public String getLabelFr() {
    return labelFr;
  }

  @Override
  public String getLabelEn() {
    return labelEn;
  }

  @Override
  public String getTitleFr() {
    return titleFr;
  }

  @Override
  public String getTitleEn() {
    return titleEn;
  }

  @Override
  public String getDescriptionShortFr() {
    return descriptionShortFr;
  }

  @Override
  public String getDescriptionShortEn() {
    return descriptionShortEn;
  }

  @Override
  public String getDescriptionLongFr() {
    return descriptionLongFr;
  }

  @Override
  public String getDescriptionLongEn() {
    return descriptionLongEn;
  }

  public void setLabelFr(String labelFr) {
    this.labelFr = labelFr;
  }

  public void setLabelEn(String labelEn) {
    this.labelEn = labelEn;
  }

  public void setTitleFr(String titleFr) {
    this.titleFr = titleFr;
  }

  public void setTitleEn(String titleEn) {
    this.titleEn = titleEn;
  }

  public void setDescriptionShortFr(String descriptionShortFr) {
    this.descriptionShortFr = descriptionShortFr;
  }

  public void setDescriptionShortEn(String descriptionShortEn) {
    this.descriptionShortEn = descriptionShortEn;
  }

  public void setDescriptionLongFr(String descriptionLongFr) {
    this.descriptionLongFr = descriptionLongFr;
  }

  public void setDescriptionLongEn(String descriptionLongEn) {
    this.descriptionLongEn = descriptionLongEn;
  }

  @Override
  public String toString() {
    // String concatenation prints null fields as the word null.
    return "Definition{" +
             "labelFr=" + labelFr +
             ", labelEn=" + labelEn +
             ", titleFr=" + titleFr +
             ", titleEn=" + titleEn +
             ", descriptionShortFr=" + descriptionShortFr +
             ", descriptionShortEn=" + descriptionShortEn +
             ", descriptionLongFr=" + descriptionLongFr +
             ", descriptionLongEn=" + descriptionLongEn +
             "}";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means only another MutableDefinition can be equal, never a different
    // Definition implementation with the same values, and a subclass never equals the base class.
    if (o == null || getClass() != o.getClass()) return false;

    Definition that = (Definition) o;

    // Each line treats two nulls as equal and null against non-null as different, and otherwise
    // uses String.equals.
    if (getLabelFr() != null ? !getLabelFr().equals(that.getLabelFr()) : that.getLabelFr() != null) return false;
    if (getLabelEn() != null ? !getLabelEn().equals(that.getLabelEn()) : that.getLabelEn() != null) return false;
    if (getTitleFr() != null ? !getTitleFr().equals(that.getTitleFr()) : that.getTitleFr() != null) return false;
    if (getTitleEn() != null ? !getTitleEn().equals(that.getTitleEn()) : that.getTitleEn() != null) return false;
    if (getDescriptionShortFr() != null ? !getDescriptionShortFr().equals(that.getDescriptionShortFr()) : that.getDescriptionShortFr() != null)
      return false;
    if (getDescriptionShortEn() != null ? !getDescriptionShortEn().equals(that.getDescriptionShortEn()) : that.getDescriptionShortEn() != null)
      return false;
    if (getDescriptionLongFr() != null ? !getDescriptionLongFr().equals(that.getDescriptionLongFr()) : that.getDescriptionLongFr() != null)
      return false;
    if (getDescriptionLongEn() != null ? !getDescriptionLongEn().equals(that.getDescriptionLongEn()) : that.getDescriptionLongEn() != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the eight field hashes left to right with multiplier 31, null counting as 0 and
    // overflow wrapping in int. Example: with only titleEn set to "a" (hash 97) and four fields
    // after it, the result is 97 × 31^4 = 89581537.
    int result = getLabelFr() != null ? getLabelFr().hashCode() : 0;
    result = 31 * result + (getLabelEn() != null ? getLabelEn().hashCode() : 0);
    result = 31 * result + (getTitleFr() != null ? getTitleFr().hashCode() : 0);
    result = 31 * result + (getTitleEn() != null ? getTitleEn().hashCode() : 0);
    result = 31 * result + (getDescriptionShortFr() != null ? getDescriptionShortFr().hashCode() : 0);
    result = 31 * result + (getDescriptionShortEn() != null ? getDescriptionShortEn().hashCode() : 0);
    result = 31 * result + (getDescriptionLongFr() != null ? getDescriptionLongFr().hashCode() : 0);
    result = 31 * result + (getDescriptionLongEn() != null ? getDescriptionLongEn().hashCode() : 0);
    return result;
  }
}
