/*
 * Serializable response carrying an order id, plus the code and message from ResponseMessage.
 */
package app.response2;

import java.io.Serializable;

public interface PaymentInformationResponse extends ResponseMessage, Serializable {
    String getOrderId();
}
