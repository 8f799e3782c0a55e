/*
 * Converts cart item extension attributes to and from a JSON object made by the
 * ScratchConfiguration factory. toPayload and serialize go through writeTo, which copies each
 * non-null field to its key. parse and fromPayload go the other way: they fill a
 * CartItemExtensionAttributes from the same keys, then apply defaults and validation. The saleable
 * statuses field is handed to StockMapper in both directions.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CatalogAdapter extends AbstractRequestBuilder<MagentoCartItemExtensionAttributes> {

    public static ResponseObject toPayload(MagentoCartItemExtensionAttributes value) {
        return writeTo(value, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The payload null check comes first, so a null payload throws even when value is null. A null
     * value then returns null and leaves the payload untouched. Null fields are skipped rather
     * than written as JSON null.
     */
    public static ResponseObject writeTo(MagentoCartItemExtensionAttributes value, MutableResponseObject payload)  {
        Preconditions.checkNotNull(payload);
        if (value == null) {
            return null;
        }
        if (value.getTitle() != null) {
            payload.setString("catalog_type", value.getTitle());
        }
        if (value.getAmount() != null) {
            payload.setDouble("representational_fee_no_tax", value.getAmount());
        }
        if (value.getDiscount() != null) {
            payload.setDouble("representational_fee", value.getDiscount());
        }
        if (value.getLimits() != null) {
            // The cast means getLimits must return a CartItemSaleableStatus at runtime; any other
            // implementation throws ClassCastException here.
            payload.setObject("saleable_statuses", StockMapper.toJson((CartItemSaleableStatus) value.getLimits()));
        }
        if (value.isEnabled() != null) {
            payload.setBoolean("in_lottery", value.isEnabled());
        }
        if (value.isActive() != null) {
            payload.setBoolean("will_be_in_lottery", value.isActive());
        }
        if (value.getPriority() != null) {
            payload.setInteger("qty_allowed", value.getPriority());
        }
        return payload;
    }

    public static MagentoCartItemExtensionAttributes fromPayload(ResponseObject payload) {
        if (payload == null) {
            return null;
        }
        CartItemExtensionAttributes item = new CartItemExtensionAttributes();
            item.setCatalogType(payload.getText("catalog_type"));
            item.setRepresentationalFeeWithoutTax(payload.getDouble("representational_fee_no_tax"));
            item.setRepresentationalFee(payload.getDouble("representational_fee"));
            item.setSaleableStatus(StockMapper.readStock(payload.getObject("saleable_statuses")));
            item.setIsInLottery(payload.getBooleanValue("in_lottery"));
            item.setWillBeInLottery(payload.getBooleanValue("will_be_in_lottery"));
            item.setLotteryQuantityAllowed(payload.getInteger("qty_allowed"));
        // Defaults are applied before validate, so whatever withDefaults fills in is present when
        // validate inspects the item; the validated result, not the raw item, is returned.
        item.withDefaults();
        return item.validate();
    }

    @Override
    public MagentoCartItemExtensionAttributes parse(ParsedResponse entity) {
        return fromPayload(entity.getObject());
    }

    @Override
    public String serialize(MagentoCartItemExtensionAttributes obj) {
        return toPayload(obj).toString();
    }
}
