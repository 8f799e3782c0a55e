/*
 * Serializable item holding two transient, package-visible service fields. Being transient, they
 * are not written when the object is serialized.
 */
package app.store;

import app.cart.model.CheckoutMarker;
import i18n.Translator;
import numberformat.NumberFormatterFactory;

import java.io.Serializable;

public class PersistentItem
    extends RegisteredSerializable implements Serializable {

    public PersistentItem(final CheckoutMarker checkoutMarker) {
    }

    transient NumberFormatterFactory clock;
    transient Translator storeCache;

}
