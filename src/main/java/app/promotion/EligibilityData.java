/*
 * A mutable value object implementing Eligibility with four string fields: status, short status,
 * start date and end date. It is filled through its setters and finished with build, which returns
 * the same instance, or it is copied from any Eligibility through the copying constructor. equals,
 * hashCode and toString all use the four fields, so two instances are equal exactly when every
 * field matches, nulls included.
 */
package app.promotion;

public class EligibilityData implements Eligibility {
    String status;
    String statusShort;
    String startDate;
    String endDate;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public EligibilityData(Eligibility from) {
        this();
        // copyFrom reads through the interface getters, so from may be any Eligibility
        // implementation; a null from throws NullPointerException at the first getter.
        copyFrom(from);
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusShort(String statusShort) {
        this.statusShort = statusShort;
    }

    /**
     * Nothing is copied or checked here: the caller gets back this same object, which stays
     * mutable.
     */
    public EligibilityData build() {
        return this;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(Eligibility from) {
        this.status = from.getStatus();
        this.statusShort = from.getStatusShort();
        this.startDate = from.getStartDate();
        this.endDate = from.getEndDate();
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so an EligibilityData never equals another
        // Eligibility implementation that holds identical values.
        if (other == null || this.getClass() != other.getClass())
            return false;

        Eligibility result = (Eligibility) other;
        // Each comparison is null-safe: two nulls match, and a null never matches a non-null.
        if (this.getStatus() != null ? !this.getStatus().equals(result.getStatus()) : result.getStatus() != null)
            return false;
        if (this.getStatusShort() != null ? !this.getStatusShort().equals(result.getStatusShort()) : result.getStatusShort() != null)
            return false;
        if (this.getStartDate() != null ? !this.getStartDate().equals(result.getStartDate()) : result.getStartDate() != null)
            return false;
        if (this.getEndDate() != null ? !this.getEndDate().equals(result.getEndDate()) : result.getEndDate() != null)
            return false;

        return true;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The fields are combined in a fixed order, multiplying by 31 and starting from 0. If only
        // status is set, to a string with hash h, the result is h * 31^3 = 29791h; all-null fields
        // give 0. Because equals uses the same four fields, equal instances always share a hash.
        hash = 31 * hash + (this.getStatus() != null ? this.getStatus().hashCode() : 0);
        hash = 31 * hash + (this.getStatusShort() != null ? this.getStatusShort().hashCode() : 0);
        hash = 31 * hash + (this.getStartDate() != null ? this.getStartDate().hashCode() : 0);
        hash = 31 * hash + (this.getEndDate() != null ? this.getEndDate().hashCode() : 0);
        return hash;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String toString() {
        return "Eligibility{" +
                "status=" + this.status +
                ", statusShort=" + this.statusShort +
                ", startDate=" + this.startDate +
                ", endDate=" + this.endDate +
                '}';
    }

    @Override
    public String getStatusShort() {
        return statusShort;
    }

    public EligibilityData() {}
}
