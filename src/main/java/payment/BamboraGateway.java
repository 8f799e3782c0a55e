/*
 * Card payment built as a three-stage result pipeline, where each stage's outcome feeds the next.
 * TokenRequest sends the raw card fields to the tokenization service. TokenResponseHandler rejects
 * a missing or blank token; otherwise it posts the token, the card's last four digits and the
 * scrubbed shipping address through the checkout API. BamboraGatewayFactory keeps the three
 * services and builds a fresh gateway for each payment.
 */
package payment;

import app.address.ShippingAddress;
import app.magento.rest.CheckoutApi;
import app.magento.rest.TokenizationService;
import app.model4.PaymentMethod;
import app.norterex.NorterexTokenizationRequestBody;
import app.purchase.PaymentRequest;
import app.purchase.PaymentResponse;
import app.response2.PaymentInformationResponse;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.ResultSource;
import app.task.ScratchError;
import app.util2.StringUtils;
import i18n.Translator;
import norterex.NorterexPaymentInformationRequest;
import payment.norterex.token.NorterexTokenData;
import user.profile.AbstractConverter;

/**
 * Norterex card payment: tokenizes the card on the Norterex service, then submits the token as the
 * payment method. Failures pass through PaymentErrorMapper, as for Callelia.
 */
public class BamboraGateway extends PaymentRequest {
    /**
     * Package-private, so code outside this package gets a gateway from
     * BamboraGatewayFactory.create. lastDigits runs here, so the handler stage never receives the
     * full number.
     */
    BamboraGateway(String number, String expiryMonth, String expiryYear, String cvd, ShippingAddress address, TokenizationService tokenizer, CheckoutApi checkoutApi, Translator translator) {
        super(PaymentResponse.class);

        // Each step consumes the result of the step before it.
        then(new TokenRequest(number, expiryMonth, expiryYear, cvd, tokenizer))
                .then(new TokenResponseHandler(lastDigits(number), address, checkoutApi, translator))
                .then(new PaymentErrorMapper());
    }

    /**
     * Keeps the last four characters: 1234567812345678 gives 5678. A null number is returned
     * unchanged, and so is one shorter than four characters, such as 123, so the handler may get
     * null or the whole short value as last4.
     */
    private static String lastDigits(String number) {
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    /**
     * Posts the card fields to the tokenization service and passes the token data on.
     */
    private static class TokenRequest extends ResultPipeline<Void, NorterexTokenData> {
        /**
         * Of the stages, only this one holds the raw card values; the next stage gets the token
         * and the last digits instead.
         */
        private final String number;
        private final String expiryMonth;
        private final String expiryYear;
        private final String cvd;
        private final TokenizationService tokenizer;

        TokenRequest(String number, String expiryMonth, String expiryYear, String cvd, TokenizationService tokenizer) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvd = cvd;
            this.tokenizer = tokenizer;
        }

        /**
         * The Void input carries nothing. The request body comes from the fields set at
         * construction, and connect ties the tokenize call's result to this stage's callback.
         */
        @Override
        public void process(Result<Void> input, ResultPipeline.PipelineCallback<NorterexTokenData> callback) {
            connect(tokenizer.tokenize(NorterexTokenizationRequestBody.builder()
                    .withNumber(number)
                    .withExpiryMonth(expiryMonth)
                    .withExpiryYear(expiryYear)
                    .withCvd(cvd)
                    .build()), callback);
        }
    }

    /**
     * Turns a token into a payment information submission, or into an error.
     */
    private static class TokenResponseHandler extends AbstractConverter<NorterexTokenData, PaymentInformationResponse> {
        private final String last4;
        private final ShippingAddress address;
        private final CheckoutApi checkoutApi;
        private final Translator translator;

        TokenResponseHandler(String last4, ShippingAddress address, CheckoutApi checkoutApi, Translator translator) {
            this.last4 = last4;
            this.address = address;
            this.checkoutApi = checkoutApi;
            this.translator = translator;
        }

        @Override
        public void process(Result<NorterexTokenData> input, ResultPipeline.PipelineCallback<PaymentInformationResponse> callback) {
            NorterexTokenData token = input.getValue();
            // A null token object and a blank token string both fail with code -10000. Code and
            // message are appended only when the object exists, e.g. code 7 and message Declined
            // give "Norterex token wasn't generated. Code: 7, message: Declined". The return stops
            // the checkout call from running.
            if (token == null || StringUtils.isBlank(token.getToken())) {
                // No token: the service's message (if any) goes with the error.
                callback.onError(new ScratchError(-10000, "Norterex token wasn't generated." + (token == null ? "" : " Code: " + token.getCode() + ", message: " + token.getMessage())));
                return;
            }
            // Sent with the translator's locale. The address passes through
            // PaymentRequest.withoutSecrets before it becomes the billing address, and the method
            // is the credit-card key, with the token and last four digits as additional data.
            connect(checkoutApi.addAddress(translator.getLocale(),
                    NorterexPaymentInformationRequest.builder()
                            .withBillingAddress(PaymentRequest.withoutSecrets(address))
                            .withPaymentMethod(NorterexPaymentInformationRequest.PaymentMethodRequest.builder()
                                    .withMethod(PaymentMethod.CREDIT_CARD.getKey())
                                    .withAdditionalData(NorterexPaymentInformationRequest.AdditionalDataRequest.builder()
                                            .withToken(token.getToken())
                                            .withCwCcLast4(last4)
                                            .build())
                                    .build())
                            .build()), callback);
        }
    }

    /**
     * Holds the shared dependencies, so each create call only supplies card details and the address.
     */
    public static class BamboraGatewayFactory {
        private final TokenizationService tokenizer;
        private final CheckoutApi checkoutApi;
        private final Translator translator;

        public BamboraGatewayFactory(TokenizationService tokenizer, CheckoutApi checkoutApi, Translator translator) {
            this.tokenizer = tokenizer;
            this.checkoutApi = checkoutApi;
            this.translator = translator;
        }

        public ResultSource<PaymentResponse> create(String number, String expiryMonth, String expiryYear, String cvd, ShippingAddress address) {
            // A new gateway per payment, so card values are never shared.
            return new BamboraGateway(number, expiryMonth, expiryYear, cvd, address, tokenizer, checkoutApi, translator);
        }
    }
}
