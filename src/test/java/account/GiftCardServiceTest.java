package account;

import static org.junit.Assert.assertEquals;

import app.api.giftcard.AddGiftCardRequestBody;
import app.api.giftcard.CheckGiftCardBalanceRequest;
import app.magento.rest.CheckoutApi;
import app.recaptcha.RecaptchaAction;
import app.recaptcha.RecaptchaRunner;
import app.recaptcha.RecaptchaToken;
import i18n.Translator;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** Gift cards (cart and payment): each call runs under its reCAPTCHA action and sends the card it was given. */
public class GiftCardServiceTest {
    /**
     * The argument arrays of the API calls, in call order.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final List<RecaptchaAction> actions = new ArrayList<>();

    private GiftCardService service() {
        CheckoutApi api = (CheckoutApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CheckoutApi.class}, (p, m, a) -> {
                    calls.add(a);
                    return null;
                });
        Translator translator = (Translator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Translator.class}, (p, m, a) -> "getLocale".equals(m.getName()) ? "fr" : null);
        RecaptchaRunner runner = new RecaptchaRunner() {
            @Override
            public <T> app.task.ResultSource<T> executeAction(RecaptchaAction action,
                    reactive3.Mapper<RecaptchaToken, app.task.ResultSource<T>> block) {
                actions.add(action);
                // The block runs synchronously, so the API call is recorded before executeAction
                // returns.
                return block.apply(new RecaptchaToken("token", "pkg"));
            }
        };
        return new GiftCardService(api, translator, runner);
    }

    @Test
    public void addSendsTheCardAndItsCodeUnderTheAddAction() {
        service().addGiftCard("6006", "1234");
        assertEquals(Collections.singletonList(RecaptchaAction.GIFT_CARD_ADD), actions);
        Object[] args = calls.get(0);
        // The token's two parts come first, in the order the RecaptchaToken was built with.
        assertEquals("token", args[0]);
        assertEquals("pkg", args[1]);
        assertEquals("fr", args[2]);
        AddGiftCardRequestBody body = (AddGiftCardRequestBody) args[3];
        // The card number and the security code are each sent as a one-element list.
        assertEquals(Collections.singletonList("6006"), body.getGiftCardAccountData().getGiftCardIds());
        assertEquals(Collections.singletonList("1234"),
                body.getGiftCardAccountData().getExtensionAttributes().getSecurityCodes());
    }

    @Test
    public void balanceCheckSendsNumberAndCode() {
        service().checkBalance("6006", "1234");
        assertEquals(Collections.singletonList(RecaptchaAction.GIFT_CARD_CHECK_BALANCE), actions);
        // Index 3 holds the body here too, after the same token, package and language.
        CheckGiftCardBalanceRequest body = (CheckGiftCardBalanceRequest) calls.get(0)[3];
        assertEquals("6006", body.getCardNumber());
        assertEquals("1234", body.getSecurityCode());
    }
}
