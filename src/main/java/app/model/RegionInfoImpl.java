package app.model;

/**
 * Mutable RegionInfo with a static builder. Equality requires the exact RegionInfoImpl class.
 */
public class RegionInfoImpl implements RegionInfo {
  String region;
  String regionId;

  public RegionInfoImpl() {
  }

  public RegionInfoImpl(RegionInfo source) {
    this();
    copyFrom(source);
  }

  /**
   * The source must be non-null. Both values are copied by reference.
   */
  public void copyFrom(RegionInfo source) {
    this.region = source.getRegion();
    this.regionId = source.getRegionId();
  }

  public RegionInfoImpl asBuilder() {
    return this;
  }

  @Override
  public String getRegion() {
    return region;
  }

  @Override
  public String getRegionId() {
    return regionId;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRegionId(String regionId) {
    this.regionId = regionId;
  }

  /**
   * Compares region and regionId. hashCode combines the same two values in the same order.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RegionInfo that = (RegionInfo) o;

    if (getRegion() != null ? !getRegion().equals(that.getRegion()) : that.getRegion() != null) return false;
    return getRegionId() != null ? getRegionId().equals(that.getRegionId()) : that.getRegionId() == null;
  }

  @Override
  public int hashCode() {
    int result = getRegion() != null ? getRegion().hashCode() : 0;
    result = 31 * result + (getRegionId() != null ? getRegionId().hashCode() : 0);
    return result;
  }

  /**
   * Prints the prefix "Region", not the class name.
   */
  @Override
  public String toString() {
    return "Region{" +
        "region=" + this.region +
        ", regionId=" + this.regionId +
        "}";
  }

  public static RegionBuilder builder() {
    return new RegionBuilder();
  }

  /**
   * Wraps a single RegionInfoImpl, and build returns that same instance, so calling withRegion after
   * build changes the object already returned. Only region can be set here; regionId comes from
   * the source passed to the copying constructor.
   */
  public static class RegionBuilder {
    private final RegionInfoImpl region;

    public RegionBuilder() {
      this.region = new RegionInfoImpl();
    }

    public RegionBuilder(RegionInfo source) {
      this.region = new RegionInfoImpl(source);
    }

    public RegionBuilder withRegion(String region) {
      this.region.setRegion(region);
      return this;
    }

    public RegionInfoImpl build() {
      return region.asBuilder();
    }
  }
}
