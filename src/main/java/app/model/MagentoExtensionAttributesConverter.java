/*
 * Converts between ProductDetails and JSON response objects, writing each getter under its own key
 * and handing the stock item to SaleQuantityAdapter in both directions. parse and serialize wrap
 * the static fromMap and toMap helpers.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class MagentoExtensionAttributesConverter extends AbstractRequestBuilder<ProductDetails> {

    public static ResponseObject toMap(ProductDetails item) {
        return writeTo(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Target goes to the null check before source is looked at. A null source returns null and
     * leaves target untouched, and each null getter value is left out instead of written.
     */
    public static ResponseObject writeTo(ProductDetails source, MutableResponseObject target) {
        Preconditions.checkNotNull(target);
        if (source == null) return null;
        if (source.getUnit() != null) target.setObject("stock_item", SaleQuantityAdapter.toPayload(source.getUnit()));
        if (source.getLabel() != null) target.setString("particularite", source.getLabel());
        if (source.getPrice() != null) target.setDouble("price_without_representational_fee", source.getPrice());
        if (source.getWeight() != null) target.setDouble("final_price_without_representational_fee", source.getWeight());
        if (source.isVisible() != null) target.setBoolean("in_lottery", source.isVisible());
        if (source.isActive() != null) target.setBoolean("will_be_in_lottery", source.isActive());
        if (source.getSortOrder() != null) target.setInteger("qty_allowed", source.getSortOrder());
        return target;
    }

    /**
     * Every key is read whether present or not, and whatever the lookups return for absent keys is
     * stored as is. fillDefaults then fills unset lottery flags before validate, so the returned
     * object has either passed validate or a ValidationException was thrown.
     */
    public static ProductDetails fromMap(ResponseObject object) {
        if (object == null) return null;
        final MagentoExtensionAttributes result = new MagentoExtensionAttributes();
        result.setStockItem(SaleQuantityAdapter.fromPayload(object.getObject("stock_item")));
        result.setParticularity(object.getText("particularite"));
        result.setPriceWithoutFee(object.getDouble("price_without_representational_fee"));
        result.setFinalPriceWithoutFee(object.getDouble("final_price_without_representational_fee"));
        result.setInLottery(object.getBooleanValue("in_lottery"));
        result.setWillBeInLottery(object.getBooleanValue("will_be_in_lottery"));
        result.setLotteryQuantityAllowed(object.getInteger("qty_allowed"));
        return result.fillDefaults().validate();
    }

    @Override
    public ProductDetails parse(ParsedResponse source) {
        return fromMap(source.getObject());
    }

    @Override
    public String serialize(ProductDetails source) {
        return toMap(source).toString();
    }
}
