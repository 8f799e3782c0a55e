/*
 * Mutable list of shipping methods with a fluent Builder. The copy constructor and copyFrom
 * rebuild each non-null method as a ShippingMethodModel, whereas setShippingMethods and
 * withShippingMethods keep the caller's list. The carrier-code lookups inherited from
 * ShippingMethodDetailBase read the list this class stores.
 */
package app.checkout.model;

import java.util.ArrayList;
import java.util.List;

public class ShippingMethodDetail extends ShippingMethodDetailBase {
    List<ShippingMethodBase> shippingMethods;

    public ShippingMethodDetail(ShippingMethodDetailBase head) {
        this();
        this.copyFrom(head);
    }

    public ShippingMethodDetail() {
        // Do nothing.
    }

    /**
     * Keeps order and null entries, and a null list stays null. Each copy is a ShippingMethodModel
     * with its own delivery detail copy, so setter calls on the copies do not reach the source
     * methods.
     */
    private List<ShippingMethodBase> copyMethods(final List<ShippingMethodBase> list) {
        if (list == null) {
            return null;
        }
        final List<ShippingMethodBase> resultList = new ArrayList<ShippingMethodBase>();
        for (final ShippingMethodBase item : list) {
            resultList.add((item == null) ? null : new ShippingMethodModel(item));
        }
        return resultList;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setShippingMethods(final List<ShippingMethodBase> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    @Override
    public List<ShippingMethodBase> getShippingMethods() {
        return this.shippingMethods;
    }

    /**
     * Returns this instance; Builder.build relies on it, so a built object is the builder's own
     * body and later with-calls still change it.
     */
    public ShippingMethodDetail asBody() {
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Needs the exact same class; list equality then depends on each method's equals.
        if (o != null && this.getClass() == o.getClass()) {
            final ShippingMethodDetailBase that = (ShippingMethodDetailBase) o;
            if (this.getShippingMethods() != null) {
                if (!this.getShippingMethods().equals(that.getShippingMethods())) {
                    return false;
                }
            } else if (that.getShippingMethods() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void copyFrom(final ShippingMethodDetailBase shippingMethodDetailBase) {
        this.shippingMethods = this.copyMethods(shippingMethodDetailBase.getShippingMethods());
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, otherwise to the list's hash.
        return (this.getShippingMethods() != null) ? this.getShippingMethods().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ShippingMethodDetail{shippingMethods=" + this.shippingMethods + "}";
    }

    /**
     * Wraps one body created up front: every with-call changes it in place, and build hands it out
     * without copying.
     */
    public static class Builder {
        private final ShippingMethodDetail body;

        public Builder() {
            this.body = new ShippingMethodDetail();
        }

        /**
         * Starts from head's methods copied element by element through the copy constructor.
         */
        public Builder(final ShippingMethodDetailBase head) {
            this.body = new ShippingMethodDetail(head);
        }

        public ShippingMethodDetail build() {
            return this.body.asBody();
        }

        public Builder withShippingMethods(final List<ShippingMethodBase> shippingMethods) {
            this.body.setShippingMethods(shippingMethods);
            return this;
        }
    }
}
