/*
 * Translates a PaymentInformationRequestBody to and from a response object, with one converter per
 * level. The outer body holds "billingAddress" (through ShippingAddressConverter) and
 * "paymentMethod". PaymentMethodConverter writes "method", "po_number" and "additional_data", and
 * AdditionalDataConverter writes five flat strings. Writing skips null fields at every level,
 * while reading validates the body and the payment method; AdditionalData is accepted with any
 * field null.
 */
package app.checkout;

import app.address.ShippingAddressConverter;
import app.checkout.PaymentInformationRequestBody.AdditionalData;
import app.checkout.PaymentInformationRequestBody.PaymentMethod;
import app.checkout.PaymentInformationRequestBodyImpl.AdditionalDataImpl;
import app.checkout.PaymentInformationRequestBodyImpl.PaymentMethodImpl;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class PaymentInformationRequestBodyConverter extends AbstractRequestBuilder<PaymentInformationRequestBody> {

	public static ResponseObject toJson(PaymentInformationRequestBody obj){
		return writeTo( obj, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * A null obj returns null, not the target; the target is checked first either way.
	 */
	public static ResponseObject writeTo(PaymentInformationRequestBody obj, MutableResponseObject object){
		Preconditions.checkNotNull(object);
		if(obj == null) return null;
				 if(obj.getBillingAddress() != null)
				 object.setObject("billingAddress", ShippingAddressConverter.toDto(obj.getBillingAddress()));


				 if(obj.getPaymentMethod() != null)
				 object.setObject("paymentMethod", PaymentMethodConverter.toJson(obj.getPaymentMethod()));
		return object;
	}

	/**
	 * The nested payment method is parsed and validated before the outer validate runs. So a
	 * "paymentMethod" object without "method" throws with only "method" listed, even when the
	 * billing address is also absent. A null result from either nested converter leaves that field
	 * null, and the final validate reports it.
	 */
	public static PaymentInformationRequestBody fromJson(ResponseObject object){
		if(object == null)return null;
		PaymentInformationRequestBodyImpl impl = new PaymentInformationRequestBodyImpl();
						impl.setBillingAddress(ShippingAddressConverter.fromDto(object.getObject("billingAddress")));
						impl.setPaymentMethod(PaymentMethodConverter.fromJson(object.getObject("paymentMethod")));
		return impl.build().validate();
	}

	@Override
	public PaymentInformationRequestBody parse(ParsedResponse response) {
		return fromJson(response.getObject());
	}

	@Override
	public String serialize(PaymentInformationRequestBody obj) {
		return toJson(obj).toString();
	}

	/**
	 * Maps a PaymentMethod; each key is written only when its value is non-null.
	 */
	public static class PaymentMethodConverter {
		public static ResponseObject toJson(PaymentMethod obj) {
			return writeTo(obj, ScratchConfiguration.getJsonFactory().createObject());
		}

		public static ResponseObject writeTo(PaymentMethod obj, MutableResponseObject object) {
			Preconditions.checkNotNull(object);
			if (obj == null) return null;
			if (obj.getMethod() != null)
				object.setString("method", obj.getMethod());
			if (obj.getPoNumber() != null)
				object.setString("po_number", obj.getPoNumber());
			if (obj.getAdditionalData() != null)
				object.setObject("additional_data", AdditionalDataConverter.toJson(obj.getAdditionalData()));
			return object;
		}

		/**
		 * Reading requires "method": validate throws ValidationException when getText returns null
		 * for it, while "po_number" and "additional_data" may be null.
		 */
		public static PaymentMethod fromJson(ResponseObject object) {
			if (object == null) return null;
			PaymentMethodImpl impl = new PaymentMethodImpl();
			impl.setMethod(object.getText("method"));
			impl.setPoNumber(object.getText("po_number"));
			impl.setAdditionalData(AdditionalDataConverter.fromJson(object.getObject("additional_data")));
			return impl.build().validate();
		}
	}

	/**
	 * Handles the five AdditionalData strings. The keys mix styles ("cardbin", "cardNetwork", the
	 * rest snake_case) and must stay identical between writeTo and fromJson for a round trip.
	 */
	public static class AdditionalDataConverter {
		public static ResponseObject toJson(AdditionalData obj) {
			return writeTo(obj, ScratchConfiguration.getJsonFactory().createObject());
		}

		public static ResponseObject writeTo(AdditionalData obj, MutableResponseObject object) {
			Preconditions.checkNotNull(object);
			if (obj == null) return null;
			if (obj.getTransactionResult() != null)
				object.setString("transaction_result", obj.getTransactionResult());
			if (obj.getApiToken() != null)
				object.setString("api_token", obj.getApiToken());
			if (obj.getCardBin() != null)
				object.setString("cardbin", obj.getCardBin());
			if (obj.getCardNetwork() != null)
				object.setString("cardNetwork", obj.getCardNetwork());
			if (obj.getPaymentMethod() != null)
				object.setString("payment_method", obj.getPaymentMethod());
			return object;
		}

		/**
		 * Nothing is validated here; every field takes whatever getText returns, null included.
		 */
		public static AdditionalData fromJson(ResponseObject object) {
			if (object == null) return null;
			AdditionalDataImpl impl = new AdditionalDataImpl();
			impl.setTransactionResult(object.getText("transaction_result"));
			impl.setApiToken(object.getText("api_token"));
			impl.setCardBin(object.getText("cardbin"));
			impl.setCardNetwork(object.getText("cardNetwork"));
			impl.setPaymentMethod(object.getText("payment_method"));
			return impl.build();
		}
	}
}
