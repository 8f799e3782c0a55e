/*
 * Maps CartTotal values to and from a JSON-style ResponseObject keyed by snake_case names such as
 * "grand_total" and "tax_amount". fillDataObject writes only non-null fields, so a missing value
 * becomes a missing key rather than a null entry. fromDataObject reads every key into a
 * MutableCartTotal and then calls ensureTotalSegments, so the segment list is filled in when the
 * payload gives none. parse and serialize plug these static methods into AbstractRequestBuilder.
 */
package app.cart.model;

import app.converter.PaymentMethodListConverter;
import app.model.KeyValueMapper;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CartTotalConverter extends AbstractRequestBuilder<CartTotal> {
    /**
     * One reader, held statically, parses the "total_segments" array for every fromDataObject
     * call; writing the segments goes through KeyValueMapper instead.
     */
    private static PaymentMethodListConverter segmentConverter = new PaymentMethodListConverter();

    public static ResponseObject toDataObject(CartTotal data) {
        return fillDataObject(data, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillDataObject(CartTotal data, MutableResponseObject object) {
        // The target is checked before the data null test, so that check runs even when data is
        // null; a null CartTotal returns null, not the empty target.
        Preconditions.checkNotNull(object);

        if(data == null) {
            return null;
        }
        if(data.getGrandTotal() != null) {
            object.setDouble("grand_total", data.getGrandTotal());
        }
        if(data.getBaseGrandTotal() != null) {
            object.setDouble("base_grand_total", data.getBaseGrandTotal());
        }
        if(data.getSubtotal() != null) {
            object.setDouble("subtotal", data.getSubtotal());
        }
        if(data.getDiscount() != null) {
            object.setDouble("discount_amount", data.getDiscount());
        }
        if(data.getSubtotalWithDiscount() != null) {
            object.setDouble("subtotal_with_discount", data.getSubtotalWithDiscount());
        }
        if(data.getShipping() != null) {
            object.setDouble("shipping_amount", data.getShipping());
        }
        if(data.getShippingDiscount() != null) {
            object.setDouble("shipping_discount_amount", data.getShippingDiscount());
        }
        if(data.getTotalTax() != null) {
            object.setDouble("tax_amount", data.getTotalTax());
        }
        if(data.getShippingTax() != null) {
            object.setDouble("shipping_tax_amount", data.getShippingTax());
        }
        if(data.getSubtotalTaxIncluded() != null) {
            object.setDouble("subtotal_incl_tax", data.getSubtotalTaxIncluded());
        }
        if(data.getShippingTaxIncluded() != null) {
            object.setDouble("shipping_incl_tax", data.getShippingTaxIncluded());
        }
        if(data.getCurrencyCode() != null) {
            // The currency code goes out under "base_currency_code", and fromDataObject reads it
            // back from the same key with getText.
            object.setString("base_currency_code", data.getCurrencyCode());
        }
        if(data.getItemsQuantity() != null) {
            object.setInteger("items_qty", data.getItemsQuantity());
        }
        if(data.getTotalSegments() != null) {
            object.setArray("total_segments", KeyValueMapper.toArray(data.getTotalSegments()));
        }

        return object;
    }

    public static CartTotal fromDataObject(ResponseObject object) {

        if(object == null) {
            return null;
        }

        MutableCartTotal data = new MutableCartTotal();
        data.setGrandTotal(object.getDouble("grand_total"));
        data.setBaseGrandTotal(object.getDouble("base_grand_total"));
        data.setSubtotal(object.getDouble("subtotal"));
        data.setDiscount(object.getDouble("discount_amount"));
        data.setSubtotalWithDiscount(object.getDouble("subtotal_with_discount"));
        data.setShipping(object.getDouble("shipping_amount"));
        data.setShippingDiscount(object.getDouble("shipping_discount_amount"));
        data.setTotalTax(object.getDouble("tax_amount"));
        data.setShippingTax(object.getDouble("shipping_tax_amount"));
        data.setSubtotalTaxIncluded(object.getDouble("subtotal_incl_tax"));
        data.setShippingTaxIncluded(object.getDouble("shipping_incl_tax"));
        data.setCurrencyCode(object.getText("base_currency_code"));
        data.setItemsQuantity(object.getInteger("items_qty"));
        // ensureTotalSegments has to run after this setter. It replaces only a null list, so a
        // list read from the payload stays as it is, while a null one becomes the list ListAdapter
        // reads from an empty map.
        data.setTotalSegments(segmentConverter.read(object, "total_segments"));
        data.ensureTotalSegments();
        return data;
    }

    @Override
    public CartTotal parse(ParsedResponse response) {
        return fromDataObject(response.getObject());
    }

    @Override
    public String serialize(CartTotal object) {
        return toDataObject(object).toString();
    }
}
