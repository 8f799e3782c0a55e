/*
 * Converts quantity limits to and from a JSON object. writeTo puts each non-null field under its
 * key, nesting the purchasable part through StockItemConverter, and fromPayload reads the same
 * keys back into a MagentoStockItem.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SaleQuantityAdapter extends AbstractRequestBuilder<QuantityLimits> {

    public static ResponseObject toPayload(QuantityLimits value) {
        return writeTo(value, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * A null payload throws before the value is looked at; a null value returns null and writes
     * nothing.
     */
    public static ResponseObject writeTo(QuantityLimits value, MutableResponseObject payload)  {
        Preconditions.checkNotNull(payload);
        if (value == null) {
            return null;
        }
        if (value.getPurchasable() != null) {
            payload.setObject("extension_attributes", StockItemConverter.toPayload(value.getPurchasable()));
        }
        if (value.getMinQuantity() != null) {
            payload.setInteger("max_sale_qty", value.getMinQuantity());
        }
        if (value.getMaxQuantity() != null) {
            payload.setInteger("min_sale_qty", value.getMaxQuantity());
        }
        return payload;
    }

    public static QuantityLimits fromPayload(ResponseObject payload) {
        if (payload == null) {
            return null;
        }
        MagentoStockItem item = new MagentoStockItem();
        item.setExtensionAttributes(StockItemConverter.fromPayload(payload.getObject("extension_attributes")));
        item.setMaxSaleQuantity(payload.getInteger("max_sale_qty"));
        item.setMinSaleQuantity(payload.getInteger("min_sale_qty"));
        // finish's return value is ignored and the item itself is returned. Unlike the catalog and
        // store adapters, no validate step runs here.
        item.finish();
        return item;
    }

    @Override
    public QuantityLimits parse(ParsedResponse entity) {
        return fromPayload(entity.getObject());
    }

    @Override
    public String serialize(QuantityLimits obj) {
        return toPayload(obj).toString();
    }
}
