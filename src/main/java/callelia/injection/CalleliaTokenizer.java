/*
 * Tokenizes card details and turns the result into a payment-information submission, all inside
 * one PaymentRequest pipeline. CalleliaTokenRequest posts the number, expiry, CVD and profile id
 * as a form and yields a CalleliaToken. CalleliaTokenResponseHandler then either forwards the
 * token's data key and bin to CheckoutApi.addReview in the translator's locale, or fails with a
 * ScratchError, and PaymentErrorMapper runs last. CalleliaTokenizerFactory holds the three shared
 * services and builds a new pipeline for each set of card fields. CalleliaResponseCode maps the
 * first response code to the card-input errors shown to the user.
 */
package callelia.injection;

import app.address.ShippingAddress;
import app.checkout.PaymentInformationRequestBodyImpl;
import app.di4.ResourceKey;
import app.magento.rest.CheckoutApi;
import app.magento.rest.FormPostRequester;
import app.purchase.PaymentRequest;
import app.purchase.PaymentResponse;
import app.response2.PaymentInformationResponse;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.ResultSource;
import app.task.ScratchError;
import app.util.MapBuilder;
import app.util2.StringUtils;
import i18n.Translator;
import callelia.token.CalleliaToken;
import callelia.token.TokenizationRequestBody;
import user.profile.AbstractConverter;

import java.util.Map;

public class CalleliaTokenizer extends PaymentRequest {
    /**
     * Package-private; callers go through CalleliaTokenizerFactory.create, which supplies the
     * shared services. sessionConfig is later sent as the billing address.
     */
    CalleliaTokenizer(String number, String expiry, String cvd, String profileId, ShippingAddress sessionConfig, FormPostRequester service, CheckoutApi errorFactory, Translator httpClient) {
        super(PaymentResponse.class);

        // Stage order matters: each stage consumes the previous stage's output type, Void to
        // CalleliaToken to PaymentInformationResponse, before the final mapper runs.
        then(new CalleliaTokenRequest(number, expiry, cvd, profileId, service))
                .then(new CalleliaTokenResponseHandler(sessionConfig, errorFactory, httpClient))
                .then(new PaymentErrorMapper());
    }

    /**
     * Known tokenization failure codes; a code not listed here, including "001", has no constant.
     */
    private enum CalleliaResponseCode {
        INVALID_PROFILE_ID("940"),
        TOKEN_ERROR("941"),
        INVALID_PROFILE_SOURCE("942"),
        INVALID_CARD_DATA("943"),
        INVALID_EXPIRATION_DATE("944"),
        INVALID_CVD("945");

        final String code;

        CalleliaResponseCode(String code) {
            this.code = code;
        }

        /**
         * Linear scan over values(); returns null for unknown or null codes, e.g. "944" gives
         * INVALID_EXPIRATION_DATE while "940x" gives null.
         */
        static CalleliaResponseCode fromCode(String code) {
            for (CalleliaResponseCode calleliaResponseCode : CalleliaResponseCode.values()) {
                if (calleliaResponseCode.code.equals(code)) {
                    return calleliaResponseCode;
                }
            }

            return null;
        }

        /**
         * Only 943, 944 and 945 count as input errors; 940 to 942 reach the handler's generic
         * token error instead.
         */
        boolean isCardInputError() {
            return this == INVALID_CARD_DATA
                    || this == INVALID_EXPIRATION_DATE
                    || this == INVALID_CVD;
        }
    }

    /**
     * First stage: ignores its Void input and issues one form post per run, using the card fields
     * captured at construction.
     */
    private static class CalleliaTokenRequest extends ResultPipeline<Void, CalleliaToken> {
        private final String number;
        private final String expiry;
        private final String cvd;
        private final FormPostRequester service;
        private final String profileId;

        public CalleliaTokenRequest(String number, String expiry, String cvd, String profileId, FormPostRequester service) {
            this.number = number;
            this.expiry = expiry;
            this.cvd = cvd;
            this.service = service;
            this.profileId = profileId;
        }

        @Override
        public void process(Result<Void> input, ResultPipeline.PipelineCallback<CalleliaToken> callback) {
            connect(service.postForm(TokenizationRequestBody.builder()
                    .cvd(cvd)
                    .expiry(expiry)
                    .number(number)
                    .profileId(profileId)
                    .build()), callback);
        }
    }

