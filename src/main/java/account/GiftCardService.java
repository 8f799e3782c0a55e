/*
 * Runs gift card operations against the checkout API: balance check, removing one card, removing
 * all cards and adding a card. Each method first builds whatever request data it needs. It then
 * calls executeAction with a reCAPTCHA action type and a lambda. The lambda receives the token and
 * passes the token string, its package name and the translator's current locale to the API along
 * with that data. Each method returns the ResultSource that executeAction yields.
 */
package account;

import java.util.ArrayList;

import app.account.CartPriceService;
import app.api.giftcard.AddGiftCardRequestBody;
import app.api.giftcard.AddGiftCardRequestBodyModel;
import app.api.giftcard.AddGiftCardResponseData;
import app.api.giftcard.CheckGiftCardBalanceRequest;
import app.api.giftcard.CheckGiftCardBalanceRequestModel;
import app.api.giftcard.CheckGiftCardBalanceResponse;
import app.api.giftcard.GiftCardFlags;
import app.magento.rest.CheckoutApi;
import app.recaptcha.RecaptchaAction;
import app.recaptcha.RecaptchaRunner;
import app.task.ResultSource;
import i18n.Translator;
import kiosk.KioskScoped;

@KioskScoped
public class GiftCardService implements CartPriceService {
    private final CheckoutApi giftCardApi;
    /**
     * The Translator is used only for getLocale, read inside each lambda when the API call is
     * made.
     */
    private final Translator sessionProvider;
    /**
     * Every public method goes through this runner, so no API call is made without a reCAPTCHA
     * token.
     */
    private final RecaptchaRunner gateway;

    public GiftCardService(CheckoutApi giftCardApi, Translator sessionProvider, RecaptchaRunner gateway) {
        this.giftCardApi = giftCardApi;
        this.sessionProvider = sessionProvider;
        this.gateway = gateway;
    }

    @Override
    public ResultSource<CheckGiftCardBalanceResponse> checkBalance(String number, String code) {
        // The body is built before the reCAPTCHA step and captured by the lambda, so only the
        // token-derived values are filled in later.
        CheckGiftCardBalanceRequest body = CheckGiftCardBalanceRequestModel.builder()
                .withCardNumber(number)
                .withSecurityCode(code)
                .build();

        // The balance check uses the GIFT_CARD_CHECK_BALANCE action and reaches the API through
        // submitOrder.
        return gateway.executeAction(RecaptchaAction.GIFT_CARD_CHECK_BALANCE,
                token -> giftCardApi.submitOrder(
                        token.getToken(),
                        token.getPackageName(),
                        sessionProvider.getLocale(),
                        body));
    }

    @Override
    public ResultSource<GiftCardFlags> removeGiftCard(String number) {
        // Sends only the card number, with no security code. It shares the GIFT_CARD_REMOVE action
        // with removeAllGiftCards.
        return gateway.executeAction(RecaptchaAction.GIFT_CARD_REMOVE,
                token -> giftCardApi.createAddress(
                        token.getToken(),
                        token.getPackageName(),
                        sessionProvider.getLocale(),
                        number));
    }

    @Override
    public ResultSource<GiftCardFlags> removeAllGiftCards() {
        // Carries no card data at all, only the token string, package name and locale.
        return gateway.executeAction(RecaptchaAction.GIFT_CARD_REMOVE,
                token -> giftCardApi.deleteCartItem(
                        token.getToken(),
                        token.getPackageName(),
                        sessionProvider.getLocale()
                ));
    }

    @Override
    public ResultSource<AddGiftCardResponseData> addGiftCard(String cardNumber, String securityCode) {
        // Extension attributes
        ArrayList<String> securityCodes = new ArrayList<>();
        // The security code is wrapped in a one-element list inside the extension attributes.
        securityCodes.add(securityCode);
        AddGiftCardRequestBodyModel.ExtensionAttributesImpl giftCardExtAttrs = AddGiftCardRequestBodyModel.ExtensionAttributesImpl.builder()
                .withSecurityCodes(securityCodes)
                .build();

        // Gift card account data
        ArrayList<String> giftCardIds = new ArrayList<>();
        // The card number also goes in a one-element list, so each call adds exactly one card.
        giftCardIds.add(cardNumber);
        AddGiftCardRequestBodyModel.GiftCardAccountDataBean giftCardAccountData = AddGiftCardRequestBodyModel.GiftCardAccountDataBean.builder()
                .withGiftCardIds(giftCardIds)
                .withExtensionAttributes(giftCardExtAttrs)
                .build();

        // Request body
        AddGiftCardRequestBody requestBody = AddGiftCardRequestBodyModel.builder()
                .withGiftCardAccountData(giftCardAccountData)
                .build();

        // Adding a card uses its own GIFT_CARD_ADD action and reaches the API through placeOrder
        // with the nested request body.
        return gateway.executeAction(RecaptchaAction.GIFT_CARD_ADD,
                gateToken -> giftCardApi.placeOrder(
                        gateToken.getToken(),
                        gateToken.getPackageName(),
                        sessionProvider.getLocale(),
                        requestBody));

    }
}
