/*
 * Mutable holder backing CreateCartResponse. build() returns the same object, so parsed results
 * stay mutable. equals accepts only objects of exactly this class and compares cartId alone;
 * hashCode uses cartId too.
 */
package app.response2;

public class CreateCartResponseData implements CreateCartResponse {
    Integer cartId;

    public CreateCartResponseData() {
    }

    public CreateCartResponseData(CreateCartResponse createCartResponse) {
        copyFrom(createCartResponse);
    }

    @Override
    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public void copyFrom(CreateCartResponse from) {
        // A null from throws; otherwise the Integer reference is shared.
        this.cartId = from.getCartId();
    }

    public CreateCartResponseData build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateCartResponse that = (CreateCartResponse) o;
        // Two null ids count as equal.
        return !(getCartId() != null ? !getCartId().equals(that.getCartId()) : that.getCartId() != null);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return getCartId() != null ? getCartId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CreateCartResponse{" + "cartId=" + cartId + "}";
    }
}
