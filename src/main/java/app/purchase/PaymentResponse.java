package app.purchase;

import java.io.Serializable;

/**
 * Outcome of a checkout payment: the order id the server placed, or the error code it answered
 * with instead.
 */
public final class PaymentResponse implements Serializable {
    private final String orderId;
    private final String errorCode;

    private PaymentResponse(String orderId, String errorCode) {
        this.orderId = orderId;
        this.errorCode = errorCode;
    }

    public static PaymentResponse fromOrderId(String orderId) {
        return new PaymentResponse(orderId, null);
    }

    public static PaymentResponse fromCode(String errorCode) {
        return new PaymentResponse(null, errorCode);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == null;
    }
}
