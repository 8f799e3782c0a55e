/*
 * Submits a gift card payment through CheckoutApi.addReview and maps the reply to a
 * PaymentResponse. The constructor chains GiftCardPurchaseRequest, which builds the request body,
 * with the shared PaymentErrorMapper, which turns the response into a success or an error code.
 * GiftCardPurchaseFactory supplies the Translator and CheckoutApi and is the public entry point.
 */
package app.purchase;

import app.checkout.PaymentInformationRequestBodyImpl;
import app.magento.rest.CheckoutApi;
import app.model4.PaymentMethod;
import app.response2.PaymentInformationResponse;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.ResultSource;
import app.address.ShippingAddress;

import i18n.Translator;

public class GiftCardPurchase extends PaymentRequest {

    private static class GiftCardPurchaseRequest extends ResultPipeline<Void, PaymentInformationResponse> {

        private final ShippingAddress baseRequest;
        private final String productId;
        private final PaymentMethod session;
        private final String message;
        private final String note;
        private final CheckoutApi client;
        private final Translator endpoint;

        @Override
        public void process(final Result<Void> sourceResult, final PipelineCallback<PaymentInformationResponse> callback) {

            // productId is always sent as transactionResult. message and note are added as
            // cardNetwork and paymentMethod only when non-null, so a null leaves that key unset on
            // the builder.
            final PaymentInformationRequestBodyImpl.AdditionalDataImpl.AdditionalDataBuilder additionalData = PaymentInformationRequestBodyImpl.AdditionalDataImpl.builder().transactionResult(productId).cardBin("");

            if (message != null) {

                additionalData.cardNetwork(message);

            }

            if (note != null) {

                additionalData.paymentMethod(note);

            }

            // Ignores sourceResult; withoutSecrets clears the billing address's default flags
            // before it is sent.
            connect(

                    client.addReview(

                            endpoint.getLocale(),

                            PaymentInformationRequestBodyImpl.builder()

                                    .billingAddress(PaymentRequest.withoutSecrets(baseRequest))

                                    .paymentMethod(PaymentInformationRequestBodyImpl.PaymentMethodImpl.builder().method(session.getKey()).

                                            additionalData(additionalData.build()).build()).build()),

                    callback

            );

        }

        public GiftCardPurchaseRequest(String productId, PaymentMethod session, String message, String note, ShippingAddress baseRequest, CheckoutApi client, Translator endpoint) {

            this.productId = productId;
            this.session = session;
            this.message = message;
            this.note = note;
            this.baseRequest = baseRequest;
            this.client = client;
            this.endpoint = endpoint;

        }

    }

    public static class GiftCardPurchaseFactory {

        private final Translator endpoint;
        private final CheckoutApi client;

        public GiftCardPurchaseFactory(Translator endpoint, CheckoutApi client) {

            this.endpoint = endpoint;
            this.client = client;

        }

        /**
         * Arguments are passed through by position. externalId becomes productId. cardDesign
         * becomes message and is sent as cardNetwork. message becomes note and is sent as the
         * additional data's paymentMethod.
         */
        public ResultSource<PaymentResponse> create(final String externalId, final PaymentMethod gcPaymentMethod, final String cardDesign, final String message, final ShippingAddress billingAddress) {

            return new GiftCardPurchase(externalId, gcPaymentMethod, cardDesign, message, billingAddress, client,  endpoint);

        }

    }

    GiftCardPurchase(String productId, PaymentMethod session, String message, String note, ShippingAddress baseRequest, CheckoutApi client, Translator endpoint) {

        super(PaymentResponse.class);

        // Unlike ConfirmOrder, this uses PaymentErrorMapper, so a response without an order id
        // reaches the caller as a PaymentResponse value rather than as an error.
        this.then(new GiftCardPurchaseRequest(productId, session, message, note, baseRequest, client, endpoint)).then(new PaymentRequest.PaymentErrorMapper());

    }

}
