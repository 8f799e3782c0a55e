/*
 * Read-only balance-check request holding a card number and a security code.
 */
package app.api.giftcard;

import java.io.Serializable;

public interface CheckGiftCardBalanceRequest extends Serializable
{
    String getSecurityCode();

    String getCardNumber();
}
