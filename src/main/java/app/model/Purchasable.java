/*
 * Serializable contract exposing one yes-or-no purchasability flag.
 */
package app.model;

import java.io.Serializable;

public interface Purchasable extends Serializable {

    boolean isPurchasable();
}
