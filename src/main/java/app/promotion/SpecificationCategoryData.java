/*
 * A mutable value object implementing SpecificationCategory with a category code and French and
 * English names. Setters fill it, build returns the same instance, and the copying constructor
 * reads any SpecificationCategory through its getters. SpecificationData's copyFrom relies on that
 * constructor to copy categories. equals and hashCode use the three fields in the same order.
 */
package app.promotion;

public class SpecificationCategoryData implements SpecificationCategory {
    String categoryCode;
    String nameFr;
    String nameEn;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public SpecificationCategoryData(SpecificationCategory from) {
        this();
        // A null from throws NullPointerException at the first getter call inside copyFrom.
        copyFrom(from);
    }

    @Override
    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    @Override
    public String getNameEn() {
        return nameEn;
    }

    /**
     * Nothing is copied or checked: the same mutable object is returned.
     */
    public SpecificationCategoryData build() {
        return this;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(SpecificationCategory from) {
        this.categoryCode = from.getCategoryCode();
        this.nameFr = from.getNameFr();
        this.nameEn = from.getNameEn();
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so only another SpecificationCategoryData can be
        // equal.
        if (other == null || this.getClass() != other.getClass())
            return false;

        SpecificationCategory result = (SpecificationCategory) other;
        // Each comparison is null-safe: two nulls match, and a null never matches a non-null.
        if (this.getCategoryCode() != null ? !this.getCategoryCode().equals(result.getCategoryCode()) : result.getCategoryCode() != null)
            return false;
        if (this.getNameFr() != null ? !this.getNameFr().equals(result.getNameFr()) : result.getNameFr() != null)
            return false;
        if (this.getNameEn() != null ? !this.getNameEn().equals(result.getNameEn()) : result.getNameEn() != null)
            return false;

        return true;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // With only the code set, to a string with hash c, the result is 961c; all-null fields
        // give 0. Because equals uses the same fields, equal instances always share a hash.
        hash = 31 * hash + (this.getCategoryCode() != null ? this.getCategoryCode().hashCode() : 0);
        hash = 31 * hash + (this.getNameFr() != null ? this.getNameFr().hashCode() : 0);
        hash = 31 * hash + (this.getNameEn() != null ? this.getNameEn().hashCode() : 0);
        return hash;
    }

    @Override
    public String getCategoryCode() {
        return categoryCode;
    }

    @Override
    public String toString() {
        return "SpecificationCategory{" + "categoryCode=" + this.categoryCode + ", nameFr=" + this.nameFr + ", nameEn=" + this.nameEn + "}";
    }

    public SpecificationCategoryData() {}
}
