/*
 * Writes one cart line to a response object under "item_id", "sku" and "qty" and reads it back
 * through the item's builder. The item id passes through a shared NullableIntegerConverter in both
 * directions, while qty is written and read directly as an int.
 */
package app.checkout;

import app.converter.NullableIntegerConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class UpdateCartOrderItemConverter extends AbstractRequestBuilder<UpdateCartOrderItemData> {

    /**
     * One static instance serves every call in both directions, so the id format used for writing
     * matches the one used for reading.
     */
    private static NullableIntegerConverter itemIdConverter = new NullableIntegerConverter();

    /** Converts the given data to a ResponseObject. */
    public static ResponseObject toJson(UpdateCartOrderItemData data) {
        MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
        return writeTo(data, object);
    }

    /** Serializes the given data to the given writer. */
    public static ResponseObject writeTo(UpdateCartOrderItemData data,
                                 MutableResponseObject result) {
        Preconditions.checkNotNull(result);
        if (data == null) {
            return null;
        }

        // The id is handed to the converter without a null check of its own. qty below is also
        // written unconditionally, so an unset quantity appears as 0.
        itemIdConverter.write(result, "item_id", data.getItemId());

        // Only the SKU is optional in the output; a null SKU leaves its key absent.
        if (data.getSku() != null) {
            String sku = data.getSku();
            result.setString("sku", sku);
        }

        int qty = data.getQty();
        result.setInt("qty", qty);

        return result;
    }

    /** Converts the given ResponseObject to data. */
    public static UpdateCartOrderItemData fromJson(ResponseObject input) {
        if (input == null) {
            return null;
        }

        UpdateCartOrderItem.Builder builder = UpdateCartOrderItem.builder();

        int itemId = itemIdConverter.read(input, "item_id");
        builder.withItemId(itemId);

        String sku = input.getText("sku");
        builder.withSku(sku);

        int qty = input.getInt("qty");
        builder.withQty(qty);

        // No validation runs here, so missing keys leave whatever the reads return in the item.
        return builder.build();
    }

    @Override
    public UpdateCartOrderItemData parse(ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(UpdateCartOrderItemData item) {
        return toJson(item).toString();
    }
}
