/*
 * ProductPrice subtype that carries promotion tracking fields through the price getters:
 * getRegularPrice returns promotionName, getUnitPrice promotionId, getSalePrice promotionType,
 * getCurrency bannerFormat, getFormattedPrice creativeName and getPriceLabel creativeSlot.
 * copyFrom reads those six getters into the same fields, so copying another PromotionAnalytics
 * keeps every value in place. PromotionAnalyticsMapper writes each getter under the backing
 * field's name and reads it back through the matching setter. equals and hashCode work through the
 * six getters.
 */
package app.model;

public class PromotionAnalytics extends ProductPrice {
    /**
     * A null source makes copyFrom throw NullPointerException.
     */
    public PromotionAnalytics(ProductPrice source) {
        this();
        copyFrom(source);
    }
    @Override
    public String getRegularPrice() {
        return promotionName;
    }

    @Override
    public String getUnitPrice() {
        return promotionId;
    }

    @Override
    public String getSalePrice() {
        return promotionType;
    }

    @Override
    public String getCurrency() {
        return bannerFormat;
    }

    @Override
    public String getFormattedPrice() {
        return creativeName;
    }

    @Override
    public String getPriceLabel() {
        return creativeSlot;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match: another ProductPrice subclass with the same six values is never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        ProductPrice that = (ProductPrice) o;

        if (getRegularPrice() != null ? !getRegularPrice().equals(that.getRegularPrice()) : that.getRegularPrice() != null)
            return false;
        if (getUnitPrice() != null ? !getUnitPrice().equals(that.getUnitPrice()) : that.getUnitPrice() != null)
            return false;
        if (getSalePrice() != null ? !getSalePrice().equals(that.getSalePrice()) : that.getSalePrice() != null)
            return false;
        if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null)
            return false;
        if (getFormattedPrice() != null ? !getFormattedPrice().equals(that.getFormattedPrice()) : that.getFormattedPrice() != null)
            return false;
        if (getPriceLabel() != null ? !getPriceLabel().equals(that.getPriceLabel()) : that.getPriceLabel() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null values contribute 0; e.g. with all six null the result stays 0.
        int result = getRegularPrice() != null ? getRegularPrice().hashCode() : 0;
        result = 31 * result + (getUnitPrice() != null ? getUnitPrice().hashCode() : 0);
        result = 31 * result + (getSalePrice() != null ? getSalePrice().hashCode() : 0);
        result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
        result = 31 * result + (getFormattedPrice() != null ? getFormattedPrice().hashCode() : 0);
        result = 31 * result + (getPriceLabel() != null ? getPriceLabel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints field names, so the value callers get from getRegularPrice appears here as
        // promotionName.
        return "PromotionAnalytics{" +
                "promotionName=" + promotionName +
                ", promotionId=" + promotionId +
                ", promotionType=" + promotionType +
                ", bannerFormat=" + bannerFormat +
                ", creativeName=" + creativeName +
                ", creativeSlot=" + creativeSlot +
                '}';
    }

    String promotionName;

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    String promotionId;

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    String promotionType;

    public void setBannerFormat(String bannerFormat) {
        this.bannerFormat = bannerFormat;
    }

    String bannerFormat;

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    String creativeName;

    public void setCreativeSlot(String creativeSlot) {
        this.creativeSlot = creativeSlot;
    }

    String creativeSlot;
    public PromotionAnalytics() {
    }



    /**
     * Performs no checks, so any field may still be null afterwards.
     */
    public PromotionAnalytics build() {
        return this;
    }



    public void copyFrom(ProductPrice source) {

                // Each assignment inverts one getter override above; a source of another
                // ProductPrice type contributes whatever its price getters return.
                promotionName = source.getRegularPrice();
        promotionId = source.getUnitPrice();
        promotionType = source.getSalePrice();
        bannerFormat = source.getCurrency();
        creativeName = source.getFormattedPrice();
        creativeSlot = source.getPriceLabel();

    }



}
