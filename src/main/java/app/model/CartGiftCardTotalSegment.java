/*
 * Mutable gift-card total entry that backs the NamedValue getters with its own fields: getLabel
 * returns code, getKey returns title and value() returns value. Instances come from the
 * no-argument constructor plus setters, or from the copy constructor, which runs copyFrom against
 * another CartGiftCardTotal. equals and hashCode read the same four getters in the same order, so
 * equal objects hash alike.
 */
package app.model;

public class CartGiftCardTotalSegment implements CartGiftCardTotal {

    /**
     * The empty constructor runs first, then copyFrom; a null source throws NullPointerException
     * on its first getter call.
     */
    public CartGiftCardTotalSegment(CartGiftCardTotal source) {
        this();
        copyFrom(source);
    }

    @Override
    public CartGiftCardExtensionAttributes getExtensionAttributes() {
        return extensionAttributes;
    }


    public void setExtensionAttributes(CartGiftCardExtensionAttributes extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    @Override
    public String getLabel() {
        return code;
    }


    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getKey() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Double value() {
        return value;
    }


    public void setValue(Double value) {
        this.value = value;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class match, not instanceof: another CartGiftCardTotal implementation
        // or a subclass is never equal, even with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        CartGiftCardTotal that = (CartGiftCardTotal) o;

        if (getExtensionAttributes() != null ? !getExtensionAttributes().equals(that.getExtensionAttributes()) : that.getExtensionAttributes() != null)
            return false;
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null)
            return false;
        if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null)
            return false;
        if (value() != null ? !value().equals(that.value()) : that.value() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null parts count as 0; e.g. with every field null the result stays 0 through all three
        // 31 * result steps.
        int result = getExtensionAttributes() != null ? getExtensionAttributes().hashCode() : 0;
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        result = 31 * result + (value() != null ? value().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints code and title by field name, while the getters expose them as label and key.
        return "CartGiftCardTotalSegment{" +
                "extensionAttributes=" + extensionAttributes +
                ", code=" + code +
                ", title=" + title +
                ", value=" + value +
                '}';
    }

    CartGiftCardExtensionAttributes extensionAttributes;

    String code;

    String title;
    public CartGiftCardTotalSegment() {
    }

    Double value;

    /**
     * Returns the same instance without checks, so it only ends a chain of setter calls.
     */
    public CartGiftCardTotalSegment build() {
        return this;
    }

    public void copyFrom(CartGiftCardTotal source) {

        // Extension attributes go into a new CartGiftCardExtensionAttributesImpl instance; the
        // other three values are assigned by reference.
        extensionAttributes = source.getExtensionAttributes() == null ? null : new CartGiftCardExtensionAttributesImpl(source.getExtensionAttributes());
        code = source.getLabel();
        title = source.getKey();
        value = source.value();

    }

}
