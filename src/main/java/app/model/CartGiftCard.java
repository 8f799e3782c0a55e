/*
 * Holds one cart gift card identifier with value semantics: equality and hashing depend only on
 * the id, and two instances with null ids are equal. Copying from any Identifiable takes its id,
 * and build returns the same instance unchanged.
 */
package app.model;

public class CartGiftCard implements Identifiable {
    Integer cartGiftCardId;

    public CartGiftCard(Identifiable source) {
        this();
        copyFrom(source);
    }

    public CartGiftCard build() {
        return this;
    }

    public void copyFrom(Identifiable source) {
        this.cartGiftCardId = source.getId();
    }

    public void setCartGiftCardId(Integer value) {
        this.cartGiftCardId = value;
    }

    @Override
    public Integer getId() {
        return cartGiftCardId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Identifiable that = (Identifiable) o;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal; otherwise
        // this is the Integer hash, e.g. id 7 hashes to 7.
        return getId() != null ? getId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CartGiftCard{" +
                "id=" + cartGiftCardId +
                "}";
    }

    public CartGiftCard() {
    }
}
