/*
 * Read-only result of a balance check: a single double balance.
 */
package app.api.giftcard;

import java.io.Serializable;

public interface CheckGiftCardBalanceResponse extends Serializable
{
    double getBalance();
}
