/*
 * Maps a ResponseObject with the text keys order_id, message and code to a
 * PaymentInformationResponse and back. Reading fills all three fields through getText, and
 * building a PaymentInformationResponseData returns that same object. Writing goes through
 * serializeInto, which leaves out each null field, so an object with only a code produces JSON
 * with just the code key.
 */
package app.response2;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;

import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class PaymentInformationResponseConverter extends AbstractRequestBuilder<PaymentInformationResponse> {
    public static PaymentInformationResponse readPaymentInformation(ResponseObject json) {
        // A null object yields null, not an empty response.
        if (json == null) {
            return null;
        }
        PaymentInformationResponseData instance = new PaymentInformationResponseData();
        instance.setOrderId(json.getText("order_id"));
        instance.setMessage(json.getText("message"));
        instance.setCode(json.getText("code"));
        return instance.build();
    }

    public static ResponseObject toJson(PaymentInformationResponse instance) {
        return serializeInto(instance, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(PaymentInformationResponse instance, MutableResponseObject json) {
        // A null json throws before the instance is checked; a null instance then returns null.
        Preconditions.checkNotNull(json);
        if (instance == null) {
            return null;
        }
        if (instance.getOrderId() != null) {
            json.setString("order_id", instance.getOrderId());
        }
        if (instance.getMessage() != null) {
            json.setString("message", instance.getMessage());
        }
        if (instance.getCode() != null) {
            json.setString("code", instance.getCode());
        }
        return json;
    }

    @Override
    public String serialize(PaymentInformationResponse instance) {
        // A null instance makes toJson return null, so the toString call throws
        // NullPointerException.
        return toJson(instance).toString();
    }

    @Override
    public PaymentInformationResponse parse(ParsedResponse parsedResponse) {
        return readPaymentInformation(parsedResponse.getObject());
    }
}
