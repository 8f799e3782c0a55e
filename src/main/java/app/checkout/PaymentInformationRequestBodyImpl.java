/*
 * Mutable implementations of the payment-information body and its two nested parts, each with a
 * fluent builder that writes into one shared instance and a build method that returns that
 * instance itself. The body and PaymentMethodImpl add validate, which gathers every required field
 * that is null and throws one ValidationException naming them all. Setters and builders store
 * references as given, whereas copy constructors and copyFrom create new nested objects. A copy
 * can therefore change without touching the source's payment method or additional data. Hashing
 * covers every field, and equality also requires the same concrete class.
 */
package app.checkout;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import app.validation.ValidationException;

public  class PaymentInformationRequestBodyImpl implements PaymentInformationRequestBody{

	ShippingAddress billingAddress;
	PaymentMethod paymentMethod;


	/**
	 * Package-private, so code outside this package creates bodies through the builder or the copy
	 * constructor.
	 */
	PaymentInformationRequestBodyImpl(){

	}


	/**
	 * other must not be null; copyFrom creates new nested objects instead of sharing them.
	 */
	public PaymentInformationRequestBodyImpl(PaymentInformationRequestBody other) {
		this();
		copyFrom(other);
	}

	public static PaymentInformationRequestBodyBuilder builder(){
		return new PaymentInformationRequestBodyBuilder();
	}



	/**
	 * Payment method holder whose one required field is method. That rule is enforced only when
	 * validate is called, as the converter does after reading.
	 */
	public static class PaymentMethodImpl implements PaymentMethod{

		String method;
		String poNumber;
		AdditionalData additionalData;


		/**
		 * Package-private; outside the package, use builder(), the builder's constructors or the
		 * copy constructor.
		 */
		PaymentMethodImpl(){

		}


		public PaymentMethodImpl(PaymentMethod other) {
			this();
			copyFrom(other);
		}

		public static PaymentMethodBuilder builder(){
			return new PaymentMethodBuilder();
		}


		/**
		 * Wraps one PaymentMethodImpl. Each setter returns the builder for chaining, and build
		 * hands back the wrapped instance without validating it.
		 */
		public static  class PaymentMethodBuilder{

			private final PaymentMethodImpl impl;

			public PaymentMethodBuilder(){
				impl = new PaymentMethodImpl();
			}

			 public PaymentMethodBuilder(PaymentMethod other){
				impl = new PaymentMethodImpl(other);
			}

			 public PaymentMethodBuilder method(String value){
				 impl.setMethod(value);
				 return this;
			}

			 public PaymentMethodBuilder additionalData(AdditionalData value){
				 impl.setAdditionalData(value);
				 return this;
			}


			public PaymentMethodImpl build(){
				return impl.build();
			}

		}
		@Override
		 public  String getPoNumber() {
			return poNumber;
		}

		public PaymentMethodImpl build(){
			return this;
		}

		@Override
		 public  String getMethod() {
			return method;
		}

		 /**
		  * The strings are copied as references and additionalData as a new AdditionalDataImpl, so
		  * later setter calls on the source's additional data do not reach this copy.
		  */
		 public  void copyFrom(PaymentMethod source) {
			 method = source.getMethod();
			 poNumber = source.getPoNumber();
			 additionalData = source.getAdditionalData() == null? null :  new AdditionalDataImpl(source.getAdditionalData());
		}

