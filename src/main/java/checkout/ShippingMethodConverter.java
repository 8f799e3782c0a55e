/*
 * Converts between ShippingMethodBase and the generic response object. toDto builds a fresh
 * mutable object from the configured JSON factory and copies each field under its key. fromDto
 * reads the same keys into a ShippingMethodModel, and its build() gives the result. Both hand the
 * nested delivery detail to DeliveryDetailAdapter.
 */
package checkout;

import app.checkout.model.DeliveryDetailAdapter;
import app.checkout.model.ShippingMethodBase;
import app.checkout.model.ShippingMethodModel;
import app.response.MutableResponseObject;
import app.response.ResponseObject;
import scratch.configuration.ScratchConfiguration;

/**
 * Maps a shipping method to and from the response object format, under the REST API's snake_case
 * keys; the delivery detail nests under "delivery_detail".
 */
public class ShippingMethodConverter {

    /**
     * A null method gives null. Null fields are left out.
     */
    public static ResponseObject toDto(ShippingMethodBase source) {
        if (source == null) {
            return null;
        }
        MutableResponseObject dto = ScratchConfiguration.getJsonFactory().createObject();
        // The two amounts are written with no null check, so they are always present, even when
        // zero.
        dto.setInt("amount", source.getAmount());
        dto.setInt("base_amount", source.getBaseAmount());
        // Example: a method with only a carrier code set gives an object holding amount,
        // base_amount and carrier_code, nothing else.
        if (source.getAvailable() != null) dto.setBoolean("available", source.getAvailable());
        if (source.getCarrierCode() != null) dto.setString("carrier_code", source.getCarrierCode());
        if (source.getCarrierTitle() != null) dto.setString("carrier_title", source.getCarrierTitle());
        if (source.getMethodCode() != null) dto.setString("method_code", source.getMethodCode());
        if (source.getMethodTitle() != null) dto.setString("method_title", source.getMethodTitle());
        if (source.getErrorMessage() != null) dto.setString("error_message", source.getErrorMessage());
        // The model's price goes out under price_excl_tax, and fromDto reads that key back into
        // setPrice.
        if (source.getPrice() != null) dto.setDouble("price_excl_tax", source.getPrice());
        if (source.getPriceInclTax() != null) dto.setDouble("price_incl_tax", source.getPriceInclTax());
        // The nested detail is converted by DeliveryDetailAdapter and stored as a child object.
        if (source.getDeliveryDetail() != null) dto.setObject("delivery_detail", DeliveryDetailAdapter.toJson(source.getDeliveryDetail()));
        return dto;
    }

    /**
     * A null source gives null; a missing key leaves that field null (or 0 for the amounts).
     */
    public static ShippingMethodBase fromDto(ResponseObject source) {
        if (source == null) {
            return null;
        }
        ShippingMethodModel method = new ShippingMethodModel();
        // The amounts fall back to 0 through hasValue, so a payload without amount gives amount 0,
        // the same as an explicit 0.
        method.setAmount(source.hasValue("amount") ? source.getInt("amount") : 0);
        method.setBaseAmount(source.hasValue("base_amount") ? source.getInt("base_amount") : 0);
        method.setAvailable(source.getBooleanValue("available"));
        method.setCarrierCode(source.getText("carrier_code"));
        method.setCarrierTitle(source.getText("carrier_title"));
        method.setMethodCode(source.getText("method_code"));
        method.setMethodTitle(source.getText("method_title"));
        method.setErrorMessage(source.getText("error_message"));
        method.setPrice(source.getDouble("price_excl_tax"));
        method.setPriceInclTax(source.getDouble("price_incl_tax"));
        // The delivery detail is read and converted even when the key is absent; the adapter
        // receives whatever getObject returns.
        method.setDeliveryDetail(DeliveryDetailAdapter.fromJson(source.getObject("delivery_detail")));
        return method.build();
    }
}
