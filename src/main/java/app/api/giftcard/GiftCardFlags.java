/*
 * Serializable holder of a single enabled flag for gift cards.
 */
package app.api.giftcard;

import java.io.Serializable;

public interface GiftCardFlags extends Serializable
{
    boolean isEnabled();
}
