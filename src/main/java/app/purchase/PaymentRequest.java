/*
 * Base for payment operations that end in a PaymentResponse, with helpers the subclasses share.
 * withoutSecrets prepares the billing address, while toPaymentError and PaymentErrorMapper turn a
 * PaymentInformationResponse into a success or an error code.
 */
package app.purchase;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.response2.PaymentInformationResponse;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.SequentialOperation;

import user.profile.AbstractConverter;

public abstract class PaymentRequest extends SequentialOperation<PaymentResponse> {

    public PaymentRequest(final Class<PaymentResponse> responseType) {

        super(responseType);

    }

    // Copy of the address with the default billing and shipping flags cleared.
    protected static ShippingAddress withoutSecrets(ShippingAddress address) {

        final ShippingAddressData billing = new ShippingAddressData(address);
        billing.setDefaultBilling(null);
        billing.setDefaultShipping(null);
        return billing;

    }

    /**
     * Uses the response message as the code, or payment_error when the message is null.
     */
    protected static PaymentResponse toPaymentError(PaymentInformationResponse error) {

        final String responseMessage = error.getMessage();
        String defaultResponseMessage = "payment_error";
        return PaymentResponse.fromCode(responseMessage == null ? defaultResponseMessage : responseMessage);

    }

    /**
     * A terminal result with an order id becomes a success. Any other non-null response becomes an
     * error-code value through toPaymentError, and only a null response forwards the source errors
     * through onErrors.
     */
    public static class PaymentErrorMapper extends AbstractConverter<PaymentInformationResponse, PaymentResponse> {

        @Override
        public void process(final Result<PaymentInformationResponse> response, final ResultPipeline.PipelineCallback<PaymentResponse> callback) {

            final PaymentInformationResponse paymentErrorResponse = response.getValue();
            // Guards against a null response so that getOrderId is never called on null.
            final String orderId = paymentErrorResponse == null ? null : paymentErrorResponse.getOrderId();
            if (response.isTerminal() && orderId != null) {

                callback.onValue(PaymentResponse.fromOrderId(orderId));

            } else if (paymentErrorResponse != null) {

                callback.onValue(PaymentRequest.toPaymentError(paymentErrorResponse));

            } else {

                callback.onErrors(response.getErrors());

            }

        }

    }

}
