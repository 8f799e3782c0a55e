/*
 * A mutable value object implementing Specification with a code, a type string and two
 * SpecificationCategory references. Setters store the references they are given as they are.
 * copyFrom, which the copying constructor uses, wraps each non-null category in a new
 * SpecificationCategoryData, so the copy does not share category objects with its source. equals
 * and hashCode cover all four fields and defer to the categories' own equals and hashCode.
 */
package app.promotion;

public class SpecificationData implements Specification {
    String specificationCode;
    String type;
    SpecificationCategory category;
    SpecificationCategory mecanicalType;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public SpecificationData(Specification from) {
        this();
        // A null from throws NullPointerException at the first getter call inside copyFrom.
        copyFrom(from);
    }

    public void setSpecificationCode(String specificationCode) {
        this.specificationCode = specificationCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Nothing is copied or checked: the same mutable object is returned.
     */
    public SpecificationData build() {
        return this;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(Specification from) {
        this.specificationCode = from.getSpecificationCode();
        this.type = from.type();
        // A null category stays null; otherwise a new SpecificationCategoryData is made, so later
        // changes to the source's category object do not reach this copy.
        this.category = (from.category() == null ? null : new SpecificationCategoryData(from.category()));
        this.mecanicalType = (from.getMecanicalType() != null ? new SpecificationCategoryData(from.getMecanicalType()) : null);
    }

    public void setCategory(SpecificationCategory category) {
        // The reference is stored as given, with no copy, unlike in copyFrom.
        this.category = category;
    }

    @Override
    public SpecificationCategory category() {
        return category;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so another Specification implementation with the
        // same values is not equal.
        if (other == null || this.getClass() != other.getClass())
            return false;

        Specification result = (Specification) other;
        if (this.getSpecificationCode() != null ? !this.getSpecificationCode().equals(result.getSpecificationCode()) : result.getSpecificationCode() != null)
            return false;
        if (this.type() != null ? !this.type().equals(result.type()) : result.type() != null)
            return false;
        // Delegates to the category's own equals. When the category is a
        // SpecificationCategoryData, the other category must also be a SpecificationCategoryData
        // to match.
        if (this.category() != null ? !this.category().equals(result.category()) : result.category() != null)
            return false;
        if (this.getMecanicalType() != null ? !this.getMecanicalType().equals(result.getMecanicalType()) : result.getMecanicalType() != null)
            return false;

        return true;
    }

    @Override
    public String getSpecificationCode() {
        return specificationCode;
    }

    @Override
    public SpecificationCategory getMecanicalType() {
        return mecanicalType;
    }

    public void setMecanicalType(SpecificationCategory mecanicalType) {
        this.mecanicalType = mecanicalType;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + (this.getSpecificationCode() != null ? this.getSpecificationCode().hashCode() : 0);
        hash = 31 * hash + (this.type() != null ? this.type().hashCode() : 0);
        // Each category contributes its own hashCode. With only the category set, the result is
        // that category's hash times 31, and all-null fields give 0.
        hash = 31 * hash + (this.category() != null ? this.category().hashCode() : 0);
        hash = 31 * hash + (this.getMecanicalType() != null ? this.getMecanicalType().hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Specification{" + "specifcationCode=" + this.specificationCode + ", type=" + this.type + ", category=" + this.category + ", mecanicalType=" + this.mecanicalType + "}";
    }

    @Override
    public String type() {
        return type;
    }

    public SpecificationData() {}
}
