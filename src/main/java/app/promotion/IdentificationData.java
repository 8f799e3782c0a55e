/*
 * A mutable value object implementing Identification with three strings: identification code, sku
 * and store id. Setters fill it, build returns the same instance, and the copying constructor
 * reads any Identification through its getters. equals and hashCode use the three fields in the
 * same order, so equal instances share a hash.
 */
package app.promotion;

public class IdentificationData implements Identification {
    String identificationCode;
    String sku;
    String storeId;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public IdentificationData(final Identification from) {
        this();
        // A null from throws NullPointerException at the first getter call inside copyFrom.
        copyFrom(from);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Nothing is copied or checked: the same mutable object is returned.
     */
    public IdentificationData build() {
        return this;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(final Identification from) {
        this.identificationCode = from.getIdentificationCode();
        this.sku = from.getSku();
        this.storeId = from.getStoreId();
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so another Identification implementation with
        // the same values is not equal.
        if (other == null || this.getClass() != other.getClass())
            return false;

        Identification result = (Identification) other;
        // Each comparison is null-safe: two nulls match, and a null never matches a non-null.
        if (this.getIdentificationCode() != null ? !this.getIdentificationCode().equals(result.getIdentificationCode()) : result.getIdentificationCode() != null)
            return false;
        if (this.getSku() != null ? !this.getSku().equals(result.getSku()) : result.getSku() != null)
            return false;
        if (this.getStoreId() != null ? !this.getStoreId().equals(result.getStoreId()) : result.getStoreId() != null)
            return false;

        return true;
    }

    @Override
    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // With only the code set, to a string with hash c, the result is c * 31 * 31 = 961c;
        // all-null fields give 0.
        hash = 31 * hash + (this.getIdentificationCode() != null ? this.getIdentificationCode().hashCode() : 0);
        hash = 31 * hash + (this.getSku() != null ? this.getSku().hashCode() : 0);
        hash = 31 * hash + (this.getStoreId() != null ? this.getStoreId().hashCode() : 0);
        return hash;
    }

    @Override
    public String getStoreId() {
        return storeId;
    }

    @Override
    public String toString() {
        return "Identification{" + "identificationCode=" + this.identificationCode + ", sku=" + this.sku + ", storeId=" + this.storeId + "}";
    }

    @Override
    public String getIdentificationCode() {
        return identificationCode;
    }

    public IdentificationData() {}
}
