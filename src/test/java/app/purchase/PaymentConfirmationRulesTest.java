/*
 * Feeds PaymentRequest.PaymentErrorMapper a reply result and records what it passes on. Capture
 * keeps every value in arrival order and the last error list, and ignores onResult and onError, so
 * the tests see only those two outcomes.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.response2.PaymentInformationResponseData;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.ValueResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** How the last step of a checkout payment turns the server's reply into the confirmation result. */
public class PaymentConfirmationRulesTest {

    private static final class Capture implements ResultPipeline.PipelineCallback<PaymentResponse> {
        final List<PaymentResponse> values = new ArrayList<>();
        /**
         * Stays null unless onErrors is called, which lets a test assert that no errors were
         * passed on.
         */
        List<OperationError> errors;

        @Override public void onResult(Result<PaymentResponse> result) { }
        @Override public void onValue(PaymentResponse value) { values.add(value); }
        @Override public void onErrors(List<OperationError> errors) { this.errors = errors; }
        @Override public void onError(OperationError error) { }
    }

    /**
     * Each call uses a new mapper and a new capture, so nothing carries over between cases.
     */
    private static Capture map(Result<app.response2.PaymentInformationResponse> reply) {
        Capture capture = new Capture();
        new PaymentRequest.PaymentErrorMapper().process(reply, capture);
        return capture;
    }

    private static PaymentInformationResponseData body(String orderId, String message) {
        PaymentInformationResponseData data = new PaymentInformationResponseData();
        data.setOrderId(orderId);
        data.setMessage(message);
        return data;
    }

    @Test
    public void anOrderIdConfirmsThePaymentEvenWithAMessage() {
        // An order id gives exactly one successful value, even though the message is set.
        Capture capture = map(ValueResult.success(body("000123", "ignored")));
        assertEquals(1, capture.values.size());
        assertTrue(capture.values.get(0).isSuccess());
        // The id keeps its leading zeros, as it is carried as text.
        assertEquals("000123", capture.values.get(0).getOrderId());
        assertNull(capture.errors);
    }

    @Test
    public void aReplyWithoutOrderIdIsARefusalCarryingTheServerMessage() {
        // A body with no order id still arrives as a value, not as errors, but it is not a
        // success.
        PaymentResponse refused = map(ValueResult.success(body(null, "card_declined"))).values.get(0);
        assertFalse(refused.isSuccess());
        assertEquals("card_declined", refused.getErrorCode());
        assertNull(refused.getOrderId());
        // Without a message the refusal still has a code the screen can show.
        assertEquals("payment_error", map(ValueResult.success(body(null, null))).values.get(0).getErrorCode());
    }

    @Test
    public void aFailedCallWithoutBodyHandsOnItsErrors() {
        // A failure with status 500 and no body.
        ValueResult<app.response2.PaymentInformationResponse> failed = ValueResult.failure(500, "down");
        Capture capture = map(failed);
        assertTrue(capture.values.isEmpty());
        // No value is produced, and the very same error list object is handed on.
        assertSame(failed.getErrors(), capture.errors);
    }
}
