/*
 * Mutable, serializable Display holding fifteen strings: start and end dates, French and English
 * legal texts, short legal texts, visuals, title links, destination pages and URLs, and a template
 * type. Values arrive through setters, copyFrom or the copy constructor and are stored as given,
 * with no parsing of the date strings or URLs. equals, hashCode and toString all cover the same
 * fifteen fields, so equal instances hash alike.
 */
package app.promotion;

public class MutableDisplay implements Display {
  /**
   * Leaves every field null until a setter or copyFrom runs.
   */
  public MutableDisplay() {
  }

  /**
   * Delegates to copyFrom, so a null display throws NullPointerException and every field takes the
   * source's value.
   */
  public MutableDisplay(Display display) {
    this();
    copyFrom(display);
  }

  /**
   * Returns this same instance, not a copy, so changes made through it affect the original.
   */
  public MutableDisplay self() {
    return this;
  }

  /**
   * Package-private fields, readable and writable directly by classes in app.promotion without the
   * accessors.
   */
  String startDate;
  String endDate;
  String legalTextFr;
  String legalTextEn;
  String shortLegalTextFr;
  String shortLegalTextEn;
  String visualFr;
  String visualEn;
  String titleHrefFr;
  String titleHrefEn;
  String destinationPageFr;
  String destinationPageEn;
  String destinationUrlFr;
  String destinationUrlEn;
  String templateType;

  public void copyFrom(Display display) {
    // Every one of the fifteen fields is overwritten, including with nulls, so no earlier value
    // survives.
    startDate = display.getStartDate();
    endDate = display.getEndDate();
    legalTextFr = display.getLegalTextFr();
    legalTextEn = display.getLegalTextEn();
    shortLegalTextFr = display.getShortLegalTextFr();
    shortLegalTextEn = display.getShortLegalTextEn();
    visualFr = display.getVisualFr();
    visualEn = display.getVisualEn();
    titleHrefFr = display.getTitleHrefFr();
    titleHrefEn = display.getTitleHrefEn();
    destinationPageFr = display.getDestinationPageFr();
    destinationPageEn = display.getDestinationPageEn();
    destinationUrlFr = display.getDestinationUrlFr();
    destinationUrlEn = display.getDestinationUrlEn();
    templateType = display.getTemplateType();
  }

  /**
   * Getters return the stored String references; Strings are immutable, so callers cannot change
   * state through them.
   */
  @Override
  public String getStartDate() {
    return startDate;
  }

  @Override
  public String getEndDate() {
    return endDate;
  }

  @Override
  public String getLegalTextFr() {
    return legalTextFr;
  }

  @Override
  public String getLegalTextEn() {
    return legalTextEn;
  }

  @Override
  public String getShortLegalTextFr() {
    return shortLegalTextFr;
  }

  @Override
  public String getShortLegalTextEn() {
    return shortLegalTextEn;
  }

  @Override
  public String getVisualFr() {
    return visualFr;
  }

  @Override
  public String getVisualEn() {
    return visualEn;
  }

  @Override
  public String getTitleHrefFr() {
    return titleHrefFr;
  }

  @Override
  public String getTitleHrefEn() {
    return titleHrefEn;
  }

  @Override
  public String getDestinationPageFr() {
    return destinationPageFr;
  }

  @Override
  public String getDestinationPageEn() {
    return destinationPageEn;
  }

  @Override
  public String getDestinationUrlFr() {
    return destinationUrlFr;
  }

  @Override
  public String getDestinationUrlEn() {
    return destinationUrlEn;
  }

  @Override
  public String getTemplateType() {
    return templateType;
  }

  /**
   * Setters store the value as given, accepting null, with no validation or normalization.
   */
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setLegalTextFr(String legalTextFr) {
    this.legalTextFr = legalTextFr;
  }

  public void setLegalTextEn(String legalTextEn) {
    this.legalTextEn = legalTextEn;
  }

  public void setShortLegalTextFr(String shortLegalTextFr) {
    this.shortLegalTextFr = shortLegalTextFr;
  }

  public void setShortLegalTextEn(String shortLegalTextEn) {
    this.shortLegalTextEn = shortLegalTextEn;
  }

  public void setVisualFr(String visualFr) {
    this.visualFr = visualFr;
  }

  public void setVisualEn(String visualEn) {
    this.visualEn = visualEn;
  }

  public void setTitleHrefFr(String titleHrefFr) {
    this.titleHrefFr = titleHrefFr;
  }

  public void setTitleHrefEn(String titleHrefEn) {
    this.titleHrefEn = titleHrefEn;
  }

  public void setDestinationPageFr(String destinationPageFr) {
    this.destinationPageFr = destinationPageFr;
  }

  public void setDestinationPageEn(String destinationPageEn) {
    this.destinationPageEn = destinationPageEn;
  }

  public void setDestinationUrlFr(String destinationUrlFr) {
    this.destinationUrlFr = destinationUrlFr;
  }

  public void setDestinationUrlEn(String destinationUrlEn) {
    this.destinationUrlEn = destinationUrlEn;
  }

