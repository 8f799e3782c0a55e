/*
 * Converts ProductPrice to and from JSON objects with the keys promotionName, promotionId,
 * promotionType, bannerFormat, creativeName and creativeSlot. Writing reads the price getters that
 * PromotionAnalytics backs with the same-named fields; reading builds a PromotionAnalytics through
 * its setters for any non-null object. For example a PromotionAnalytics with creativeSlot set
 * returns it from getPriceLabel, so it is stored under creativeSlot and restored by
 * setCreativeSlot.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class PromotionAnalyticsMapper extends AbstractRequestBuilder<ProductPrice> {
    public static ResponseObject toBundle(ProductPrice object) {
        MutableResponseObject bundle = ScratchConfiguration.getJsonFactory().createObject();
        return populateBundle(object, bundle);
    }

    public static ResponseObject populateBundle(ProductPrice object, MutableResponseObject bundle) {
        // The bundle check runs before the null-object return, so a null object still needs a
        // non-null bundle.
        Preconditions.checkNotNull(bundle);
        if (object == null) {
            return null;
        }
        // Null values are skipped, so missing fields become absent keys.
        if (object.getRegularPrice() != null) {
            bundle.setString("promotionName", object.getRegularPrice());
        }
        if (object.getUnitPrice() != null) {
            bundle.setString("promotionId", object.getUnitPrice());
        }
        if (object.getSalePrice() != null) {
            bundle.setString("promotionType", object.getSalePrice());
        }
        if (object.getCurrency() != null) {
            bundle.setString("bannerFormat", object.getCurrency());
        }
        if (object.getFormattedPrice() != null) {
            bundle.setString("creativeName", object.getFormattedPrice());
        }
        if (object.getPriceLabel() != null) {
            bundle.setString("creativeSlot", object.getPriceLabel());
        }
        return bundle;
    }
    public static ProductPrice fromBundle(ResponseObject bundle) {
        if (bundle == null) {
            return null;
        }
        // Any ProductPrice type passed to serialize comes back as a PromotionAnalytics.
        PromotionAnalytics obj = new PromotionAnalytics();
        obj.setPromotionName(bundle.getText("promotionName"));
        obj.setPromotionId(bundle.getText("promotionId"));
        obj.setPromotionType(bundle.getText("promotionType"));
        obj.setBannerFormat(bundle.getText("bannerFormat"));
        obj.setCreativeName(bundle.getText("creativeName"));
        obj.setCreativeSlot(bundle.getText("creativeSlot"));
        return obj.build();
    }

    @Override
    public ProductPrice parse(ParsedResponse response) {
        ResponseObject bundle = response.getObject();
        return fromBundle(bundle);
    }


    @Override
    public String serialize(ProductPrice object) {
        // A null object yields a null bundle, and toString then throws NullPointerException.
        ResponseObject bundle = toBundle(object);
        return bundle.toString();
    }



}
