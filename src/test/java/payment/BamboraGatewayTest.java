/*
 * Checks a card payment through BamboraGateway. The card details go only to the tokenizer, and
 * checkout receives the token, the last four digits and the billing address. pay() wires a
 * tokenizer lambda, a checkout proxy and a translator proxy into the factory, starts the payment
 * and returns the delivered Result. With no token, the payment fails with the tokenizer's message
 * and checkout is never called.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.address.ShippingAddressData;
import app.magento.rest.CheckoutApi;
import app.norterex.TokenizationRequestBody;
import app.purchase.PaymentResponse;
import app.response2.PaymentInformationResponseData;
import app.task.Result;
import app.task.ResultSource;
import app.task.ResultSubject;
import i18n.Translator;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;
import norterex.NorterexPaymentInformation;
import org.junit.Test;
import payment.norterex.token.NorterexToken;
import reactive3.CompositeCancellable;

/** A Norterex card payment: the card is tokenized first, then only the token goes to checkout. */
public class BamboraGatewayTest {

    /**
     * Holds what the tokenizer and checkout received, so the tests can inspect it afterwards.
     */
    private final AtomicReference<TokenizationRequestBody> tokenized = new AtomicReference<>();
    private final AtomicReference<NorterexPaymentInformation> submitted = new AtomicReference<>();

    /**
     * A null token models a refused card, with code 5 and a message; any other token gives code 1
     * and an empty message.
     */
    private Result<PaymentResponse> pay(String token) {
        NorterexToken answer = new NorterexToken();
        answer.setToken(token);
        answer.setCode(token == null ? 5 : 1);
        answer.setMessage(token == null ? "Invalid card number" : "");
        // The proxy allows only addAddress, checks that its language argument is "fr", keeps the
        // payment information and replies with order "000042".
        CheckoutApi checkout = (CheckoutApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CheckoutApi.class},
                (proxy, method, args) -> {
                    assertEquals("addAddress", method.getName());
                    assertEquals("fr", args[0]);
                    submitted.set((NorterexPaymentInformation) args[1]);
                    PaymentInformationResponseData reply = new PaymentInformationResponseData();
                    reply.setOrderId("000042");
                    return done(reply);
                });
        // Every translator call returns "fr", which is the language the checkout proxy expects.
        Translator translator = (Translator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Translator.class},
                (proxy, method, args) -> "fr");
        // The factory takes the tokenizer, checkout and translator; create() takes the card
        // number, expiry month, expiry year, CVD and billing address.
        ResultSource<PaymentResponse> payment = new BamboraGateway.BamboraGatewayFactory(body -> {
            tokenized.set(body);
            return done(answer);
        }, checkout, translator).create("4030000010001234", "07", "27", "123",
                ShippingAddressData.builder().withCity("Montreal").withDefaultBilling(true).build());
        AtomicReference<Result<PaymentResponse>> result = new AtomicReference<>();
        payment.getResults().subscribeNext(new CompositeCancellable(), result::set);
        // The result is read right after start(), so the whole chain is expected to finish during
        // start() on this thread.
        payment.start();
        return result.get();
    }

    /**
     * A subject that has already emitted its value, standing for a call that has finished.
     */
    private static <T> ResultSource<T> done(T value) {
        ResultSubject<T> subject = new ResultSubject<>();
        subject.emitValue(value);
        return subject;
    }

    @Test
    public void theCardIsTokenizedAndOnlyTheTokenIsSubmitted() {
        Result<PaymentResponse> result = pay("tok-123");

        assertEquals("4030000010001234", tokenized.get().getNumber());
        assertEquals("07", tokenized.get().getExpiryMonth());
        assertEquals("27", tokenized.get().getExpiryYear());
        assertEquals("123", tokenized.get().getCvd());
        NorterexPaymentInformation.PaymentMethod method = submitted.get().getPaymentMethod();
        assertEquals("beanstreamcw_creditcard", method.getMethod());
        assertEquals("tok-123", method.getAdditionalData().getToken());
        // Only the last four digits of "4030000010001234", "1234", reach checkout.
        assertEquals("1234", method.getAdditionalData().getCwCcLast4());
        assertEquals("Montreal", submitted.get().getBillingAddress().getCity());
        // The address was built with default billing set to true, yet the submitted billing
        // address leaves that flag null.
        assertNull(submitted.get().getBillingAddress().getDefaultBilling());
        assertTrue(result.getValue().isSuccess());
        assertEquals("000042", result.getValue().getOrderId());
    }

    @Test
    public void noTokenFailsWithTheServiceMessageAndSubmitsNothing() {
        Result<PaymentResponse> result = pay(null);

        // A failed tokenization stops the payment before checkout is called.
        assertNull(submitted.get());
        assertTrue(result.hasErrors());
        assertTrue(result.getErrors().get(0).getMessage().contains("Invalid card number"));
    }
}
