/*
 * Mutable implementations of NorterexPaymentInformation and its nested PaymentMethod and
 * AdditionalData, each with setters, a copy constructor, a withDefaults step, a validating build()
 * and a fluent builder. The expected order is: fill the fields, call withDefaults(), then call
 * build(). build throws ValidationException naming any required field still null: billingAddress
 * and paymentMethod at the top level, method for PaymentMethod, and sync for AdditionalData. build
 * returns the same instance rather than a copy, so later setter calls change a value that was
 * already built. equals and hashCode in each class cover all of its fields.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.data.adapters.BooleanAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.validation.ValidationException;

public class NorterexPaymentInformationRequest implements NorterexPaymentInformation
{
    /**
     * Both fields are required by build() and stay null until a setter, copyFrom or the builder
     * sets them.
     */
    ShippingAddress billingAddress;
    PaymentMethod paymentMethod;
    
    /**
     * Goes through copyFrom, so the argument must be non-null. The nested address and payment
     * method are held in new wrapper objects rather than the source's own instances.
     */
    public NorterexPaymentInformationRequest(final NorterexPaymentInformation norterexPaymentInformation) {
        this();
        this.copyFrom(norterexPaymentInformation);
    }
    
    /**
     * Package-private, so code outside this package starts from builder() or the copy constructor.
     */
    NorterexPaymentInformationRequest() {
    }
    
    public static NorterexPaymentInformationBuilder builder() {
        return new NorterexPaymentInformationBuilder();
    }
    
    /**
     * Collects every null required field before throwing, so one message names all of them. For
     * example, when both fields are null the message is "Null nonnull fields: billingAddress,
     * paymentMethod". On success it returns this.
     */
    public NorterexPaymentInformation build() {
        final List<String> missingFields = new ArrayList<String>();
        if (this.getBillingAddress() == null) {
            missingFields.add("billingAddress");
        }
        if (this.getPaymentMethod() == null) {
            missingFields.add("paymentMethod");
        }
        if (!missingFields.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Null nonnull fields: ");
            sb.append(StringUtils.join(missingFields, ", "));
            throw new ValidationException(sb.toString());
        }
        return this;
    }
    
    /**
     * Calls getters on the source, so a null source throws NullPointerException. A non-null
     * address is wrapped in a new ShippingAddressData built from it, and a non-null payment method
     * in a new PaymentMethodRequest, which in turn copies its AdditionalData. Null values stay
     * null. The setters below differ: they keep the reference they are given.
     */
    public void copyFrom(final NorterexPaymentInformation norterexPaymentInformation) {
        ShippingAddressData shippingAddressData;
        if (norterexPaymentInformation.getBillingAddress() == null) {
            shippingAddressData = null;
        }
        else {
            shippingAddressData = new ShippingAddressData(norterexPaymentInformation.getBillingAddress());
        }
        this.billingAddress = shippingAddressData;
        PaymentMethodRequest paymentMethod;
        if (norterexPaymentInformation.getPaymentMethod() != null) {
            paymentMethod = new PaymentMethodRequest(norterexPaymentInformation.getPaymentMethod());
        }
        else {
            paymentMethod = null;
        }
        this.paymentMethod = paymentMethod;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison, so another NorterexPaymentInformation implementation with the
        // same values is never equal.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final NorterexPaymentInformation norterexPaymentInformation = (NorterexPaymentInformation)o;
        // Each labeled block breaks out when its field matches, meaning both are null or equals
        // returns true, and otherwise falls through to return false. The comparison of the last
        // field returns the result directly.
        Label_0111: {
            if (this.getBillingAddress() != null) {
                if (this.getBillingAddress().equals(norterexPaymentInformation.getBillingAddress())) {
                    break Label_0111;
                }
            }
            else if (norterexPaymentInformation.getBillingAddress() == null) {
                break Label_0111;
            }
            return false;
        }
        if (this.getPaymentMethod() != null) {
            if (this.getPaymentMethod().equals(norterexPaymentInformation.getPaymentMethod())) {
                return true;
            }
        }
        else if (norterexPaymentInformation.getPaymentMethod() == null) {
            return true;
        }
        return false;
    }
    
    @Override
    public ShippingAddress getBillingAddress() {
        return this.billingAddress;
    }
    
    @Override
    public PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }
    
    @Override
    public int hashCode() {
        // Computes 31 * billing hash + payment hash, using 0 for a null field, over the same two
        // fields that equals compares. For example, hashes 2 and 3 give 65. Overflow wraps as
        // ordinary int arithmetic.
        int hashCode = 0;
        int hashCode2;
        if (this.getBillingAddress() != null) {
            hashCode2 = this.getBillingAddress().hashCode();
        }
        else {
            hashCode2 = 0;
        }
        if (this.getPaymentMethod() != null) {
            hashCode = this.getPaymentMethod().hashCode();
        }
        return hashCode2 * 31 + hashCode;
    }
    
    /**
     * Stores the reference as given with no copy, unlike copyFrom.
     */
    public void setBillingAddress(final ShippingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }
    
    public void setPaymentMethod(final PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NorterexPaymentInformationRequestBody{billingAddress=");
        sb.append(this.billingAddress);
        sb.append(", paymentMethod=");
        sb.append(this.paymentMethod);
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Returns this unchanged because no field at this level has a default. The converter and the
     * builder both call it, so a default added here would reach both paths.
     */
    public NorterexPaymentInformationRequest withDefaults() {
        return this;
    }
    
    /**
     * Mutable AdditionalData. build requires only sync, and withDefaults is the step that tries to
     * fill sync when it is null.
     */
    public static class AdditionalDataRequest implements AdditionalData
    {
        String cwCcLast4;
        String cwCcNumberEnc;
        Boolean sync;
        String token;
        
        /**
         * Copies the four values as they are (three Strings and a Boolean). The argument must be
         * non-null because copyFrom calls its getters.
         */
        public AdditionalDataRequest(final AdditionalData additionalData) {
            this();
            this.copyFrom(additionalData);
        }
        
        AdditionalDataRequest() {
        }
        
        public static AdditionalDataBuilder builder() {
            return new AdditionalDataBuilder();
        }
        
        /**
         * sync is the only field checked, so the only possible message is "Null nonnull fields:
         * sync".
         */
        public AdditionalData build() {
            final List<String> missingFields = new ArrayList<String>();
            if (this.getSync() == null) {
                missingFields.add("sync");
            }
            if (!missingFields.isEmpty()) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Null nonnull fields: ");
                sb.append(StringUtils.join(missingFields, ", "));
                throw new ValidationException(sb.toString());
            }
            return this;
        }
        
        public void copyFrom(final AdditionalData additionalData) {
            this.cwCcLast4 = additionalData.getCwCcLast4();
            this.cwCcNumberEnc = additionalData.getCwCcNumberEnc();
            this.sync = additionalData.getSync();
            this.token = additionalData.getToken();
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            final AdditionalData additionalData = (AdditionalData)o;
            Label_0070: {
                if (this.getCwCcLast4() != null) {
                    if (this.getCwCcLast4().equals(additionalData.getCwCcLast4())) {
                        break Label_0070;
                    }
                }
                else if (additionalData.getCwCcLast4() == null) {
                    break Label_0070;
                }
                return false;
            }
            Label_0105: {
                if (this.getCwCcNumberEnc() != null) {
                    if (this.getCwCcNumberEnc().equals(additionalData.getCwCcNumberEnc())) {
                        break Label_0105;
                    }
                }
                else if (additionalData.getCwCcNumberEnc() == null) {
                    break Label_0105;
                }
                return false;
            }
            Label_0140: {
                if (this.getSync() != null) {
                    if (this.getSync().equals(additionalData.getSync())) {
                        break Label_0140;
                    }
                }
                else if (additionalData.getSync() == null) {
                    break Label_0140;
                }
                return false;
            }
            if (this.getToken() != null) {
                if (this.getToken().equals(additionalData.getToken())) {
                    return true;
                }
            }
            else if (additionalData.getToken() == null) {
                return true;
            }
            return false;
        }
        
        @Override
        public String getCwCcLast4() {
            return this.cwCcLast4;
        }
        
        @Override
        public String getCwCcNumberEnc() {
            return this.cwCcNumberEnc;
        }
        
        @Override
        public Boolean getSync() {
            return this.sync;
        }
        
        @Override
        public String getToken() {
            return this.token;
        }
        
        @Override
        public int hashCode() {
            int hashCode = 0;
            int hashCode2;
            if (this.getCwCcLast4() != null) {
                hashCode2 = this.getCwCcLast4().hashCode();
            }
            else {
                hashCode2 = 0;
            }
            int hashCode3;
            if (this.getCwCcNumberEnc() != null) {
                hashCode3 = this.getCwCcNumberEnc().hashCode();
            }
            else {
                hashCode3 = 0;
            }
            int hashCode4;
            if (this.getSync() != null) {
                hashCode4 = this.getSync().hashCode();
            }
            else {
                hashCode4 = 0;
            }
            if (this.getToken() != null) {
                hashCode = this.getToken().hashCode();
            }
            return (hashCode4 + (hashCode2 * 31 + hashCode3) * 31) * 31 + hashCode;
        }
        
        public void setCwCcLast4(final String cwCcLast4) {
            this.cwCcLast4 = cwCcLast4;
        }
        
        public void setCwCcNumberEnc(final String cwCcNumberEnc) {
            this.cwCcNumberEnc = cwCcNumberEnc;
        }
        
        public void setSync(final Boolean sync) {
            this.sync = sync;
        }
        
        public void setToken(final String token) {
            this.token = token;
        }
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("AdditionalData{cwCcLast4=");
            sb.append(this.cwCcLast4);
            sb.append(", cwCcNumberEnc=");
            sb.append(this.cwCcNumberEnc);
            sb.append(", sync=");
            sb.append(this.sync);
            sb.append(", token=");
            sb.append(this.token);
            sb.append("}");
            return sb.toString();
        }
        
        /**
         * When sync is null, it is set to whatever BooleanAdapter reads as a Boolean from a
         * one-entry map holding Boolean.TRUE under the key "value". A sync that is already set,
         * true or false, is kept.
         */
        public AdditionalDataRequest withDefaults() {
            if (this.getSync() == null) {
                final Map set = MapBuilder.builder().put("value", Boolean.TRUE).build();
                this.setSync(new BooleanAdapter().read(Boolean.class, set));
            }
            return this;
        }
        
        /**
         * Wraps one AdditionalDataRequest and mutates it on every with call. build returns that
         * same instance after withDefaults, so using the builder again after build changes the
         * value already returned.
         */
        public static class AdditionalDataBuilder
        {
            private final AdditionalDataRequest instance;
            
            public AdditionalDataBuilder() {
                this.instance = new AdditionalDataRequest();
            }
            
            public AdditionalDataBuilder(final AdditionalData additionalData) {
                this.instance = new AdditionalDataRequest(additionalData);
            }
            
            /**
             * Runs withDefaults only, not the required-field check. Call build() on the result to
             * get a ValidationException for a null sync.
             */
            public AdditionalDataRequest build() {
                return this.instance.withDefaults();
            }
            
            public AdditionalDataBuilder withCwCcLast4(final String cwCcLast4) {
                this.instance.setCwCcLast4(cwCcLast4);
                return this;
            }
            
            public AdditionalDataBuilder withCwCcNumberEnc(final String cwCcNumberEnc) {
                this.instance.setCwCcNumberEnc(cwCcNumberEnc);
                return this;
            }
            
            public AdditionalDataBuilder withToken(final String token) {
                this.instance.setToken(token);
                return this;
            }
        }
    }
    
    /**
     * Mutable PaymentMethod whose build requires only method. poNumber and additionalData may stay
     * null.
     */
    public static class PaymentMethodRequest implements PaymentMethod
    {
        AdditionalData additionalData;
        String method;
        String poNumber;
        
        /**
         * The argument must be non-null. A nested AdditionalData is copied into a new
         * AdditionalDataRequest, and a null one stays null.
         */
        public PaymentMethodRequest(final PaymentMethod paymentMethod) {
            this();
            this.copyFrom(paymentMethod);
        }
        
        PaymentMethodRequest() {
        }
        
        public static PaymentMethodBuilder builder() {
            return new PaymentMethodBuilder();
        }
        
        /**
         * Throws ValidationException with "Null nonnull fields: method" when method is null.
         */
        public PaymentMethod build() {
            final List<String> missingFields = new ArrayList<String>();
            if (this.getMethod() == null) {
                missingFields.add("method");
            }
            if (!missingFields.isEmpty()) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Null nonnull fields: ");
                sb.append(StringUtils.join(missingFields, ", "));
                throw new ValidationException(sb.toString());
            }
            return this;
        }
        
        public void copyFrom(final PaymentMethod paymentMethod) {
            this.method = paymentMethod.getMethod();
            this.poNumber = paymentMethod.getPoNumber();
            AdditionalDataRequest additionalData;
            if (paymentMethod.getAdditionalData() == null) {
                additionalData = null;
            }
            else {
                additionalData = new AdditionalDataRequest(paymentMethod.getAdditionalData());
            }
            this.additionalData = additionalData;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            final PaymentMethod paymentMethod = (PaymentMethod)o;
            Label_0072: {
                if (this.getMethod() != null) {
                    if (this.getMethod().equals(paymentMethod.getMethod())) {
                        break Label_0072;
                    }
                }
                else if (paymentMethod.getMethod() == null) {
                    break Label_0072;
                }
                return false;
            }
            Label_0107: {
                if (this.getPoNumber() != null) {
                    if (this.getPoNumber().equals(paymentMethod.getPoNumber())) {
                        break Label_0107;
                    }
                }
                else if (paymentMethod.getPoNumber() == null) {
                    break Label_0107;
                }
                return false;
            }
            if (this.getAdditionalData() != null) {
                if (this.getAdditionalData().equals(paymentMethod.getAdditionalData())) {
                    return true;
                }
            }
            else if (paymentMethod.getAdditionalData() == null) {
                return true;
            }
            return false;
        }
        
        @Override
        public AdditionalData getAdditionalData() {
            return this.additionalData;
        }
        
        @Override
        public String getMethod() {
            return this.method;
        }
        
        @Override
        public String getPoNumber() {
            return this.poNumber;
        }
        
        @Override
        public int hashCode() {
            int hashCode = 0;
            int hashCode2;
            if (this.getMethod() != null) {
                hashCode2 = this.getMethod().hashCode();
            }
            else {
                hashCode2 = 0;
            }
            int hashCode3;
            if (this.getPoNumber() != null) {
                hashCode3 = this.getPoNumber().hashCode();
            }
            else {
                hashCode3 = 0;
            }
            if (this.getAdditionalData() != null) {
                hashCode = this.getAdditionalData().hashCode();
            }
            return (hashCode2 * 31 + hashCode3) * 31 + hashCode;
        }
        
        public void setAdditionalData(final AdditionalData additionalData) {
            this.additionalData = additionalData;
        }
        
        public void setMethod(final String method) {
            this.method = method;
        }
        
        public void setPoNumber(final String poNumber) {
            this.poNumber = poNumber;
        }
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("PaymentMethod{method=");
            sb.append(this.method);
            sb.append(", poNumber=");
            sb.append(this.poNumber);
            sb.append(", additionalData=");
            sb.append(this.additionalData);
            sb.append("}");
            return sb.toString();
        }
        
        /**
         * Returns this unchanged and does not call withDefaults on the nested additionalData.
         */
        public PaymentMethodRequest withDefaults() {
            return this;
        }
        
        /**
         * Mutates a single PaymentMethodRequest, and build returns that same instance after
         * withDefaults without checking that method is set.
         */
        public static class PaymentMethodBuilder
        {
            private final PaymentMethodRequest instance;
            
            public PaymentMethodBuilder() {
                this.instance = new PaymentMethodRequest();
            }
            
            public PaymentMethodBuilder(final PaymentMethod paymentMethod) {
                this.instance = new PaymentMethodRequest(paymentMethod);
            }
            
            public PaymentMethodRequest build() {
                return this.instance.withDefaults();
            }
            
            public PaymentMethodBuilder withAdditionalData(final AdditionalData additionalData) {
                this.instance.setAdditionalData(additionalData);
                return this;
            }
            
            public PaymentMethodBuilder withMethod(final String method) {
                this.instance.setMethod(method);
                return this;
            }
        }
    }
    
    /**
     * Like the nested builders, it mutates one instance, and build() returns it after withDefaults
     * without the required-field check. Call build() on the result to get a ValidationException
     * for a null billingAddress or paymentMethod.
     */
    public static class NorterexPaymentInformationBuilder
    {
        private final NorterexPaymentInformationRequest instance;
        
        public NorterexPaymentInformationBuilder() {
            this.instance = new NorterexPaymentInformationRequest();
        }
        
        /**
         * Starts from a copy made by copyFrom, so with calls replace fields on the copy only, not
         * on the given value.
         */
        public NorterexPaymentInformationBuilder(final NorterexPaymentInformation norterexPaymentInformation) {
            this.instance = new NorterexPaymentInformationRequest(norterexPaymentInformation);
        }
        
        public NorterexPaymentInformationRequest build() {
            return this.instance.withDefaults();
        }
        
        public NorterexPaymentInformationBuilder withBillingAddress(final ShippingAddress billingAddress) {
            this.instance.setBillingAddress(billingAddress);
            return this;
        }
        
        public NorterexPaymentInformationBuilder withPaymentMethod(final PaymentMethod paymentMethod) {
            this.instance.setPaymentMethod(paymentMethod);
            return this;
        }
    }
}