    private static class CalleliaTokenResponseHandler extends AbstractConverter<CalleliaToken, PaymentInformationResponse> {
        private final ShippingAddress sessionConfig;
        private final CheckoutApi errorFactory;
        private final Translator httpClient;

        @Override
        public void process(Result<CalleliaToken> input, ResultPipeline.PipelineCallback<PaymentInformationResponse> callback) {
            CalleliaToken result = input.getValue();

            // A missing token value fails with code -10000 before any response codes are read.
            if (result == null) {
                callback.onError(new ScratchError(-10000, "Callelia token wasn't generated."));
                return;
            }

            // A data key with response code "001" is passed on as the payment method
            if (!StringUtils.isBlank(result.getDataKey()) && result.getResponseCode().contains("001")) {
                // List.contains matches whole elements, so "001" must be one of the codes exactly;
                // the shipping address is passed through PaymentRequest.withoutSecrets to become
                // the billing address.
                connect(errorFactory.addReview(httpClient.getLocale(),
                        PaymentInformationRequestBodyImpl.builder()
                                .billingAddress(PaymentRequest.withoutSecrets(sessionConfig))
                                .paymentMethod(PaymentInformationRequestBodyImpl.PaymentMethodImpl.builder()
                                        .method("mht")
                                        .additionalData(PaymentInformationRequestBodyImpl.AdditionalDataImpl.builder()
                                                .cardBin(result.getBin())
                                                .transactionResult(result.getDataKey())
                                                .apiToken("")
                                                .build())
                                        .build())
                                .build()), callback);
                // Stops here so a successful submission is never followed by the error callbacks
                // below.
                return;
            }

            // Only the first code decides the error: ["944", "945"] yields the expiry message, and
            // an empty list goes straight to the generic error.
            if (!result.getResponseCode().isEmpty()) {
                CalleliaResponseCode calleliaResponseCode = CalleliaResponseCode.fromCode(result.getResponseCode().get(0));

                if (calleliaResponseCode != null && calleliaResponseCode.isCardInputError()) {
                    // Expiry problems get their own resource key; 943 and 945 share
                    // ERROR_CARD_ENTRY_INVALID, passed under "localizedErrorKey" in the error
                    // context.
                    if (calleliaResponseCode == CalleliaResponseCode.INVALID_EXPIRATION_DATE) {
                        Map context = MapBuilder.mapOf("localizedErrorKey", ResourceKey.ERROR_CARD_EXPIRY_INVALID);
                        callback.onError(new ScratchError("", -10000, "Issue when entering card expiration date.", context));
                    } else {
                        Map context = MapBuilder.mapOf("localizedErrorKey", ResourceKey.ERROR_CARD_ENTRY_INVALID);
                        callback.onError(new ScratchError("", -10000, "Issue when entering card data.", context));
                    }
                    return;
                }
            }

            // Fallback for unknown or non-input codes, an empty list, or "001" without a data key;
            // the list's toString is appended, e.g. "...Response codes:[940]".
            callback.onError(new ScratchError(-10000, "Callelia token wasn't generated. Response codes:" + result.getResponseCode()));
        }

        private CalleliaTokenResponseHandler(ShippingAddress sessionConfig, CheckoutApi errorFactory, Translator httpClient) {
            this.sessionConfig = sessionConfig;
            this.errorFactory = errorFactory;
            this.httpClient = httpClient;
        }
    }

    /**
     * Holds the translator, form requester and checkout API so callers pass only card fields and
     * the address; each create call returns a fresh pipeline.
     */
    public static class CalleliaTokenizerFactory {
        private final Translator httpClient;
        private final FormPostRequester service;
        private final CheckoutApi errorFactory;

        public CalleliaTokenizerFactory(Translator httpClient, FormPostRequester service, CheckoutApi errorFactory) {
            this.httpClient = httpClient;
            this.service = service;
            this.errorFactory = errorFactory;
        }

        public ResultSource<PaymentResponse> create(String number, String expiry, String cvd, String profileId, ShippingAddress sessionConfig) {
            return new CalleliaTokenizer(number, expiry, cvd, profileId, sessionConfig, service, errorFactory, httpClient);
        }
    }
}
