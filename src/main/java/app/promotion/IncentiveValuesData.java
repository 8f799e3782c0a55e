/*
 * A mutable value object implementing IncentiveValues with an incentive code, an integer point
 * count and a multiplicator string. Setters fill it, build returns the same instance, and the
 * copying constructor reads any IncentiveValues through its getters. equals and hashCode use the
 * same three fields in the same order, so equal instances share a hash.
 */
package app.promotion;

public class IncentiveValuesData implements IncentiveValues {
    String incentiveCode;
    int points;
    String multiplicator;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public IncentiveValuesData(IncentiveValues from) {
        this();
        // A null from throws NullPointerException at the first getter call inside copyFrom.
        copyFrom(from);
    }

    @Override
    public String getIncentiveCode() {
        return incentiveCode;
    }

    @Override
    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Nothing is copied or checked: the same mutable object is returned.
     */
    public IncentiveValuesData build() {
        return this;
    }

    @Override
    public String getMultiplicator() {
        return multiplicator;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(IncentiveValues from) {
        this.incentiveCode = from.getIncentiveCode();
        this.points = from.getPoints();
        this.multiplicator = from.getMultiplicator();
    }

    public void setIncentiveCode(String incentiveCode) {
        this.incentiveCode = incentiveCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so another IncentiveValues implementation with
        // the same values is not equal.
        if (other == null || this.getClass() != other.getClass())
            return false;

        IncentiveValues result = (IncentiveValues) other;
        if (this.getIncentiveCode() != null ? !this.getIncentiveCode().equals(result.getIncentiveCode()) : result.getIncentiveCode() != null)
            return false;
        // points is a primitive, so it is compared by value, and 0 matches only 0.
        if (this.getPoints() != result.getPoints())
            return false;
        if (this.getMultiplicator() != null ? !this.getMultiplicator().equals(result.getMultiplicator()) : result.getMultiplicator() != null)
            return false;

        return true;
    }

    public void setMultiplicator(String multiplicator) {
        this.multiplicator = multiplicator;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + (this.getIncentiveCode() != null ? this.getIncentiveCode().hashCode() : 0);
        // points is added directly. With a null code, points of 5 and a null multiplicator, the
        // steps give 0, then 5, then 31 * 5 = 155.
        hash = 31 * hash + this.getPoints();
        hash = 31 * hash + (this.getMultiplicator() != null ? this.getMultiplicator().hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "IncentiveValues{" + "incentiveCode=" + this.incentiveCode + ", points=" + this.points + ", multiplicator=" + this.multiplicator + "}";
    }

    public IncentiveValuesData() {}
}
