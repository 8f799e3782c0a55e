/*
 * Read-only, serializable shape of an add-gift-card request: a body holding account data, which in
 * turn holds card ids and extension attributes carrying security codes.
 */
package app.api.giftcard;

import java.io.Serializable;
import java.util.List;

public interface AddGiftCardRequestBody extends Serializable
{
  GiftCardAccountData getGiftCardAccountData();

  interface GiftCardAccountData extends Serializable
  {
    List<String> getGiftCardIds();

    AddGiftCardRequestExtensionAttributes getExtensionAttributes();
  }

  interface AddGiftCardRequestExtensionAttributes extends Serializable
  {
    List<String> getSecurityCodes();
  }
}
