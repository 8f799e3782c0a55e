/*
 * Abstract, serializable holder for a return code, a results object and a warning, with getters
 * that derive views from the results' sales-statistics properties. Each derived getter reads
 * getProperties, filters on a property's group type and then maps to preference ids, wraps the
 * list in a PropertyGroup under a two-digit code, or builds ProductDetails. Subclasses supply the
 * three abstract getters, and equality is by identity only.
 */
package app.statistics;

import app.model.Identified;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class IxneLix implements Serializable {
  /**
   * Shared instance with every field null, so getResult is null and each list getter returns an
   * empty list.
   */
  private static final IxneLix EMPTY =
      new MutableIxneLix.IxneLixBuilder().codeRetour(null).result(null).warning(null).build();

  public static IxneLix empty() {
    return EMPTY;
  }

  /**
   * Falls back to an empty list when there is no result or no sales statistics, so callers can
   * stream it without null checks.
   */
  private List<Property2> getProperties() {
    return (getResult() != null && getResult().getSalesStatistics() != null)
        ? getResult().getSalesStatistics()
        : Collections.emptyList();
  }

  public PropertyGroup getVinPreferences() {
    return new PropertyGroup("06", "PREF_5_VIN", getProperties());
  }

  /**
   * Only OK and W001 count as success, and a code that StringUtils.isEmpty2 reports as empty is an
   * error.
   */
  public boolean isError() {
    var code = getCodeRetour();

    if (StringUtils.isEmpty2(code)) {
      return true;
    }

    return !code.equals("OK") && !code.equals("W001");
  }

  public List<String> getBadges() {
    return Stream.of(getProperties())
        .filter(p -> p.getGroupType() != null)
        .filter(p -> "BADGE".equals(p.getGroupType()))
        .map(Property2::getPreferenceId)
        .toList();
  }

  public PropertyGroup getMousPreferences() {
    return new PropertyGroup("08", "PREF_5_MOUS", getProperties());
  }

  public String getStatisticsTimestamp() {
    if (getResult() != null && (getResult().getStatisticsTimestamp() != null)) {
      return getResult().getStatisticsTimestamp();
    }

    return "";
  }

  /**
   * Sorts PREF_5 properties by ascending presentation order before taking their ids, e.g. orders 3
   * and 1 put the order-1 id first.
   */
  public List<String> getPref5Ids() {
    return Stream.of(getProperties())
        .filter(p -> p.getGroupType() != null)
        .filter(p -> "PREF_5".equals(p.getGroupType()))
        .sortBy(Property2::getPresentationOrder)
        .map(Property2::getPreferenceId)
        .toList();
  }

  public abstract Identified getWarning();

  public abstract Results getResult();

  public abstract String getCodeRetour();

  /**
   * Declared final so subclasses such as MutableIxneLix cannot make two instances with equal
   * fields compare equal; hashCode keeps Object's value to match.
   */
  @Override
  public final boolean equals(final Object o) {
    return this == o;
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Returns null rather than throwing when there is no result or the segment list is empty.
   */
  public Segment getFirstSegment() {
    if ((getResult() != null) && !CollectionUtils.isEmptyList(getResult().getSegments())) {
      return getResult().getSegments().get(0);
    }

    return null;
  }

  public PropertyGroup getSpiritPreferences() {

    return new PropertyGroup("05", "PREF_5_SPIRIT", getProperties());
  }

  /**
   * Keeps ACHAT_CTG properties whose value parses above zero and gives each the full property list
   * so ProductDetails can find its siblings.
   */
  public List<ProductDetails> getCategoryPurchases() {
    return Stream.of(getProperties())
        .filter(p -> p.getGroupType() != null)
        .filter(p -> "ACHAT_CTG".equals(p.getGroupType()))
        .filter(Property2::hasPositiveValue)
        .map(p -> new ProductDetails(p, getProperties()))
        .toList();
  }

  public abstract static class Property2 implements Serializable {
    public boolean hasPositiveValue() {
      boolean hasValue;

      try {
        // Any parse failure gives false: a null value throws NullPointerException and text such as
        // "abc" throws NumberFormatException; "0" and negatives are false too.
        hasValue = Double.parseDouble(value()) > 0;
      } catch (Exception e) {
        hasValue = false;
      }

      return hasValue;
    }

    public abstract String getGroupType();

    public abstract String getPreferenceId();

    public abstract String getSecondaryPreferenceId();

    public abstract String getTableName();

    public abstract String getValueType();

    public abstract String value();

    public abstract int getPresentationOrder();

    public abstract String getDescription();
  }

  public interface Results extends Serializable {
    int getIdClientSAQ();

    String getStatisticsTimestamp();

    List<Property2> getSalesStatistics();

    List<Segment> getSegments();
  }

  public interface Segment extends Serializable {
    int getIdClientSAQ();

    String getSegmentCode();

    String getSegmentDescription();
  }
}
