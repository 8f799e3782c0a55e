/*
 * Mutable CartTotal whose fields are all boxed, so null means a total that was not supplied.
 * CartTotalConverter creates one per parsed response, sets each field and then calls
 * ensureTotalSegments. The copy constructor and copyFrom clone any CartTotal and rebuild the
 * segment list. equals and hashCode cover all fourteen values in the same order.
 */
package app.cart.model;

import app.data.adapters.ListAdapter;
import app.model.CartTotalSegment;
import app.model.NamedValue;
import app.util2.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MutableCartTotal implements CartTotal {
    /**
     * Kept as Double rather than double, so an absent amount stays null and CartTotalConverter
     * skips it when writing instead of emitting 0.
     */
    Double grandTotal, baseGrandTotal;
    Double subtotal, discount, subtotalWithDiscount;
    Double shipping, shippingDiscount;
    Double totalTax, shippingTax;
    Double subtotalTaxIncluded, shippingTaxIncluded;
    /**
     * CartTotalConverter reads and writes this under "base_currency_code".
     */
    String currencyCode;
    /**
     * Boxed like the amounts; written under "items_qty" with setInteger only when not null.
     */
    Integer itemsQuantity;
    /**
     * Null until it is set, or until ensureTotalSegments replaces a null value with a default
     * list.
     */
    List<NamedValue> totalSegments;

    /**
     * A null input gives null; each non-null segment is rebuilt as a CartTotalSegment and null
     * entries stay in place, so [s, null] becomes [CartTotalSegment(s), null].
     */
    private List<NamedValue> copyTotalSegments(List<NamedValue> totalSegments) {
        if(totalSegments == null) {
            return null;
        }
        final List<NamedValue> list1 = new ArrayList<NamedValue>();
        for(NamedValue namedValue : totalSegments) {
            list1.add(namedValue == null ? null : new CartTotalSegment(namedValue));
        }
        return list1;
    }

    @Override
    public Double getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public void setShippingTax(final Double shippingTax) {
        this.shippingTax = shippingTax;
    }

    @Override
    public Integer getItemsQuantity() {
        return itemsQuantity;
    }

    @Override
    public Double getShippingTax() {
        return shippingTax;
    }

    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public Double getShippingDiscount() {
        return shippingDiscount;
    }

    @Override
    public Double getSubtotal() {
        return subtotal;
    }

    /**
     * Leaves every field null; CartTotalConverter fills it field by field after this.
     */
    public MutableCartTotal() {
    }

    public void setDiscount(final Double discount) {
        this.discount = discount;
    }

    public void setShippingTaxIncluded(final Double shippingTaxIncluded) {
        this.shippingTaxIncluded = shippingTaxIncluded;
    }

    @Override
    public Double getSubtotalWithDiscount() {
        return subtotalWithDiscount;
    }

    @Override
    public Double getGrandTotal() {
        return grandTotal;
    }

    public void setSubtotal(final Double subtotal) {
        this.subtotal = subtotal;
    }

    @Override
    public Double getShipping() {
        return shipping;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Only a null list is replaced, with the List that ListAdapter reads from an empty map; a list
     * already set, even an empty one, is left as it is. It returns this for chaining.
     */
    public MutableCartTotal ensureTotalSegments() {
        if(getTotalSegments() == null) {
            final Map map = MapBuilder.builder().build();
            setTotalSegments(new ListAdapter().read(List.class, map));
        }

        return this;
    }

    /**
     * The source must not be null because copyFrom calls its getters.
     */
    public MutableCartTotal(CartTotal cartTotal){
        this();
        copyFrom(cartTotal);
    }

    /**
     * Amounts, currency and quantity are immutable boxed values and are shared, while
     * copyTotalSegments rebuilds the segment list so this object holds its own list.
     */
    public void copyFrom(CartTotal cartTotal) {
        this.grandTotal = cartTotal.getGrandTotal();
        this.baseGrandTotal = cartTotal.getBaseGrandTotal();
        this.subtotal = cartTotal.getSubtotal();
        this.discount = cartTotal.getDiscount();
        this.subtotalWithDiscount = cartTotal.getSubtotalWithDiscount();
        this.shipping = cartTotal.getShipping();
        this.shippingDiscount = cartTotal.getShippingDiscount();
        this.totalTax = cartTotal.getTotalTax();
        this.shippingTax = cartTotal.getShippingTax();
        this.subtotalTaxIncluded = cartTotal.getSubtotalTaxIncluded();
        this.shippingTaxIncluded = cartTotal.getShippingTaxIncluded();
        this.currencyCode = cartTotal.getCurrencyCode();
        this.itemsQuantity = cartTotal.getItemsQuantity();
        this.totalSegments = copyTotalSegments(cartTotal.getTotalSegments());
    }

    @Override
    public List<NamedValue> getTotalSegments() {
        return totalSegments;
    }

    public void setItemsQuantity(final Integer itemsQuantity) {
        this.itemsQuantity = itemsQuantity;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        // Equality needs the exact class MutableCartTotal, so another CartTotal implementation
        // with the same values is not equal.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final CartTotal cartTotal = (CartTotal)o;

        // Amounts compare with Double.equals, which treats two NaN values as equal and 0.0 and
        // -0.0 as different, unlike ==.
        if( getGrandTotal() != null ? !getGrandTotal().equals(cartTotal.getGrandTotal()) : cartTotal.getGrandTotal() != null ) return false;
        if( getBaseGrandTotal() != null ? !getBaseGrandTotal().equals(cartTotal.getBaseGrandTotal()) : cartTotal.getBaseGrandTotal() != null ) return false;
        if( getSubtotal() != null ? !getSubtotal().equals(cartTotal.getSubtotal()) : cartTotal.getSubtotal() != null ) return false;
        if( getDiscount() != null ? !getDiscount().equals(cartTotal.getDiscount()) : cartTotal.getDiscount() != null ) return false;
        if( getSubtotalWithDiscount() != null ? !getSubtotalWithDiscount().equals(cartTotal.getSubtotalWithDiscount()) : cartTotal.getSubtotalWithDiscount() != null )
            return false;
        if( getShipping() != null ? !getShipping().equals(cartTotal.getShipping()) : cartTotal.getShipping() != null ) return false;
        if( getShippingDiscount() != null ? !getShippingDiscount().equals(cartTotal.getShippingDiscount()) : cartTotal.getShippingDiscount() != null ) return false;
        if( getTotalTax() != null ? !getTotalTax().equals(cartTotal.getTotalTax()) : cartTotal.getTotalTax() != null ) return false;
        if( getShippingTax() != null ? !getShippingTax().equals(cartTotal.getShippingTax()) : cartTotal.getShippingTax() != null ) return false;
        if( getSubtotalTaxIncluded() != null ? !getSubtotalTaxIncluded().equals(cartTotal.getSubtotalTaxIncluded()) : cartTotal.getSubtotalTaxIncluded() != null )
            return false;
        if( getShippingTaxIncluded() != null ? !getShippingTaxIncluded().equals(cartTotal.getShippingTaxIncluded()) : cartTotal.getShippingTaxIncluded() != null )
            return false;
        if( getCurrencyCode() != null ? !getCurrencyCode().equals(cartTotal.getCurrencyCode()) : cartTotal.getCurrencyCode() != null ) return false;
        if( getItemsQuantity() != null ? !getItemsQuantity().equals(cartTotal.getItemsQuantity()) : cartTotal.getItemsQuantity() != null ) return false;
        // Segment lists compare with List.equals, so order matters and each element's own equals
        // decides the match.
        if( getTotalSegments() != null ? !getTotalSegments().equals(cartTotal.getTotalSegments()) : cartTotal.getTotalSegments() != null ) return false;

        return true;
    }

    public void setShipping(final Double shipping) {
        this.shipping = shipping;
    }

    public void setSubtotalTaxIncluded(final Double subtotalTaxIncluded) {
        this.subtotalTaxIncluded = subtotalTaxIncluded;
    }

    @Override
    public Double getSubtotalTaxIncluded() {
        return subtotalTaxIncluded;
    }

    public void setBaseGrandTotal(final Double baseGrandTotal) {
        this.baseGrandTotal = baseGrandTotal;
    }

    public void setSubtotalWithDiscount(final Double subtotalWithDiscount) {
        this.subtotalWithDiscount = subtotalWithDiscount;
    }

    @Override
    public int hashCode() {
        // Each field adds 31 times the running value plus its hash, with null counting as 0. With
        // only itemsQuantity 2 set, the result stays 0 until 31*0+2 = 2, and then the null segment
        // list gives 31*2 = 62.
        int result = getGrandTotal() != null ? getGrandTotal().hashCode() : 0;
        result = 31 * result + (getBaseGrandTotal() != null ? getBaseGrandTotal().hashCode() : 0);
        result = 31 * result + (getSubtotal() != null ? getSubtotal().hashCode() : 0);
        result = 31 * result + (getDiscount() != null ? getDiscount().hashCode() : 0);
        result = 31 * result + (getSubtotalWithDiscount() != null ? getSubtotalWithDiscount().hashCode() : 0);
        result = 31 * result + (getShipping() != null ? getShipping().hashCode() : 0);
        result = 31 * result + (getShippingDiscount() != null ? getShippingDiscount().hashCode() : 0);
        result = 31 * result + (getTotalTax() != null ? getTotalTax().hashCode() : 0);
        result = 31 * result + (getShippingTax() != null ? getShippingTax().hashCode() : 0);
        result = 31 * result + (getSubtotalTaxIncluded() != null ? getSubtotalTaxIncluded().hashCode() : 0);
        result = 31 * result + (getShippingTaxIncluded() != null ? getShippingTaxIncluded().hashCode() : 0);
        result = 31 * result + (getCurrencyCode() != null ? getCurrencyCode().hashCode() : 0);
        result = 31 * result + (getItemsQuantity() != null ? getItemsQuantity().hashCode() : 0);
        result = 31 * result + (getTotalSegments() != null ? getTotalSegments().hashCode() : 0);
        return result;
    }

    public void setGrandTotal(final Double grandTotal) {
        this.grandTotal = grandTotal;
    }

    @Override
    public Double getShippingTaxIncluded() {
        return shippingTaxIncluded;
    }

    /**
     * Stores the given list itself, whereas copyFrom builds a new one.
     */
    public void setTotalSegments(final List<NamedValue> totalSegments) {
        this.totalSegments = totalSegments;
    }

    @Override
    public Double getDiscount() {
        return discount;
    }

    @Override
    public String toString() {
        // Prints the grand total under the label "total".
        return "CartTotal{" +
                "total=" + grandTotal +
                ", baseGrandTotal=" + baseGrandTotal +
                ", subtotal=" + subtotal +
                ", discount=" + discount +
                ", subtotalWithDiscount=" + subtotalWithDiscount +
                ", shipping=" + shipping +
                ", shippingDiscount=" + shippingDiscount +
                ", totalTax=" + totalTax +
                ", shippingTax=" + shippingTax +
                ", subtotalTaxIncluded=" + subtotalTaxIncluded +
                ", shippingTaxIncluded=" + shippingTaxIncluded +
                ", currencyCode=" + currencyCode +
                ", itemsQuantity=" + itemsQuantity +
                ", totalSegments=" + totalSegments +
                "}";
    }

    public void setTotalTax(final Double totalTax) {
        this.totalTax = totalTax;
    }

    public void setShippingDiscount(final Double shippingDiscount) {
        this.shippingDiscount = shippingDiscount;
    }

    @Override
    public Double getTotalTax() {
        return totalTax;
    }
}
