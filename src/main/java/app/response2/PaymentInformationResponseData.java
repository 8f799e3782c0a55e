/*
 * Mutable holder implementing PaymentInformationResponse with three string fields. The copy
 * constructor and copyFrom take values from any implementation, and build() returns this. equals
 * requires exactly this class and compares each field, treating two nulls as equal. hashCode
 * combines the same three fields in the same order with factor 31, so equal objects hash alike.
 */
package app.response2;

public class PaymentInformationResponseData implements PaymentInformationResponse {
    String orderId;

    String message;

    String code;

    public PaymentInformationResponseData() {
    }

    /**
     * A null argument throws inside copyFrom.
     */
    public PaymentInformationResponseData(PaymentInformationResponse paymentInformationResponse) {
        copyFrom(paymentInformationResponse);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void copyFrom(PaymentInformationResponse from) {
        this.orderId = from.getOrderId();
        this.message = from.getMessage();
        this.code = from.getCode();
    }

    public PaymentInformationResponseData build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the exact class check, a different PaymentInformationResponse implementation
        // with the same fields is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        PaymentInformationResponse that = (PaymentInformationResponse) o;
        if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) return false;
        if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) return false;
        return !(getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null);
    }

    @Override
    public int hashCode() {
        // Example: orderId hashing to a, message null and code hashing to c gives (31a + 0)·31 + c
        // = 961a + c, with int overflow wrapping.
        int result = getOrderId() != null ? getOrderId().hashCode() : 0;
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        return 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "PaymentInformationResponse{" + "orderId=" + orderId + ", message=" + message + ", code=" + code
                + "}";
    }
}