		/**
		 * Collects the null required fields first and then throws once, so a null method produces
		 * a message naming method. It returns this typed as the interface, so the call can chain
		 * after build.
		 */
		public PaymentMethod validate() {
			List<String> nullableFields = new ArrayList<>();

			if(getMethod() == null){
				nullableFields.add("method");
			}

			if(!nullableFields.isEmpty()){
				throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullableFields, ", "));
			}
			return this;
		}

		public void setMethod(String method) {
			 this.method = method;
		}

		public void setPoNumber(String poNumber) {
			 this.poNumber = poNumber;
		}

		public void setAdditionalData(AdditionalData additionalData) {
			 this.additionalData = additionalData;
		}
		/**
		 * Additional data is compared with its own equals, so nested AdditionalDataImpl values
		 * must match field by field.
		 */
		@Override
		@SuppressWarnings("SimplifiableIfStatement")
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			PaymentMethod that = (PaymentMethod) o;

			if (getMethod() != null ? !getMethod().equals(that.getMethod()) : that.getMethod() != null)
				return false;
			if (getPoNumber() != null ? !getPoNumber().equals(that.getPoNumber()) : that.getPoNumber() != null)
				return false;
			if (getAdditionalData() != null ? !getAdditionalData().equals(that.getAdditionalData()) : that.getAdditionalData() != null)
				return false;

			return true;
		}

		/**
		 * Example: all three fields null gives 0, the same hash as any other empty
		 * PaymentMethodImpl, which agrees with equals.
		 */
		@Override
		public int hashCode() {
			int result = getMethod() != null ? getMethod().hashCode() : 0;
			result = 31 * result + (getPoNumber() != null ? getPoNumber().hashCode() : 0);
			result = 31 * result + (getAdditionalData() != null ? getAdditionalData().hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "PaymentMethod{" +
					 "method=" + method +
					 ", poNumber=" + poNumber +
					 ", additionalData=" + additionalData +
					'}';
		}

		@Override
		 public  AdditionalData getAdditionalData() {
			return additionalData;
		}

	}
	/**
	 * Holder for five strings with no required fields and no validate step. Its no-arg constructor
	 * is public, unlike those of the other two classes here.
	 */
	public static class AdditionalDataImpl implements AdditionalData{

		String transactionResult;
		String apiToken;
		String cardBin;
		String cardNetwork;
		String paymentMethod;


		public AdditionalDataImpl(){

		}


		public AdditionalDataImpl(AdditionalData other) {
			this();
			copyFrom(other);
		}

		public static AdditionalDataBuilder builder(){
			return new AdditionalDataBuilder();
		}


		/**
		 * Builder over one shared AdditionalDataImpl. Each of the five fields has a chaining
		 * setter, and build performs no checks.
		 */
		public static  class AdditionalDataBuilder{

			private final AdditionalDataImpl impl;

			public AdditionalDataBuilder(){
				impl = new AdditionalDataImpl();
			}

			 public AdditionalDataBuilder(AdditionalData other){
				impl = new AdditionalDataImpl(other);
			}

			 public AdditionalDataBuilder transactionResult(String value){
				 impl.setTransactionResult(value);
				 return this;
			}

			 public AdditionalDataBuilder apiToken(String value){
				 impl.setApiToken(value);
				 return this;
			}

			 public AdditionalDataBuilder cardBin(String value){
				 impl.setCardBin(value);
				 return this;
			}

			 public AdditionalDataBuilder cardNetwork(String value){
				 impl.setCardNetwork(value);
				 return this;
			}

			 public AdditionalDataBuilder paymentMethod(String value){
				 impl.setPaymentMethod(value);
				 return this;
			}


			public AdditionalDataImpl build(){
				return impl.build();
			}

		}

		 /**
		  * source must not be null. All five values are copied as String references, so later
		  * setters on the source leave this copy unchanged.
		  */
		 public  void copyFrom(AdditionalData source) {
			 transactionResult = source.getTransactionResult();
			 apiToken = source.getApiToken();
			 cardBin = source.getCardBin();
			 cardNetwork = source.getCardNetwork();
			 paymentMethod = source.getPaymentMethod();
		}

		@Override
		 public  String getCardBin() {
			return cardBin;
		}

		public void setTransactionResult(String transactionResult) {
			 this.transactionResult = transactionResult;
		}

		public void setApiToken(String apiToken) {
			 this.apiToken = apiToken;
		}

		public void setCardBin(String cardBin) {
			 this.cardBin = cardBin;
		}

		public void setCardNetwork(String cardNetwork) {
			 this.cardNetwork = cardNetwork;
		}

		public void setPaymentMethod(String paymentMethod) {
			 this.paymentMethod = paymentMethod;
		}
		/**
		 * Compares the five fields in declaration order; a null field matches only a null field on
		 * the other side.
		 */
		@Override
		@SuppressWarnings("SimplifiableIfStatement")
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			AdditionalData that = (AdditionalData) o;

			if (getTransactionResult() != null ? !getTransactionResult().equals(that.getTransactionResult()) : that.getTransactionResult() != null)
				return false;
			if (getApiToken() != null ? !getApiToken().equals(that.getApiToken()) : that.getApiToken() != null)
				return false;
			if (getCardBin() != null ? !getCardBin().equals(that.getCardBin()) : that.getCardBin() != null)
				return false;
			if (getCardNetwork() != null ? !getCardNetwork().equals(that.getCardNetwork()) : that.getCardNetwork() != null)
				return false;
			if (getPaymentMethod() != null ? !getPaymentMethod().equals(that.getPaymentMethod()) : that.getPaymentMethod() != null)
				return false;

			return true;
		}

		/**
		 * Folds the five fields in the order equals checks them, multiplying by 31 at each step;
		 * null fields contribute 0.
		 */
		@Override
		public int hashCode() {
			int result = getTransactionResult() != null ? getTransactionResult().hashCode() : 0;
			result = 31 * result + (getApiToken() != null ? getApiToken().hashCode() : 0);
			result = 31 * result + (getCardBin() != null ? getCardBin().hashCode() : 0);
			result = 31 * result + (getCardNetwork() != null ? getCardNetwork().hashCode() : 0);
			result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
			return result;
		}

		@Override
		 public  String getCardNetwork() {
			return cardNetwork;
		}

		@Override
		 public  String getPaymentMethod() {
			return paymentMethod;
		}

		public AdditionalDataImpl build(){
			return this;
		}

		@Override
		 public  String getTransactionResult() {
			return transactionResult;
		}

		@Override
		 public  String getApiToken() {
			return apiToken;
		}

		@Override
		public String toString() {
			return "AdditionalData{" +
					 "transactionResult=" + transactionResult +
					 ", apiToken=" + apiToken +
					 ", cardBin=" + cardBin +
					 ", cardNetwork=" + cardNetwork +
					 ", paymentMethod=" + paymentMethod +
					'}';
		}

	}

	/**
	 * Builder for the outer body. It never calls validate, so build can return an object with a
	 * null billingAddress or paymentMethod.
	 */
	public static  class PaymentInformationRequestBodyBuilder{

		private final PaymentInformationRequestBodyImpl impl;

		public PaymentInformationRequestBodyBuilder(){
			impl = new PaymentInformationRequestBodyImpl();
		}

		 public PaymentInformationRequestBodyBuilder(PaymentInformationRequestBody other){
			impl = new PaymentInformationRequestBodyImpl(other);
		}

		 public PaymentInformationRequestBodyBuilder billingAddress(ShippingAddress value){
			 impl.setBillingAddress(value);
			 return this;
		}

		 public PaymentInformationRequestBodyBuilder paymentMethod(PaymentMethod value){
			 impl.setPaymentMethod(value);
			 return this;
		}


		public PaymentInformationRequestBodyImpl build(){
			return impl.build();
		}

	}
	public PaymentInformationRequestBodyImpl build(){
		return this;
	}

	 /**
	  * billingAddress becomes a new ShippingAddressData built from the source's address, and
	  * paymentMethod becomes a new PaymentMethodImpl, which in turn copies its additional data.
	  * Null parts stay null.
	  */
	 public  void copyFrom(PaymentInformationRequestBody source) {
		 billingAddress = source.getBillingAddress() == null? null :  new ShippingAddressData(source.getBillingAddress());
		 paymentMethod = source.getPaymentMethod() == null? null :  new PaymentMethodImpl(source.getPaymentMethod());
	}

	/**
	 * Checks billingAddress and then paymentMethod before throwing once, so with both null the
	 * message lists billingAddress before paymentMethod. The payment method's own fields are not
	 * checked here.
	 */
	public PaymentInformationRequestBody validate() {
		List<String> nullableFields = new ArrayList<>();

		if(getBillingAddress() == null){
			nullableFields.add("billingAddress");
		}

		if(getPaymentMethod() == null){
			nullableFields.add("paymentMethod");
		}

		if(!nullableFields.isEmpty()){
			throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullableFields, ", "));
		}
		return this;
	}

	@Override
	 public  ShippingAddress getBillingAddress() {
		return billingAddress;
	}

	/**
	 * Both nested parts compare through their own equals, so the billing address relies on how its
	 * ShippingAddress implementation defines equality.
	 */
	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PaymentInformationRequestBody that = (PaymentInformationRequestBody) o;

		if (getBillingAddress() != null ? !getBillingAddress().equals(that.getBillingAddress()) : that.getBillingAddress() != null)
			return false;
		if (getPaymentMethod() != null ? !getPaymentMethod().equals(that.getPaymentMethod()) : that.getPaymentMethod() != null)
			return false;

		return true;
	}

	 /**
	  * Stores the given reference, so the same address object is shared with the caller.
	  */
	 public  void setBillingAddress(ShippingAddress billingAddress) {
		 this.billingAddress = billingAddress;
	}

	/**
	 * Computes 31 * address hash + payment method hash, using 0 for a null part; for example, both
	 * null gives 0.
	 */
	@Override
	public int hashCode() {
		int result = getBillingAddress() != null ? getBillingAddress().hashCode() : 0;
		result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PaymentInformationRequestBody{" +
				 "billingAddress=" + billingAddress +
				 ", paymentMethod=" + paymentMethod +
				'}';
	}

	 /**
	  * Stores the given payment method without copying or validating it.
	  */
	 public  void setPaymentMethod(PaymentMethod paymentMethod) {
		 this.paymentMethod = paymentMethod;
	}

	@Override
	 public  PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

}
