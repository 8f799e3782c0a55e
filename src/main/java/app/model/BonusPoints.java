/*
 * Mutable value holder for a bonus balance made of three ints: type, points and multiplier. A
 * Builder fills one instance through the setters. build returns that same instance rather than a
 * copy, so the builder and the built object share state. equals and hashCode cover all three
 * fields.
 */
package app.model;

public class BonusPoints implements BonusBalance {

  int type;
  int points;
  int multiplier;

  /**
   * Copy constructor. item must be non-null, because copyFrom reads its three accessors.
   */
  public BonusPoints(BonusBalance item) {
    this();
    copyFrom(item);
  }

  @Override
  public int points() {
    return points;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public int multiplier() {
    return multiplier;
  }

  /**
   * Returns this, so later setter or Builder calls still change the object that was returned.
   */
  public BonusPoints build() {
    return this;
  }

  public void copyFrom(BonusBalance item) {
    type = item.type();
    points = item.points();
    multiplier = item.multiplier();
  }

  public void setMultiplier(int multiplier) {
    this.multiplier = multiplier;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass or another BonusBalance implementation with
    // the same field values is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    BonusBalance bonusPoints = (BonusBalance) o;

    if (type() != bonusPoints.type()) {
      return false;
    }
    if (points() != bonusPoints.points()) {
      return false;
    }
    return multiplier() == bonusPoints.multiplier();
  }

  public void setPoints(int points) {
    this.points = points;
  }

  @Override
  public int hashCode() {
    // Example: type 1, points 2 and multiplier 3 give 31*1+2 = 33, then 31*33+3 = 1026.
    int result = type();
    result = 31 * result + points();
    result = 31 * result + multiplier();
    return result;
  }

  @Override
  public String toString() {
    return "BonusPoints{" +
        "type=" + type +
        ", points=" + points +
        ", multiplier=" + multiplier +
        '}';
  }

  @Override
  public int type() {
    return type;
  }

  public BonusPoints() {
  }

  public static class Builder {

    private final BonusPoints bonusPoints;

    public Builder() {
      bonusPoints = new BonusPoints();
    }

    public BonusPoints build() {
      return bonusPoints.build();
    }

    public BonusPoints.Builder withMultiplier(int multiplier) {
      bonusPoints.setMultiplier(multiplier);
      return this;
    }

    public BonusPoints.Builder withPoints(int points) {
      bonusPoints.setPoints(points);
      return this;
    }

    public BonusPoints.Builder withType(int type) {
      bonusPoints.setType(type);
      return this;
    }

    public Builder(BonusBalance bonusBalance) {
      bonusPoints = new BonusPoints(bonusBalance);
    }
  }
}
