/*
 * Converts payment information between the JSON object model and the request classes, at three
 * levels: top, payment method and additional data. Reading walks down the levels: each
 * fromJsonObject fills a fresh request object, nests the result of the next level's converter,
 * then calls withDefaults().build(), so defaults are applied before required fields are checked.
 * Writing walks down the same way and puts only non-null fields into a newly created object. parse
 * and serialize connect these static methods to AbstractRequestBuilder.
 */
package norterex;

import app.address.ShippingAddressConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

/**
 * Maps NorterexPaymentInformation to and from JSON. Top-level keys are camelCase and nested payment
 * keys snake_case. The read and write sides must use the same names.
 */
public class NorterexPaymentInformationConverter extends AbstractRequestBuilder<NorterexPaymentInformation>
{
    /**
     * A null object gives null. Otherwise the result has passed the request's required-field
     * check, so build throws ValidationException when billingAddress or paymentMethod ends up
     * null. For example, this happens when PaymentMethodConverter is handed a null object, because
     * it then returns null.
     */
    public static NorterexPaymentInformation fromJsonObject(final ResponseObject object) {
        if (object == null) {
            return null;
        }
        final NorterexPaymentInformationRequest norterexPaymentInformationRequest = new NorterexPaymentInformationRequest();
        norterexPaymentInformationRequest.setBillingAddress(ShippingAddressConverter.fromDto(object.getObject("billingAddress")));
        norterexPaymentInformationRequest.setPaymentMethod(PaymentMethodConverter.fromJsonObject(object.getObject("paymentMethod")));
        // At this level withDefaults changes nothing, so build sees exactly the two values read
        // above.
        return norterexPaymentInformationRequest.withDefaults().build();
    }
    
    /**
     * Each call writes into a new object from the configured JSON factory, so no state is shared
     * between calls. A null argument returns null.
     */
    public static ResponseObject toJsonObject(final NorterexPaymentInformation norterexPaymentInformation) {
        return writeToJsonObject(norterexPaymentInformation, ScratchConfiguration.getJsonFactory().createObject());
    }
    
    /**
     * Null fields are skipped, so the output has no key for them rather than a JSON null. The
     * given target is filled in place and returned. A null source returns null and leaves the
     * target untouched.
     */
    public static ResponseObject writeToJsonObject(final NorterexPaymentInformation norterexPaymentInformation, final MutableResponseObject mutableResponseObject) {
        Preconditions.checkNotNull(mutableResponseObject);
        if (norterexPaymentInformation == null) {
            return null;
        }
        if (norterexPaymentInformation.getBillingAddress() != null) {
            mutableResponseObject.setObject("billingAddress", ShippingAddressConverter.toDto(norterexPaymentInformation.getBillingAddress()));
        }
        if (norterexPaymentInformation.getPaymentMethod() != null) {
            mutableResponseObject.setObject("paymentMethod", PaymentMethodConverter.toJsonObject(norterexPaymentInformation.getPaymentMethod()));
        }
        return mutableResponseObject;
    }
    
    @Override
    public NorterexPaymentInformation parse(final ParsedResponse parsedResponse) {
        return fromJsonObject(parsedResponse.getObject());
    }
    
    @Override
    public String serialize(final NorterexPaymentInformation norterexPaymentInformation) {
        return toJsonObject(norterexPaymentInformation).toString();
    }
    
    public static class AdditionalDataConverter
    {
        /**
         * The three text fields are read with getText and sync with getBooleanValue. If sync comes
         * back null, withDefaults tries to fill it from BooleanAdapter before build requires it,
         * so build throws only when sync is still null after that step.
         */
        public static NorterexPaymentInformation.AdditionalData fromJsonObject(final ResponseObject object) {
            if (object == null) {
                return null;
            }
            final NorterexPaymentInformationRequest.AdditionalDataRequest additionalDataRequest = new NorterexPaymentInformationRequest.AdditionalDataRequest();
            additionalDataRequest.setCwCcLast4(object.getText("cw_cc_last_4"));
            additionalDataRequest.setCwCcNumberEnc(object.getText("cw_cc_number_enc"));
            additionalDataRequest.setSync(object.getBooleanValue("sync"));
            additionalDataRequest.setToken(object.getText("token"));
            return additionalDataRequest.withDefaults().build();
        }
        
        public static ResponseObject toJsonObject(final NorterexPaymentInformation.AdditionalData additionalData) {
            return writeToJsonObject(additionalData, ScratchConfiguration.getJsonFactory().createObject());
        }
        
        /**
         * sync is written with setBoolean and the three text fields with setString, each only when
         * it is non-null, under the same snake_case keys that fromJsonObject reads.
         */
        public static ResponseObject writeToJsonObject(final NorterexPaymentInformation.AdditionalData additionalData, final MutableResponseObject mutableResponseObject) {
            Preconditions.checkNotNull(mutableResponseObject);
            if (additionalData == null) {
                return null;
            }
            if (additionalData.getCwCcLast4() != null) {
                mutableResponseObject.setString("cw_cc_last_4", additionalData.getCwCcLast4());
            }
            if (additionalData.getCwCcNumberEnc() != null) {
                mutableResponseObject.setString("cw_cc_number_enc", additionalData.getCwCcNumberEnc());
            }
            if (additionalData.getSync() != null) {
                mutableResponseObject.setBoolean("sync", additionalData.getSync());
            }
            if (additionalData.getToken() != null) {
                mutableResponseObject.setString("token", additionalData.getToken());
            }
            return mutableResponseObject;
        }
    }
    
    public static class PaymentMethodConverter
    {
        /**
         * method is the only field that build requires at this level. poNumber and additional_data
         * may be absent, and a null additional_data object gives null through
         * AdditionalDataConverter.
         */
        public static NorterexPaymentInformation.PaymentMethod fromJsonObject(final ResponseObject object) {
            if (object == null) {
                return null;
            }
            final NorterexPaymentInformationRequest.PaymentMethodRequest paymentMethodRequest = new NorterexPaymentInformationRequest.PaymentMethodRequest();
            paymentMethodRequest.setMethod(object.getText("method"));
            paymentMethodRequest.setPoNumber(object.getText("po_number"));
            paymentMethodRequest.setAdditionalData(AdditionalDataConverter.fromJsonObject(object.getObject("additional_data")));
            // build throws ValidationException when method read as null.
            return paymentMethodRequest.withDefaults().build();
        }
        
        public static ResponseObject toJsonObject(final NorterexPaymentInformation.PaymentMethod paymentMethod) {
            return writeToJsonObject(paymentMethod, ScratchConfiguration.getJsonFactory().createObject());
        }
        
        /**
         * additional_data is written as a separate nested object from
         * AdditionalDataConverter.toJsonObject, not into this target.
         */
        public static ResponseObject writeToJsonObject(final NorterexPaymentInformation.PaymentMethod paymentMethod, final MutableResponseObject mutableResponseObject) {
            Preconditions.checkNotNull(mutableResponseObject);
            if (paymentMethod == null) {
                return null;
            }
            if (paymentMethod.getMethod() != null) {
                mutableResponseObject.setString("method", paymentMethod.getMethod());
            }
            if (paymentMethod.getPoNumber() != null) {
                mutableResponseObject.setString("po_number", paymentMethod.getPoNumber());
            }
            if (paymentMethod.getAdditionalData() != null) {
                mutableResponseObject.setObject("additional_data", AdditionalDataConverter.toJsonObject(paymentMethod.getAdditionalData()));
            }
            return mutableResponseObject;
        }
    }
}
