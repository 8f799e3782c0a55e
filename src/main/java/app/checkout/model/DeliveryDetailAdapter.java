/*
 * Converts a delivery detail to and from a JSON object with two keys, delivery_time and
 * is_delivery_delay_enabled. Writing sets only the fields that are non-null, and reading fills a
 * DeliveryDetailModel from both keys. The static toJson and fromJson do the work, and parse and
 * serialize route through them.
 */
package app.checkout.model;

import app.converter.BooleanConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class DeliveryDetailAdapter extends AbstractRequestBuilder<ShippingMethodBase.DeliveryDetail> {
    /**
     * One shared converter both writes and reads the flag, so the two directions handle the
     * boolean key the same way.
     */
    private static BooleanConverter booleanAdapter = new BooleanConverter();

    public static ResponseObject toJson(final ShippingMethodBase.DeliveryDetail body) {
        return toJson(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target object must be non-null even when body is null, and a null body then yields null
     * rather than an empty object; null fields leave their key unset.
     */
    public static ResponseObject toJson(final ShippingMethodBase.DeliveryDetail body, final MutableResponseObject object) {
        Preconditions.checkNotNull(object);
        if (body == null) {
            return null;
        }
        if (body.getDeliveryTime() != null) {
            object.setString("delivery_time", body.getDeliveryTime());
        }
        if (body.getDeliveryDelayEnabled() != null) {
            DeliveryDetailAdapter.booleanAdapter.write(object, "is_delivery_delay_enabled", body.getDeliveryDelayEnabled());
        }
        return object;
    }

    /**
     * A null object gives null; otherwise both keys are read with no checks, and whatever the
     * reads return is stored.
     */
    public static ShippingMethodBase.DeliveryDetail fromJson(final ResponseObject object) {
        if (object == null) {
            return null;
        }
        final DeliveryDetailModel result = new DeliveryDetailModel();
        result.setDeliveryTime(object.getText("delivery_time"));
        result.setDeliveryDelayEnabled(DeliveryDetailAdapter.booleanAdapter.read(object, "is_delivery_delay_enabled"));
        return result.build();
    }

    @Override
    public ShippingMethodBase.DeliveryDetail parse(final ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(final ShippingMethodBase.DeliveryDetail body) {
        // Goes through the one-argument toJson, so each call fills an object from the configured
        // JSON factory.
        return toJson(body).toString();
    }
}
