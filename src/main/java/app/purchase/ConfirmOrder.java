/*
 * Submits an order confirmation through CheckoutApi.addReview and turns the reply into a
 * PaymentResponse. The constructor chains two pipeline stages on this SequentialOperation.
 * ConfirmOrderRequest sends the billing address and the payment method key with the Translator's
 * locale. ConfirmOrderResponseHandler then maps the PaymentInformationResponse to a success or an
 * error. ConfirmOrderFactory is the public way to create an instance, since the constructor is
 * package-private.
 */
package app.purchase;

import app.checkout.PaymentInformationRequestBodyImpl;
import app.magento.rest.CheckoutApi;
import app.model4.PaymentMethod;
import app.response2.PaymentInformationResponse;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.ResultSource;
import app.task.ScratchError;
import app.address.ShippingAddress;

import app.util2.CollectionUtils;

import i18n.Translator;

import user.profile.AbstractConverter;

public class ConfirmOrder extends PaymentRequest {

    /**
     * Succeeds only when the response carries an order id and the source result is terminal.
     * Otherwise it reports the source's first error if there is one, or a ScratchError with code
     * -10000. That one code and message cover a null response, a missing order id and a
     * non-terminal result without errors, so callers cannot tell these cases apart from the error
     * alone.
     */
    private static class ConfirmOrderResponseHandler extends AbstractConverter<PaymentInformationResponse, PaymentResponse> {


        @Override
        public void process(final Result<PaymentInformationResponse> sourceResult, final ResultPipeline.PipelineCallback<PaymentResponse> callback) {

            final PaymentInformationResponse paymentInformationResponse = sourceResult.getValue();

            if (paymentInformationResponse == null) {

                callback.onError(new ScratchError(

                        -10000,

                        "Confirm order response is null."

                ));

                return;

            }

            final String orderId = paymentInformationResponse.getOrderId();
            // The missing order id is checked before terminality, so a terminal result without an
            // order id still ends in an error.
            if (orderId == null && CollectionUtils.isNotEmptyList(sourceResult.getErrors())) {

                callback.onError(sourceResult.getErrors().get(0));

            } else if (orderId == null) {

                callback.onError(new ScratchError(

                        -10000,

                        "Confirm order response is null."

                ));

            } else if (sourceResult.isTerminal()) {

                callback.onValue(PaymentResponse.fromOrderId(orderId));

            } else if (CollectionUtils.isNotEmptyList(sourceResult.getErrors())) {

                // Forwards only the first error; an element that is not an OperationError throws
                // ClassCastException here.
                callback.onError(sourceResult.getErrors().get(0));

            } else {

                callback.onError(new ScratchError(

                        -10000,

                        "Confirm order response is null."

                ));

            }

        }

    }

    private static class ConfirmOrderRequest extends ResultPipeline<Void, PaymentInformationResponse> {

        private final ShippingAddress baseRequest;
        private final PaymentMethod session;
        private final CheckoutApi client;
        private final Translator endpoint;

        /**
         * Ignores sourceResult and builds the request body from the constructor values; connect
         * hands the outcome of the addReview call to callback.
         */
        @Override
        public void process(final Result<Void> sourceResult, final PipelineCallback<PaymentInformationResponse> callback) {

            connect(

                    client.addReview(

                            endpoint.getLocale(),

                            PaymentInformationRequestBodyImpl.builder()

                                    .billingAddress(PaymentRequest.withoutSecrets(baseRequest))

                                    .paymentMethod(PaymentInformationRequestBodyImpl.PaymentMethodImpl.builder().method(session.getKey()).build()).build()

                    ),

                    callback

            );

        }

        private ConfirmOrderRequest(ShippingAddress baseRequest, PaymentMethod session, CheckoutApi client, Translator endpoint) {

            this.baseRequest = baseRequest;
            this.session = session;
            this.client = client;
            this.endpoint = endpoint;

        }

    }

    public static class ConfirmOrderFactory {

        private final Translator endpoint;
        private final CheckoutApi client;

        public ConfirmOrderFactory(Translator endpoint, CheckoutApi client) {

            this.endpoint = endpoint;
            this.client = client;

        }

        /**
         * Returns a fresh ConfirmOrder on each call, sharing only this factory's Translator and
         * CheckoutApi.
         */
        public ResultSource<PaymentResponse> create(final ShippingAddress billingAddress, final PaymentMethod paymentMethod) {

            return new ConfirmOrder(billingAddress, paymentMethod, client,  endpoint);

        }

    }

    ConfirmOrder(ShippingAddress baseRequest, PaymentMethod session, CheckoutApi client, Translator endpoint) {

        super(PaymentResponse.class);

        // Order matters: the handler consumes the PaymentInformationResponse that the request
        // stage produces.
        this.then(new ConfirmOrderRequest(baseRequest, session, client, endpoint)).then(new ConfirmOrderResponseHandler());

    }

}
