/*
 * Declares four gift-card calls, each returning a ResultSource: the balance check and add take a
 * card number and its code, and removal takes one number or none.
 */
package app.account;

import app.api.giftcard.AddGiftCardResponseData;
import app.api.giftcard.CheckGiftCardBalanceResponse;
import app.api.giftcard.GiftCardFlags;
import app.task.ResultSource;

/** Gift cards applied to the cart: balance, add and remove. */
public interface CartPriceService {
    ResultSource<CheckGiftCardBalanceResponse> checkBalance(String number, String code);

    ResultSource<GiftCardFlags> removeGiftCard(String number);

    ResultSource<GiftCardFlags> removeAllGiftCards();

    ResultSource<AddGiftCardResponseData> addGiftCard(String cardNumber, String securityCode);
}
