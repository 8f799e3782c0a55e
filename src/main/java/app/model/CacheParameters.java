/*
 * Holds cache settings as a Schedulable: two nested schedule rules and one integer, which are
 * returned through the Schedulable getters getOpeningHours, getSortOrder and getClosingHours. The
 * nested SingleCacheParameters keeps two strings and returns them through getRecurrence and
 * getStartTime. The copy constructors call copyFrom, which wraps each non-null nested rule of the
 * template in a new SingleCacheParameters, so the copy does not share those rule objects with its
 * template. CacheParametersMapper builds instances with the no-argument constructor and the
 * setters, then calls normalize, which here returns the same object unchanged.
 */
package app.model;

public class CacheParameters implements Schedulable {

  public static class SingleCacheParameters extends Schedulable.ScheduleRule {

    String resetAt;
    String invalidateOn;

    /**
     * Copies both strings from any ScheduleRule; the template must be non-null, because copyFrom
     * calls its getters.
     */
    public SingleCacheParameters(Schedulable.ScheduleRule template) {
      this();
      copyFrom(template);
    }

    public SingleCacheParameters() {}

    /**
     * The start time comes from invalidateOn, so setInvalidateOn is the way to change what this
     * returns.
     */
    @Override
    public String getStartTime() {
      return invalidateOn;

    }

    /**
     * The recurrence comes from resetAt, which setResetAt and copyFrom write.
     */
    @Override
    public String getRecurrence() {
      return resetAt;

    }

    /**
     * Two rules are equal only when their runtime classes match and both recurrence and start time
     * match, with null equal to null; hashCode reads the same two getters, so the two methods stay
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Schedulable.ScheduleRule rule = (Schedulable.ScheduleRule) o;

      if (getRecurrence() != null ? !getRecurrence().equals(rule.getRecurrence()) :
          rule.getRecurrence() != null) return false;
      if (getStartTime() != null ? !getStartTime().equals(rule.getStartTime()) : rule
          .getStartTime() != null) return false;

      return true;
    }

    /**
     * Returns the same instance unchanged; the mapper still calls it after filling the fields.
     */
    public CacheParameters.SingleCacheParameters normalize() {
      return this;
    }

    /**
     * Overwrites both fields, and stores null wherever the template's value is null.
     */
    public void copyFrom(Schedulable.ScheduleRule template) {
      resetAt = template.getRecurrence();
      invalidateOn = template.getStartTime();
    }

    public void setInvalidateOn(String invalidateOn) {
      this.invalidateOn = invalidateOn;
    }

    /**
     * Combines recurrence and start time with the multiplier 31 and uses 0 for null; with both
     * values null the result is 31*0+0 = 0.
     */
    @Override
    public int hashCode() {
      int result = getRecurrence() != null ? getRecurrence().hashCode() : 0;
      result = 31 * result + (getStartTime() != null ? getStartTime().hashCode() : 0);
      return result;
    }

    public void setResetAt(String resetAt) {
      this.resetAt = resetAt;
    }

    @Override
    public String toString() {
      return "SingleCacheParameters{" +
          "resetAt=" + resetAt +
          ", invalidateOn=" + invalidateOn +
          '}';
    }
  }

  /**
   * Returned by getOpeningHours; the setter accepts any ScheduleRule, but copyFrom stores either
   * null or a new SingleCacheParameters.
   */
  Schedulable.ScheduleRule myOffersCacheParams;
  /**
   * Returned by getSortOrder; it stays null when not set.
   */
  Integer napInStoreCacheMinutes;
  /**
   * Returned by getClosingHours; copyFrom fills it the same way as myOffersCacheParams.
   */
  Schedulable.ScheduleRule storesDailyScheduleCacheParams;

  /**
   * The template must be non-null, because copyFrom reads all three of its getters.
   */
  public CacheParameters(Schedulable template) {
    this();
    copyFrom(template);
  }

  public CacheParameters() {}

  public void setStoresDailyScheduleCacheParams(Schedulable.ScheduleRule storesDailyScheduleCacheParams) {
    this.storesDailyScheduleCacheParams = storesDailyScheduleCacheParams;
  }

  /**
   * Returns this unchanged; the mapper's read path calls it as its last step.
   */
  public CacheParameters normalize() {
    return this;
  }

  /**
   * The integer is copied as the same reference, while the nested rules are re-created, so later
   * setter calls on the template's rules do not reach this object.
   */
  public void copyFrom(Schedulable template) {
    myOffersCacheParams = template.getOpeningHours() == null ? null : new CacheParameters.SingleCacheParameters(template.getOpeningHours());
    napInStoreCacheMinutes = template.getSortOrder();
    storesDailyScheduleCacheParams = template.getClosingHours() != null ? new CacheParameters.SingleCacheParameters(template.getClosingHours()) : null;
  }

  public void setMyOffersCacheParams(Schedulable.ScheduleRule myOffersCacheParams) {
    this.myOffersCacheParams = myOffersCacheParams;
  }

  /**
   * Compares the three Schedulable getters after the same runtime-class check, so nested rules are
   * compared by their own equals, and a SingleCacheParameters never equals a different
   * ScheduleRule class that holds the same values.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Schedulable cacheParameters = (Schedulable) o;

    if (getOpeningHours() != null ? !getOpeningHours().equals(cacheParameters.getOpeningHours()) :
        cacheParameters.getOpeningHours() != null) return false;
    if (getSortOrder() != null ? !getSortOrder().equals(cacheParameters.getSortOrder()) : cacheParameters
        .getSortOrder() != null) return false;
    if (getClosingHours() != null ? !getClosingHours().equals(cacheParameters.getClosingHours()) :
        cacheParameters.getClosingHours() != null) return false;

    return true;
  }

  public void setNapInStoreCacheMinutes(Integer napInStoreCacheMinutes) {
    this.napInStoreCacheMinutes = napInStoreCacheMinutes;
  }

  /**
   * Folds the three getters with the multiplier 31 and uses 0 for null; with all three null the
   * result is 0.
   */
  @Override
  public int hashCode() {
    int result = getOpeningHours() != null ? getOpeningHours().hashCode() : 0;
    result = 31 * result + (getSortOrder() != null ? getSortOrder().hashCode() : 0);
    result = 31 * result + (getClosingHours() != null ? getClosingHours().hashCode() : 0);
    return result;
  }

  @Override
  public Schedulable.ScheduleRule getOpeningHours() {
    return myOffersCacheParams;
  }

  @Override
  public Schedulable.ScheduleRule getClosingHours() {
    return storesDailyScheduleCacheParams;
  }

  @Override
  public Integer getSortOrder() {
    return napInStoreCacheMinutes;
  }

  @Override
  public String toString() {
    return "CacheParameters{" +
        "myOffersCacheParams=" + myOffersCacheParams +
        ", napInStoreCacheMinutes=" + napInStoreCacheMinutes +
        ", storesDailyScheduleCacheParams=" + storesDailyScheduleCacheParams +
        '}';
  }
}
