/*
 * Read-only result of adding a gift card: an id and a formatted card number.
 */
package app.api.giftcard;

import java.io.Serializable;

public interface AddGiftCardResponseData extends Serializable
{
    int getId();

    String getFormattedCardNumber();
}
