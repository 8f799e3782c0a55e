/*
 * Holds a MembershipStatus together with a Translator and a NumberFormatterFactory that
 * MembershipStateInjector sets. Because those two are transient, Java serialization skips them,
 * and they stay null in a restored copy until injected again.
 */
package app.store;

import java.io.Serializable;

import app.cart.model.CartMarker;
import app.model4.CheckoutStep;
import i18n.Translator;
import numberformat.NumberFormatterFactory;
import user.profile.MembershipStatus;

public class MembershipState extends RegisteredSerializable implements Serializable {

    private final MembershipStatus membershipStatus;
    transient Translator service;
    transient NumberFormatterFactory provider;

    public MembershipState(CartMarker cart, MembershipStatus data, CheckoutStep step) {
        this.membershipStatus = data;
    }
}
