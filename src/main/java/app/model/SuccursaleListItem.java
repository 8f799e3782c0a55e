/*
 * Mutable store-list entry implementing PromotionView, with sixteen fields read back through the
 * interface getters. The copy constructor passes the image, the image list and the price range
 * through their Impl copy constructors and copies the rest by reference. withDefaults fills a
 * missing active flag, and validate rejects the entry if any required field is null. The adapter
 * builds entries with the package-private constructor and setters and calls withDefaults before
 * validate, while the builder applies defaults only.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import app.attribute.MagentoAdditionalInfoImpl;
import app.attribute.StoreSchedule;
import app.attribute.StoreScheduleImpl;
import app.data.adapters.BooleanAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.validation.ValidationException;

public class SuccursaleListItem implements PromotionView {

    String title;

    String name;

    String identifier;

    MagentoAdditionalInfo image;

    String sku;

    String subtitle;

    String code;

    String type;

    String label;

    String target;

    String url;

    List<MagentoAdditionalInfo> images;

    StoreSchedule priceRange;

    Integer position;

    Integer quantity;

    Boolean active;


    /**
     * A null source throws NullPointerException in copyFrom.
     */
    public SuccursaleListItem(PromotionView from) {
        this();
        copyFrom(from);
    }

    /**
     * The only static factory starts from an existing PromotionView; an empty builder needs the
     * builder's public no-arg constructor.
     */
    public static SuccursaleListItemBuilder builder(PromotionView from) {
        return new SuccursaleListItemBuilder(from);
    }

    /**
     * A null list stays null and null entries stay null. Every other entry becomes a new
     * MagentoAdditionalInfoImpl, so the copy shares no info objects with the source list.
     */
    private List<MagentoAdditionalInfo> copyAdditionalInfos(List<MagentoAdditionalInfo> additionalInfos) {
        if (additionalInfos == null) {
            return null;
        }
        List<MagentoAdditionalInfo> list = new ArrayList<>();
        for (MagentoAdditionalInfo additionalInfo : additionalInfos) {
            list.add( additionalInfo == null ? null : new MagentoAdditionalInfoImpl(additionalInfo));
        }
        return list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setImage(MagentoAdditionalInfo image) {
        this.image = image;
    }

    @Override
    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public String getSku() {
        return sku;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public MagentoAdditionalInfo getImage() {
        return image;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Keeps the caller's list as given, unlike copyFrom, which rebuilds it.
     */
    public void setImages(List<MagentoAdditionalInfo> images) {
        this.images = images;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Only acts when active is null, so an explicit true or false is kept. The replacement comes
     * from BooleanAdapter reading a Boolean from an options map whose value entry is false.
     */
    public SuccursaleListItem withDefaults() {
        if (isActive() == null) {
            Map<String, Object> options = MapBuilder.<String, Object>builder().put("value", false).build();
            setActive( new BooleanAdapter().read(Boolean.class, options));
        }
        return this;
    }

    /**
     * Strings, Integers and the Boolean are immutable and are copied by reference. image, images
     * and priceRange are passed through their Impl copy constructors instead of being shared
     * directly, and each keeps null as null.
     */
    public void copyFrom(PromotionView from) {
        title =  from.getTitle();
        name =  from.name();
        identifier =  from.getIdentifier();
        image =  from.getImage() == null ? null : new MagentoAdditionalInfoImpl(from.getImage());
        sku =  from.getSku();
        subtitle =  from.getSubtitle();
        code =  from.getCode();
        type =  from.getType();
        label =  from.getLabel();
        target =  from.getTarget();
        url =  from.getUrl();
        images =  copyAdditionalInfos(from.getImages());
        priceRange =  from.getPriceRange() == null ? null : new StoreScheduleImpl(from.getPriceRange());
        position =  from.getPosition();
        quantity =  from.getQuantity();
        active =  from.isActive();
    }

    /**
     * Collects every null required field before throwing, so one ValidationException names all of
     * them in check order rather than only the first. The reported names are the toString labels,
     * not the Java fields: a null sku is reported as latitude, and a null identifier as address.
     * image and quantity are not checked and may stay null.
     */
    public PromotionView validate() {
        List<String> nulls = new ArrayList<>();
        if (getTitle() == null) {
            nulls.add("succursaleId");
        }
        if (name() == null) {
            nulls.add("name");
        }
        if (getIdentifier() == null) {
            nulls.add("address");
        }
        if (getSku() == null) {
            nulls.add("latitude");
        }
        if (getSubtitle() == null) {
            nulls.add("longitude");
        }
        if (getCode() == null) {
            nulls.add("telephone");
        }
        if (getType() == null) {
            nulls.add("city");
        }
        if (getLabel() == null) {
            nulls.add("province");
        }
        if (getTarget() == null) {
            nulls.add("postalCode");
        }
        if (getUrl() == null) {
            nulls.add("shipping");
        }
        if (getImages() == null) {
            nulls.add("services");
        }
        if (getPriceRange() == null) {
            nulls.add("storeSchedule");
        }
        if (getPosition() == null) {
            nulls.add("temporarilyClosed");
        }
        if (isActive() == null) {
            nulls.add("hasTopPicks");
        }
        // The list is empty when every checked field is set; the same instance is then returned
        // for chaining.
        if (!nulls.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nulls, ", "));
        }
        return this;
    }

    @Override
    public StoreSchedule getPriceRange() {
        return priceRange;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass check, only another SuccursaleListItem can be equal, and all
        // sixteen fields, including image and quantity, must match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PromotionView that = (PromotionView) o;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (name() != null ? !name().equals(that.name()) : that.name() != null) {
            return false;
        }
        if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null) {
            return false;
        }
        if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null) {
            return false;
        }
        if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (getTarget() != null ? !getTarget().equals(that.getTarget()) : that.getTarget() != null) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        if (getImages() != null ? !getImages().equals(that.getImages()) : that.getImages() != null) {
            return false;
        }
        if (getPriceRange() != null ? !getPriceRange().equals(that.getPriceRange()) : that.getPriceRange() != null) {
            return false;
        }
        if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
            return false;
        }
        if (getQuantity() != null ? !getQuantity().equals(that.getQuantity()) : that.getQuantity() != null) {
            return false;
        }
        // active is compared last. A null active equals only another null active, so an entry
        // before withDefaults can differ from the same entry after it.
        if (isActive() != null ? !isActive().equals(that.isActive()) : that.isActive() != null) {
            return false;
        }

        return true;

    }

    /**
     * Accepts null; a null left here is replaced only if withDefaults runs afterwards.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int hashCode() {
        // Folds all sixteen fields in equals order with multiplier 31, counting null as 0, so
        // objects that are equal share a hash; int arithmetic wraps on overflow rather than
        // failing.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (name() != null ? name().hashCode() : 0);
        result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getTarget() != null ? getTarget().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getImages() != null ? getImages().hashCode() : 0);
        result = 31 * result + (getPriceRange() != null ? getPriceRange().hashCode() : 0);
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (getQuantity() != null ? getQuantity().hashCode() : 0);
        result = 31 * result + (isActive() != null ? isActive().hashCode() : 0);
        return result;
    }

    @Override
    public List<MagentoAdditionalInfo> getImages() {
        return images;
    }

    @Override
    public Boolean isActive() {
        return active;
    }

    @Override
    public String name() {
        return name;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setPriceRange(StoreSchedule priceRange) {
        this.priceRange = priceRange;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        // The labels differ from the field names and match the names validate reports: for
        // example, identifier prints as address, active as hasTopPicks, and quantity as
        // isLongerDelivery.
        return "SuccursaleListItem{" +
                "succursaleId=" + title +
                ", name=" + name +
                ", address=" + identifier +
                ", banner=" + image +
                ", latitude=" + sku +
                ", longitude=" + subtitle +
                ", telephone=" + code +
                ", city=" + type +
                ", province=" + label +
                ", postalCode=" + target +
                ", shipping=" + url +
                ", services=" + images +
                ", storeSchedule=" + priceRange +
                ", temporarilyClosed=" + position +
                ", isLongerDelivery=" + quantity +
                ", hasTopPicks=" + active +
                '}';
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Package-private, so code outside app.model gets an empty instance only through the builder.
     */
    SuccursaleListItem() {
    }

    /**
     * setActive is the only setter the builder exposes; other fields come from the PromotionView
     * passed to the from-constructor.
     */
    public static class SuccursaleListItemBuilder {

        private final SuccursaleListItem item;

        /**
         * Starts from an empty entry. With only setActive available, build then returns an entry
         * whose other fields are all null.
         */
        public SuccursaleListItemBuilder() {
            super();
            item = new SuccursaleListItem();
        }

        /**
         * Applies withDefaults but not validate, so it can return an entry with null required
         * fields that fromPayload would reject.
         */
        public SuccursaleListItem build() {
            return item.withDefaults();
        }

        public SuccursaleListItemBuilder setActive(Boolean active) {
            item.setActive(active);
            return this;
        }

        /**
         * Copies the source through the copy constructor, so its nested objects are rebuilt as in
         * copyFrom.
         */
        public SuccursaleListItemBuilder(PromotionView from) {
            super();
            item = new SuccursaleListItem(from);
        }

    }
}
