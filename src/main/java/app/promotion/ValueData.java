/*
 * A mutable holder implementing Value around one IncentiveValues reference. setIncentiveValues
 * stores the reference it is given, while the copying constructor copies the source's values into
 * a new IncentiveValuesData. equals and hashCode depend only on that reference's own equals and
 * hashCode.
 */
package app.promotion;

public class ValueData implements Value {
    IncentiveValues incentiveValues;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public ValueData(Value from) {
        this();
        copyFrom(from);
    }

    public ValueData build() {
        return this;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(Value from) {
        // A null stays null; otherwise a fresh IncentiveValuesData is made, so the copy does not
        // share the source's object.
        this.incentiveValues = (from.getIncentiveValues() == null ? null : new IncentiveValuesData(from.getIncentiveValues()));
    }

    public void setIncentiveValues(IncentiveValues incentiveValues) {
        this.incentiveValues = incentiveValues;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so another Value implementation is not equal.
        if (other == null || this.getClass() != other.getClass())
            return false;

        Value result = (Value) other;
        if (this.getIncentiveValues() != null ? !this.getIncentiveValues().equals(result.getIncentiveValues()) : result.getIncentiveValues() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With a single field, the hash is that field's hash, or 0 when it is null.
        return (this.getIncentiveValues() != null ? this.getIncentiveValues().hashCode() : 0);
    }

    @Override
    public IncentiveValues getIncentiveValues() {
        return incentiveValues;
    }

    @Override
    public String toString() {
        return "Value{" + "incentiveValues=" + this.incentiveValues + "}";
    }

    public ValueData() {}
}
