/*
 * Read contracts for a payment-information body: a billing address plus a payment method. The
 * payment method carries a method string, a PO number and an AdditionalData group of five strings.
 */
package app.checkout;

import app.address.ShippingAddress;
import java.io.Serializable;

public interface PaymentInformationRequestBody extends Serializable {
	public abstract ShippingAddress getBillingAddress();

	public abstract PaymentMethod getPaymentMethod();



	public interface PaymentMethod extends Serializable{
		public abstract String getMethod();

		public abstract String getPoNumber();

		public abstract AdditionalData getAdditionalData();


	}
	public interface AdditionalData extends Serializable{
		public abstract String getTransactionResult();

		public abstract String getApiToken();

		public abstract String getCardBin();

		public abstract String getCardNetwork();

		public abstract String getPaymentMethod();


	}
}