  public void setTemplateType(String templateType) {
    this.templateType = templateType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means only another MutableDisplay can be equal; a different Display
    // implementation with identical values never is, nor is a subclass compared with the base
    // class.
    if (o == null || getClass() != o.getClass()) return false;

    // The cast is to the interface, but after the class check o is always a MutableDisplay.
    Display that = (Display) o;

    // Each field comparison treats two nulls as equal, null against non-null as different, and
    // otherwise uses String.equals; the first mismatch returns false.
    if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null)
      return false;
    if (getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null) return false;
    if (getLegalTextFr() != null ? !getLegalTextFr().equals(that.getLegalTextFr()) : that.getLegalTextFr() != null)
      return false;
    if (getLegalTextEn() != null ? !getLegalTextEn().equals(that.getLegalTextEn()) : that.getLegalTextEn() != null)
      return false;
    if (getShortLegalTextFr() != null ? !getShortLegalTextFr().equals(that.getShortLegalTextFr()) : that.getShortLegalTextFr() != null)
      return false;
    if (getShortLegalTextEn() != null ? !getShortLegalTextEn().equals(that.getShortLegalTextEn()) : that.getShortLegalTextEn() != null)
      return false;
    if (getVisualFr() != null ? !getVisualFr().equals(that.getVisualFr()) : that.getVisualFr() != null) return false;
    if (getVisualEn() != null ? !getVisualEn().equals(that.getVisualEn()) : that.getVisualEn() != null) return false;
    if (getTitleHrefFr() != null ? !getTitleHrefFr().equals(that.getTitleHrefFr()) : that.getTitleHrefFr() != null)
      return false;
    if (getTitleHrefEn() != null ? !getTitleHrefEn().equals(that.getTitleHrefEn()) : that.getTitleHrefEn() != null)
      return false;
    if (getDestinationPageFr() != null ? !getDestinationPageFr().equals(that.getDestinationPageFr()) : that.getDestinationPageFr() != null)
      return false;
    if (getDestinationPageEn() != null ? !getDestinationPageEn().equals(that.getDestinationPageEn()) : that.getDestinationPageEn() != null)
      return false;
    if (getDestinationUrlFr() != null ? !getDestinationUrlFr().equals(that.getDestinationUrlFr()) : that.getDestinationUrlFr() != null)
      return false;
    if (getDestinationUrlEn() != null ? !getDestinationUrlEn().equals(that.getDestinationUrlEn()) : that.getDestinationUrlEn() != null)
      return false;
    if (getTemplateType() != null ? !getTemplateType().equals(that.getTemplateType()) : that.getTemplateType() != null)
      return false;

    // Reached only when all fifteen fields match.
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fifteen field hashes in declaration order with multiplier 31, nulls counting 0 and
    // overflow wrapping in int. Example: destinationUrlEn set to "a" (hash 97) with all other
    // fields null gives 97 × 31 = 3007, since only templateType follows it.
    int result = getStartDate() != null ? getStartDate().hashCode() : 0;
    result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
    result = 31 * result + (getLegalTextFr() != null ? getLegalTextFr().hashCode() : 0);
    result = 31 * result + (getLegalTextEn() != null ? getLegalTextEn().hashCode() : 0);
    result = 31 * result + (getShortLegalTextFr() != null ? getShortLegalTextFr().hashCode() : 0);
    result = 31 * result + (getShortLegalTextEn() != null ? getShortLegalTextEn().hashCode() : 0);
    result = 31 * result + (getVisualFr() != null ? getVisualFr().hashCode() : 0);
    result = 31 * result + (getVisualEn() != null ? getVisualEn().hashCode() : 0);
    result = 31 * result + (getTitleHrefFr() != null ? getTitleHrefFr().hashCode() : 0);
    result = 31 * result + (getTitleHrefEn() != null ? getTitleHrefEn().hashCode() : 0);
    result = 31 * result + (getDestinationPageFr() != null ? getDestinationPageFr().hashCode() : 0);
    result = 31 * result + (getDestinationPageEn() != null ? getDestinationPageEn().hashCode() : 0);
    result = 31 * result + (getDestinationUrlFr() != null ? getDestinationUrlFr().hashCode() : 0);
    result = 31 * result + (getDestinationUrlEn() != null ? getDestinationUrlEn().hashCode() : 0);
    // templateType is folded last, so it enters with weight 1, while startDate is multiplied by 31
    // fourteen times.
    result = 31 * result + (getTemplateType() != null ? getTemplateType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The template type is printed under the label typeGabarit rather than its field name, and
    // null fields print as null. toString reads the fields directly while equals and hashCode go
    // through the getters, so a subclass overriding a getter changes equality and hashing but not
    // this text.
    return "Display{" +
             "startDate=" + startDate +
             ", endDate=" + endDate +
             ", legalTextFr=" + legalTextFr +
             ", legalTextEn=" + legalTextEn +
             ", shortLegalTextFr=" + shortLegalTextFr +
             ", shortLegalTextEn=" + shortLegalTextEn +
             ", visualFr=" + visualFr +
             ", visualEn=" + visualEn +
             ", titleHrefFr=" + titleHrefFr +
             ", titleHrefEn=" + titleHrefEn +
             ", destinationPageFr=" + destinationPageFr +
             ", destinationPageEn=" + destinationPageEn +
             ", destinationUrlFr=" + destinationUrlFr +
             ", destinationUrlEn=" + destinationUrlEn +
             ", typeGabarit=" + templateType +
             "}";
  }
}
