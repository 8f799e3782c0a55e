/*
 * Converts a shipping-information response to and from the JSON object model, both as static
 * helpers and through the parse and serialize hooks of AbstractRequestBuilder. Writing copies each
 * non-null part into a mutable object under a fixed key, passing payment methods to the nested
 * PaymentMethodMapper and totals, shipping method and addresses to their own converters. Reading
 * fetches the same keys and feeds them back through those converters into a
 * ShippingInformationResponseData. Both directions must use identical keys, so renaming a key in
 * one method means renaming it in the other.
 */
package app.response2;

import app.address.ShippingAddressConverter;
import app.cart.model.CartTotalConverter;
import checkout.ShippingMethodConverter;
import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;

public class CheckoutMapper extends AbstractRequestBuilder<ShippingInformationResponse> {
    public static ResponseObject toJson(ShippingInformationResponse data) {
        return write(data, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Fills dest and returns it, or returns null without touching dest when data is null. dest
     * goes through Preconditions.checkNotNull first, so it is checked even when data is null. Null
     * parts are skipped, which leaves their keys absent rather than set to null.
     */
    public static ResponseObject write(ShippingInformationResponse data, MutableResponseObject dest) {
        Preconditions.checkNotNull(dest);

        if (data == null) {
            return null;
        }

        if (data.getPaymentMethods() != null)
            dest.setArray("payment_methods", PaymentMethodMapper.toJsonArray(data.getPaymentMethods()));

        if (data.getTotals() != null)
            dest.setObject("totals", CartTotalConverter.toDataObject(data.getTotals()));

        // The single shipping method is stored as an object under the plural key shipping_methods,
        // and fromJson reads it back from that same key.
        if (data.getShippingMethod() != null)
            dest.setObject("shipping_methods", ShippingMethodConverter.toDto(data.getShippingMethod()));

        if (data.getShippingAddress() != null)
            dest.setObject("shippingAddress", ShippingAddressConverter.toDto(data.getShippingAddress()));

        // The billing address also goes through ShippingAddressConverter, so both addresses share
        // one JSON shape.
        if (data.getBillingAddress() != null)
            dest.setObject("billingAddress", ShippingAddressConverter.toDto(data.getBillingAddress()));

        return dest;
    }

    public static ShippingInformationResponse fromJson(ResponseObject src) {
        if (src == null) {
            return null;
        }

        ShippingInformationResponseData data = new ShippingInformationResponseData();

        data.setPaymentMethods(PaymentMethodMapper.fromJsonArray(src.getArray("payment_methods")));
        data.setTotals(CartTotalConverter.fromDataObject(src.getObject("totals")));
        data.setShippingMethod(ShippingMethodConverter.fromDto(src.getObject("shipping_methods")));
        data.setShippingAddress(ShippingAddressConverter.fromDto(src.getObject("shippingAddress")));
        data.setBillingAddress(ShippingAddressConverter.fromDto(src.getObject("billingAddress")));

        // build is called on the builder first, and the caller then gets whatever validate
        // returns.
        data.build();

        return data.validate();
    }

    public static class PaymentMethodMapper {
        /**
         * Keeps list order. A null input list yields null rather than an empty array.
         */
        public static ResponseArray toJsonArray(List<ShippingInformationResponse.PaymentMethod> data) {
            if (data == null) {
                return null;
            }
            MutableResponseArray arr = ScratchConfiguration.getJsonFactory().createArray();
            for (ShippingInformationResponse.PaymentMethod item : data) {
                ResponseObject converted = toJson(item);
                arr.setObject(converted);
            }
            return arr;
        }

        public static ResponseObject toJson(ShippingInformationResponse.PaymentMethod data) {
            return write(data, ScratchConfiguration.getJsonFactory().createObject());
        }

        public static ResponseObject write(ShippingInformationResponse.PaymentMethod data, MutableResponseObject dest) {
            Preconditions.checkNotNull(dest);

            if (data == null) {
                return null;
            }

            if (data.getCode() != null)
                dest.setString("code", data.getCode());

            if (data.getTitle() != null)
                dest.setString("title", data.getTitle());

            return dest;
        }

        /**
         * Reads elements by index from 0 to size-1 and returns them in an unmodifiable list, so
         * callers cannot add or remove payment methods. A null array gives null, not an empty
         * list.
         */
        public static List<ShippingInformationResponse.PaymentMethod> fromJsonArray(ResponseArray arr) {
            if (arr == null) {
                return null;
            }
            List<ShippingInformationResponse.PaymentMethod> data = new ArrayList<>();
            for (int i = 0, size = arr.size(); i < size; i++) {
                data.add(fromJson(arr.getObject(i)));
            }
            return Collections.unmodifiableList(data);
        }

        public static ShippingInformationResponse.PaymentMethod fromJson(ResponseObject src) {
            if (src == null) {
                return null;
            }

            // Unlike the outer fromJson, a payment method is only built and is not passed through
            // validate.
            ShippingInformationResponseData.PaymentMethodData data = new ShippingInformationResponseData.PaymentMethodData();

            data.setCode(src.getText("code"));
            data.setTitle(src.getText("title"));

            data.build();
            return data;
        }
    }

    @Override
    public ShippingInformationResponse parse(ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(ShippingInformationResponse data) {
        // Expects non-null data, because toJson returns null for null input and toString is then
        // called on that result.
        return toJson(data).toString();
    }
}
