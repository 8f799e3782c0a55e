/*
 * Holds one product record as a set of mutable, package-visible fields and exposes them through
 * Product's accessors, whose names differ from the field names (getQuantity returns id, getTitle
 * returns sku, getSku returns deposit, and so on). Instances are built in one of two ways: the
 * no-argument constructor followed by setters, or the copying constructor, which runs copyFrom to
 * pull every value out of another Product and rebuild the nested objects and lists. withDefaults
 * and validate look at the same three required fields, categories, features and webExclusivePrice.
 * withDefaults fills any of them that are null, and validate throws if any is still null. equals
 * and hashCode read every value through the accessors, so the two stay in step with that mapping.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import app.attribute.MagentoAdditionalInfoImpl;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.validation.ValidationException;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends Product by overriding each of its accessors to return one field unchanged. No getter
 * copies, so a returned list is this instance's own list, and any change made to it shows up in
 * this object.
 */
public class ProductInformation extends Product {
    /**
     * Primitive int, so an unset id reads as 0 rather than null, and equals compares it with !=
     * instead of equals. It is exposed as getQuantity and written by setProductId.
     */
    int id;
    String sku;
    String name;
    String identity;
    String format;
    String vintage;
    String vintageTasted;
    String evriRel;
    /**
     * List fields like this one are stored as given by their setters and as fresh ArrayList copies
     * by copyFrom. Null means absent, and both paths keep it as null.
     */
    List<String> evriRelUrls;
    String country;
    String region;
    /**
     * Prices are boxed Doubles, so null marks an unknown value. equals compares them with
     * Double.equals, under which NaN equals NaN and 0.0 differs from -0.0. price is exposed as
     * getWeight and reducedPrice as getPrice.
     */
    Double price;
    Double reducedPrice;
    Double representationalFee;
    List<String> aromaUrls;
    /**
     * One of the three required fields: validate rejects null here and withDefaults fills it. It
     * is exposed as getKeywords.
     */
    List<String> categories;
    String shippingNote;
    /**
     * copyFrom rebuilds MagentoAdditionalInfo fields through the MagentoAdditionalInfoImpl
     * constructor, so after a copy they hold that concrete class whatever type the source used.
     */
    MagentoAdditionalInfo appellation;
    String upc;
    String argument;
    String marketingTextShort;
    String producer;
    String producerFilterValue;
    String alcoholDegree;
    String sugarContent;
    String ibuIndex;
    MagentoAdditionalInfo regulatedDesignation;
    String grapeVarieties;
    MagentoAdditionalInfo bottleClosure;
    MagentoAdditionalInfo color;
    /**
     * Required, like categories. copyFrom rebuilds each element as a PortraitImpl and keeps null
     * elements in their positions.
     */
    List<Portrait> features;
    List<String> particularities;
    List<String> gammeMarketingUrls;
    List<String> nouveauteMarketing;
    List<String> spiritTypeUrl;
    /**
     * copyFrom rebuilds both StringPairs fields as MultipleAdditionalInfo instances.
     */
    StringPairs familyPairingList;
    StringPairs gustatoryAromas;
    String servingTemperatureFrom;
    String servingTemperatureTo;
    /**
     * copyFrom copies this list element by element into new ExpertRating instances.
     */
    List<ProductOption> expertRatings;
    String deposit;
    MagentoAdditionalInfo depositDetail;
    String quantiteParEmballage;
    MagentoAdditionalInfo servingParticularity;
    String promotionalAgent;
    String promotionalAgentFilterValue;
    String conservationPotential;
    String productIndicatorQCUrl;
    String productIndicatorCAUrl;
    /**
     * copyFrom rebuilds it as BonusPoints, and it is exposed as getStock.
     */
    BonusBalance bonusPoints;
    /**
     * copyFrom rebuilds it as MagentoExtensionAttributes, and it is exposed as getVisibility.
     */
    ProductDetails extensionAttributes;
    /**
     * The third required field. Being a Boolean, it can be true, false or null. A null here fails
     * validate while false passes. It is exposed as isNew.
     */
    Boolean webExclusivePrice;
    String originQcValue;
    String originQcLabel;
    List<String> originQcUrl;
    Double reviewAverageRating;
    /**
     * Kept as a String rather than a number, so equals and hashCode compare text: "5" and "05"
     * count as different values.
     */
    String reviewCount;
    String catalogType;
    MagentoAdditionalInfo gammeMarketing;

    /**
     * Each override below returns its field directly, with no copying or null checks. Accessor
     * names and field names rarely match, so look up the pairing here rather than guessing it from
     * the names.
     */
    @Override
    public int getQuantity() {
        return id;
    }

    @Override
    public String getTitle() {
        return sku;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String getReturnPolicy() {
        return identity;
    }

    @Override
    public String getUnit() {
        return format;
    }

    @Override
    public String getWarranty() {
        return vintage;
    }

    @Override
    public String getMetaDescription() {
        return vintageTasted;
    }

    @Override
    public String getShortDescription() {
        return evriRel;
    }

    /**
     * Returns the live list, so a caller that adds tags changes this object's state and its
     * hashCode.
     */
    @Override
    public List<String> getTags() {
        return evriRelUrls;
    }

    @Override
    public String getColor() {
        return country;
    }

    @Override
    public String getGender() {
        return region;
    }

    @Override
    public Double getWeight() {
        return price;
    }

    /**
     * getPrice is served by reducedPrice, while price is served by getWeight above.
     */
    @Override
    public Double getPrice() {
        return reducedPrice;
    }

    @Override
    public Double getDiscountPercent() {
        return representationalFee;
    }

    @Override
    public List<String> getFlags() {
        return aromaUrls;
    }

    /**
     * Null until it is set, copied or filled by withDefaults. validate checks this accessor, not
     * the field.
     */
    @Override
    public List<String> getKeywords() {
        return categories;
    }

    @Override
    public String getPackaging() {
        return shippingNote;
    }

    @Override
    public MagentoAdditionalInfo getDiscountPrice() {
        return appellation;
    }

    @Override
    public String getMetaTitle() {
        return upc;
    }

    @Override
    public String getCategory() {
        return argument;
    }

    @Override
    public String getCondition() {
        return marketingTextShort;
    }

    @Override
    public String getLabel() {
        return producer;
    }

    @Override
    public String getSubtitle() {
        return producerFilterValue;
    }

    @Override
    public String getIdentifier() {
        return alcoholDegree;
    }

    @Override
    public String getMaterial() {
        return sugarContent;
    }

    @Override
    public String getCollectionName() {
        return ibuIndex;
    }

    @Override
    public MagentoAdditionalInfo getRegularPrice() {
        return regulatedDesignation;
    }

    @Override
    public String getSlug() {
        return grapeVarieties;
    }

    @Override
    public MagentoAdditionalInfo getMinimalPrice() {
        return bottleClosure;
    }

    @Override
    public MagentoAdditionalInfo getListPrice() {
        return color;
    }

    /**
     * withDefaults and validate both read this accessor, so a subclass that overrides it changes
     * what they treat as missing.
     */
    @Override
    public List<Portrait> getCustomFields() {
        return features;
    }

    @Override
    public List<String> getImageUrls() {
        return particularities;
    }

    @Override
    public List<String> getCategoryIds() {
        return gammeMarketingUrls;
    }

    @Override
    public List<String> getRelatedIds() {
        return nouveauteMarketing;
    }

    @Override
    public List<String> getAttributeCodes() {
        return spiritTypeUrl;
    }

    @Override
    public StringPairs getStockStatus() {
        return familyPairingList;
    }

    @Override
    public StringPairs getAvailability() {
        return gustatoryAromas;
    }

    @Override
    public String getCanonicalUrl() {
        return servingTemperatureFrom;
    }

    @Override
    public String getShippingClass() {
        return servingTemperatureTo;
    }

    @Override
    public List<ProductOption> getOptions() {
        return expertRatings;
    }

    /**
     * getSku returns deposit. The sku field itself is read through getTitle and written by setSku.
     */
    @Override
    public String getSku() {
        return deposit;
    }

    @Override
    public MagentoAdditionalInfo getMaximalPrice() {
        return depositDetail;
    }

    @Override
    public String getEanCode() {
        return quantiteParEmballage;
    }

    @Override
    public MagentoAdditionalInfo getTierPrice() {
        return servingParticularity;
    }

    @Override
    public String getVendor() {
        return promotionalAgent;
    }

    @Override
    public String getBrand() {
        return promotionalAgentFilterValue;
    }

    @Override
    public String getSeason() {
        return conservationPotential;
    }

    @Override
    public String getSeller() {
        return productIndicatorQCUrl;
    }

    @Override
    public String getManufacturer() {
        return productIndicatorCAUrl;
    }

    @Override
    public BonusBalance getStock() {
        return bonusPoints;
    }

    @Override
    public ProductDetails getVisibility() {
        return extensionAttributes;
    }

    /**
     * Returns the Boolean as stored, so callers that unbox it must handle null first or they get a
     * NullPointerException.
     */
    @Override
    public Boolean isNew() {
        return webExclusivePrice;
    }

    @Override
    public String getUrlKey() {
        return originQcValue;
    }

    @Override
    public String getAgeGroup() {
        return originQcLabel;
    }

    @Override
    public List<String> getSizes() {
        return originQcUrl;
    }

    @Override
    public Double getRating() {
        return reviewAverageRating;
    }

    @Override
    public String getBrandLogoUrl() {
        return reviewCount;
    }

    @Override
    public String getCurrencyCode() {
        return catalogType;
    }

    /**
     * gammeMarketing is the last value compared in equals and the last one folded into hashCode.
     */
    @Override
    public MagentoAdditionalInfo getBundlePrice() {
        return gammeMarketing;
    }

    /**
     * Package-private, so code outside app.model builds instances through the copying constructor.
     * On entry every reference field is null and id is 0.
     */
    ProductInformation() {
    }

    /**
     * Builds a fresh instance holding copies of every value from product. A null product throws
     * NullPointerException inside copyFrom at its first accessor call.
     */
    public ProductInformation(Product product) {
        // Delegates to the no-argument constructor first, and copyFrom then overwrites every
        // field.
        this();
        copyFrom(product);
    }

    // Fills the required fields that are still unset with empty lists or false.
    public ProductInformation withDefaults() {
        // The checks go through the accessors, so this one tests categories via getKeywords.
        // features and webExclusivePrice follow the same pattern below.
        if (getKeywords() == null) {
            // Builds an empty map with MapBuilder and hands it to ListAdapter.read with
            // List.class. Whatever the adapter returns for that input becomes categories.
            Map rawData = MapBuilder.builder().build();
            setCategories(new ListAdapter().read(List.class, rawData));
        }
        if (getCustomFields() == null) {
            Map rawData = MapBuilder.builder().build();
            setFeatures(new ListAdapter().read(List.class, rawData));
        }
        // Only null is replaced; an existing true or false is kept as it is.
        if (isNew() == null) {
            // The map carries Boolean.FALSE under the key value and is passed to
            // BooleanAdapter.read, whose result is stored through setWebExclusivePrice.
            Map rawData = MapBuilder.builder()
                    .put("value", Boolean.FALSE)
                    .build();
            setWebExclusivePrice(new BooleanAdapter().read(Boolean.class, rawData));
        }
        // Returns this so calls can be chained, for example new
        // ProductInformation(p).withDefaults().validate().
        return this;
    }

    /**
     * Returns a new ArrayList with the same String references in the same order, or null for null
     * input. An empty list gives a new empty list, and null elements are kept in place.
     */
    private List<String> copyStrings(List<String> strings) {
        if (strings == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String string : strings) {
            list.add(string);
        }
        return list;
    }

    /**
     * Wraps each non-null element in a new ExpertRating and keeps null slots, so a list [a, null,
     * b] becomes [ExpertRating(a), null, ExpertRating(b)] of the same length. The result holds
     * ExpertRating whatever ProductOption type the source used.
     */
    private List<ProductOption> copyExpertRatings(List<ProductOption> expertRatings) {
        if (expertRatings == null) {
            return null;
        }
        List<ProductOption> list = new ArrayList<>();
        for (ProductOption expertRating : expertRatings) {
            list.add(expertRating == null ? null : new ExpertRating(expertRating));
        }
        return list;
    }

    /**
     * Same pattern as copyExpertRatings, with PortraitImpl as the copy type. A null list stays
     * null and null elements stay in position.
     */
    private List<Portrait> copyFeatures(List<Portrait> features) {
        if (features == null) {
            return null;
        }
        List<Portrait> list = new ArrayList<>();
        for (Portrait feature : features) {
            list.add(feature == null ? null : new PortraitImpl(feature));
        }
        return list;
    }

    /**
     * Overwrites every field from that. Scalars are assigned and lists and nested objects are
     * rebuilt, so the new list containers are never shared with the source. Fields the source
     * reports as null stay null. The method is public, so it can be called on an existing instance
     * to replace its whole state at once.
     */
    public void copyFrom(Product that) {
        // A null argument fails here with NullPointerException before any field has changed.
        id = that.getQuantity();
        sku = that.getTitle();
        name = that.name();
        identity = that.getReturnPolicy();
        format = that.getUnit();
        vintage = that.getWarranty();
        vintageTasted = that.getMetaDescription();
        evriRel = that.getShortDescription();
        // copyStrings keeps a null list as null rather than making it empty, so a missing required
        // list still fails validate after the copy.
        evriRelUrls = copyStrings(that.getTags());
        country = that.getColor();
        region = that.getGender();
        price = that.getWeight();
        reducedPrice = that.getPrice();
        representationalFee = that.getDiscountPercent();
        aromaUrls = copyStrings(that.getFlags());
        categories = copyStrings(that.getKeywords());
        shippingNote = that.getPackaging();
        // Each nested value is read twice, once for the null test and once for the copy
        // constructor.
        appellation = that.getDiscountPrice() == null ? null : new MagentoAdditionalInfoImpl(that.getDiscountPrice());
        upc = that.getMetaTitle();
        argument = that.getCategory();
        marketingTextShort = that.getCondition();
        producer = that.getLabel();
        producerFilterValue = that.getSubtitle();
        alcoholDegree = that.getIdentifier();
        sugarContent = that.getMaterial();
        ibuIndex = that.getCollectionName();
        regulatedDesignation = that.getRegularPrice() == null ? null : new MagentoAdditionalInfoImpl(that.getRegularPrice());
        grapeVarieties = that.getSlug();
        bottleClosure = that.getMinimalPrice() == null ? null : new MagentoAdditionalInfoImpl(that.getMinimalPrice());
        color = that.getListPrice() == null ? null : new MagentoAdditionalInfoImpl(that.getListPrice());
        features = copyFeatures(that.getCustomFields());
        particularities = copyStrings(that.getImageUrls());
        gammeMarketingUrls = copyStrings(that.getCategoryIds());
        nouveauteMarketing = copyStrings(that.getRelatedIds());
        spiritTypeUrl = copyStrings(that.getAttributeCodes());
        // StringPairs values are rebuilt as MultipleAdditionalInfo regardless of the source's
        // concrete type.
        familyPairingList = that.getStockStatus() == null ? null : new MultipleAdditionalInfo(that.getStockStatus());
        gustatoryAromas = that.getAvailability() == null ? null : new MultipleAdditionalInfo(that.getAvailability());
        servingTemperatureFrom = that.getCanonicalUrl();
        servingTemperatureTo = that.getShippingClass();
        // Expert ratings and features need their own helpers because each element goes through a
        // copy constructor, unlike plain strings.
        expertRatings = copyExpertRatings(that.getOptions());
        deposit = that.getSku();
        depositDetail = that.getMaximalPrice() == null ? null : new MagentoAdditionalInfoImpl(that.getMaximalPrice());
        quantiteParEmballage = that.getEanCode();
        servingParticularity = that.getTierPrice() == null ? null : new MagentoAdditionalInfoImpl(that.getTierPrice());
        promotionalAgent = that.getVendor();
        promotionalAgentFilterValue = that.getBrand();
        conservationPotential = that.getSeason();
        productIndicatorQCUrl = that.getSeller();
        productIndicatorCAUrl = that.getManufacturer();
        bonusPoints = that.getStock() == null ? null : new BonusPoints(that.getStock());
        extensionAttributes = that.getVisibility() == null ? null : new MagentoExtensionAttributes(that.getVisibility());
        // Assigned by reference. Boolean, Double and String instances cannot be changed, so no
        // copy is made for them.
        webExclusivePrice = that.isNew();
        originQcValue = that.getUrlKey();
        originQcLabel = that.getAgeGroup();
        originQcUrl = copyStrings(that.getSizes());
        reviewAverageRating = that.getRating();
        reviewCount = that.getBrandLogoUrl();
        catalogType = that.getCurrencyCode();
        gammeMarketing = that.getBundlePrice() == null ? null : new MagentoAdditionalInfoImpl(that.getBundlePrice());
    }

    /**
     * Collects the names of every missing required field first and throws only once, so the
     * message names all of them rather than just the first. With categories and webExclusivePrice
     * both null, the list is [categories, webExclusivePrice], in check order. When nothing is
     * missing, it returns this typed as Product.
     */
    public Product validate() {
        List<String> nulls = new ArrayList<>();
        if (getKeywords() == null) {
            nulls.add("categories");
        }
        if (getCustomFields() == null) {
            nulls.add("features");
        }
        if (isNew() == null) {
            nulls.add("webExclusivePrice");
        }
        // Passes ", " as the separator for the names in the ValidationException message. The
        // instance itself is left unchanged.
        if (!nulls.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nulls, ", "));
        }
        return this;
    }

    /**
     * setProductId writes id, which is read back through getQuantity.
     */
    public void setProductId(int value) {
        id = value;
    }

    /**
     * Writes sku, which is read through getTitle. getSku returns deposit instead.
     */
    public void setSku(String value) {
        sku = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setIdentity(String value) {
        identity = value;
    }

    public void setFormat(String value) {
        format = value;
    }

    public void setVintage(String value) {
        vintage = value;
    }

    public void setVintageTasted(String value) {
        vintageTasted = value;
    }

    public void setEvriRel(String value) {
        evriRel = value;
    }

    /**
     * Setters store the reference they are given without copying, unlike copyFrom, so the caller
     * and this object then share the same list.
     */
    public void setEvriRelUrls(List<String> value) {
        evriRelUrls = value;
    }

    public void setCountry(String value) {
        country = value;
    }

    public void setRegion(String value) {
        region = value;
    }

    public void setPrice(Double value) {
        price = value;
    }

    public void setReducedPrice(Double value) {
        reducedPrice = value;
    }

    public void setRepresentationalFee(Double value) {
        representationalFee = value;
    }

    public void setAromaUrls(List<String> value) {
        aromaUrls = value;
    }

    /**
     * withDefaults uses this to fill a missing categories list. Passing null makes validate fail
     * again.
     */
    public void setCategories(List<String> value) {
        categories = value;
    }

    public void setShippingNote(String value) {
        shippingNote = value;
    }

    public void setAppellation(MagentoAdditionalInfo value) {
        appellation = value;
    }

    public void setUpc(String value) {
        upc = value;
    }

    public void setArgument(String value) {
        argument = value;
    }

    public void setMarketingTextShort(String value) {
        marketingTextShort = value;
    }

    public void setProducer(String value) {
        producer = value;
    }

    public void setProducerFilterValue(String value) {
        producerFilterValue = value;
    }

    public void setAlcoholDegree(String value) {
        alcoholDegree = value;
    }

    public void setSugarContent(String value) {
        sugarContent = value;
    }

    public void setIbuIndex(String value) {
        ibuIndex = value;
    }

    public void setRegulatedDesignation(MagentoAdditionalInfo value) {
        regulatedDesignation = value;
    }

    public void setGrapeVarieties(String value) {
        grapeVarieties = value;
    }

    public void setBottleClosure(MagentoAdditionalInfo value) {
        bottleClosure = value;
    }

    public void setColor(MagentoAdditionalInfo value) {
        color = value;
    }

    /**
     * withDefaults uses this to fill a missing features list. Elements are stored as passed, not
     * rebuilt as PortraitImpl.
     */
    public void setFeatures(List<Portrait> value) {
        features = value;
    }

    public void setParticularities(List<String> value) {
        particularities = value;
    }

    public void setGammeMarketingUrls(List<String> value) {
        gammeMarketingUrls = value;
    }

    public void setNouveauteMarketing(List<String> value) {
        nouveauteMarketing = value;
    }

    public void setSpiritTypeUrl(List<String> value) {
        spiritTypeUrl = value;
    }

    public void setFamilyPairingList(StringPairs value) {
        familyPairingList = value;
    }

    public void setGustatoryAromas(StringPairs value) {
        gustatoryAromas = value;
    }

    public void setServingTemperatureFrom(String value) {
        servingTemperatureFrom = value;
    }

    public void setServingTemperatureTo(String value) {
        servingTemperatureTo = value;
    }

    /**
     * Stores the list as passed; elements are not turned into ExpertRating here, unlike in
     * copyFrom.
     */
    public void setExpertRatings(List<ProductOption> value) {
        expertRatings = value;
    }

    public void setDeposit(String value) {
        deposit = value;
    }

    public void setDepositDetail(MagentoAdditionalInfo value) {
        depositDetail = value;
    }

    public void setQuantiteParEmballage(String value) {
        quantiteParEmballage = value;
    }

    public void setServingParticularity(MagentoAdditionalInfo value) {
        servingParticularity = value;
    }

    public void setPromotionalAgent(String value) {
        promotionalAgent = value;
    }

    public void setPromotionalAgentFilterValue(String value) {
        promotionalAgentFilterValue = value;
    }

    public void setConservationPotential(String value) {
        conservationPotential = value;
    }

    public void setProductIndicatorQCUrl(String value) {
        productIndicatorQCUrl = value;
    }

    public void setProductIndicatorCAUrl(String value) {
        productIndicatorCAUrl = value;
    }

    public void setBonusPoints(BonusBalance value) {
        bonusPoints = value;
    }

    public void setExtensionAttributes(ProductDetails value) {
        extensionAttributes = value;
    }

    /**
     * Setting null restores the state that withDefaults fills and validate rejects.
     */
    public void setWebExclusivePrice(Boolean value) {
        webExclusivePrice = value;
    }

    public void setOriginQcValue(String value) {
        originQcValue = value;
    }

    public void setOriginQcLabel(String value) {
        originQcLabel = value;
    }

    public void setOriginQcUrl(List<String> value) {
        originQcUrl = value;
    }

    public void setReviewAverageRating(Double value) {
        reviewAverageRating = value;
    }

    public void setReviewCount(String value) {
        reviewCount = value;
    }

    public void setCatalogType(String value) {
        catalogType = value;
    }

    public void setGammeMarketing(MagentoAdditionalInfo value) {
        gammeMarketing = value;
    }

    /**
     * Compares id with != and every other value with a null-safe equals, reading both sides
     * through the accessors. This is the same set of values, in the same order, that hashCode
     * mixes.
     */
    @Override
    public boolean equals(Object visitor) {
        if (this == visitor) {
            return true;
        }
        // Uses getClass rather than instanceof. A ProductInformation equals only an object of
        // exactly the same class, so a subclass instance or another Product class never matches,
        // even with identical values.
        if (visitor == null || getClass() != visitor.getClass()) {
            return false;
        }

        // The cast to Product is enough because every comparison below uses Product's accessors.
        Product that = (Product) visitor;

        // id is a primitive int, so it is compared with != rather than equals.
        if (getQuantity() != that.getQuantity()) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (name() != null ? !name().equals(that.name()) : that.name() != null) {
            return false;
        }
        if (getReturnPolicy() != null ? !getReturnPolicy().equals(that.getReturnPolicy()) : that.getReturnPolicy() != null) {
            return false;
        }
        if (getUnit() != null ? !getUnit().equals(that.getUnit()) : that.getUnit() != null) {
            return false;
        }
        if (getWarranty() != null ? !getWarranty().equals(that.getWarranty()) : that.getWarranty() != null) {
            return false;
        }
        if (getMetaDescription() != null ? !getMetaDescription().equals(that.getMetaDescription()) : that.getMetaDescription() != null) {
            return false;
        }
        if (getShortDescription() != null ? !getShortDescription().equals(that.getShortDescription()) : that.getShortDescription() != null) {
            return false;
        }
        // Lists compare with List.equals, element by element in order. The result therefore
        // depends on the element classes' own equals, such as ExpertRating's or PortraitImpl's.
        if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) {
            return false;
        }
        if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) {
            return false;
        }
        if (getGender() != null ? !getGender().equals(that.getGender()) : that.getGender() != null) {
            return false;
        }
        if (getWeight() != null ? !getWeight().equals(that.getWeight()) : that.getWeight() != null) {
            return false;
        }
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) {
            return false;
        }
        if (getDiscountPercent() != null ? !getDiscountPercent().equals(that.getDiscountPercent()) : that.getDiscountPercent() != null) {
            return false;
        }
        if (getFlags() != null ? !getFlags().equals(that.getFlags()) : that.getFlags() != null) {
            return false;
        }
        if (getKeywords() != null ? !getKeywords().equals(that.getKeywords()) : that.getKeywords() != null) {
            return false;
        }
        if (getPackaging() != null ? !getPackaging().equals(that.getPackaging()) : that.getPackaging() != null) {
            return false;
        }
        // Nested values such as MagentoAdditionalInfo, StringPairs and BonusBalance compare
        // through their own equals.
        if (getDiscountPrice() != null ? !getDiscountPrice().equals(that.getDiscountPrice()) : that.getDiscountPrice() != null) {
            return false;
        }
        if (getMetaTitle() != null ? !getMetaTitle().equals(that.getMetaTitle()) : that.getMetaTitle() != null) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        if (getCondition() != null ? !getCondition().equals(that.getCondition()) : that.getCondition() != null) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null) {
            return false;
        }
        if (getMaterial() != null ? !getMaterial().equals(that.getMaterial()) : that.getMaterial() != null) {
            return false;
        }
        if (getCollectionName() != null ? !getCollectionName().equals(that.getCollectionName()) : that.getCollectionName() != null) {
            return false;
        }
        if (getRegularPrice() != null ? !getRegularPrice().equals(that.getRegularPrice()) : that.getRegularPrice() != null) {
            return false;
        }
        if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
            return false;
        }
        if (getMinimalPrice() != null ? !getMinimalPrice().equals(that.getMinimalPrice()) : that.getMinimalPrice() != null) {
            return false;
        }
        if (getListPrice() != null ? !getListPrice().equals(that.getListPrice()) : that.getListPrice() != null) {
            return false;
        }
        if (getCustomFields() != null ? !getCustomFields().equals(that.getCustomFields()) : that.getCustomFields() != null) {
            return false;
        }
        if (getImageUrls() != null ? !getImageUrls().equals(that.getImageUrls()) : that.getImageUrls() != null) {
            return false;
        }
        if (getCategoryIds() != null ? !getCategoryIds().equals(that.getCategoryIds()) : that.getCategoryIds() != null) {
            return false;
        }
        if (getRelatedIds() != null ? !getRelatedIds().equals(that.getRelatedIds()) : that.getRelatedIds() != null) {
            return false;
        }
        if (getAttributeCodes() != null ? !getAttributeCodes().equals(that.getAttributeCodes()) : that.getAttributeCodes() != null) {
            return false;
        }
        if (getStockStatus() != null ? !getStockStatus().equals(that.getStockStatus()) : that.getStockStatus() != null) {
            return false;
        }
        if (getAvailability() != null ? !getAvailability().equals(that.getAvailability()) : that.getAvailability() != null) {
            return false;
        }
        if (getCanonicalUrl() != null ? !getCanonicalUrl().equals(that.getCanonicalUrl()) : that.getCanonicalUrl() != null) {
            return false;
        }
        if (getShippingClass() != null ? !getShippingClass().equals(that.getShippingClass()) : that.getShippingClass() != null) {
            return false;
        }
        if (getOptions() != null ? !getOptions().equals(that.getOptions()) : that.getOptions() != null) {
            return false;
        }
        if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null) {
            return false;
        }
        if (getMaximalPrice() != null ? !getMaximalPrice().equals(that.getMaximalPrice()) : that.getMaximalPrice() != null) {
            return false;
        }
        if (getEanCode() != null ? !getEanCode().equals(that.getEanCode()) : that.getEanCode() != null) {
            return false;
        }
        if (getTierPrice() != null ? !getTierPrice().equals(that.getTierPrice()) : that.getTierPrice() != null) {
            return false;
        }
        if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
            return false;
        }
        if (getBrand() != null ? !getBrand().equals(that.getBrand()) : that.getBrand() != null) {
            return false;
        }
        if (getSeason() != null ? !getSeason().equals(that.getSeason()) : that.getSeason() != null) {
            return false;
        }
        if (getSeller() != null ? !getSeller().equals(that.getSeller()) : that.getSeller() != null) {
            return false;
        }
        if (getManufacturer() != null ? !getManufacturer().equals(that.getManufacturer()) : that.getManufacturer() != null) {
            return false;
        }
        if (getStock() != null ? !getStock().equals(that.getStock()) : that.getStock() != null) {
            return false;
        }
        if (getVisibility() != null ? !getVisibility().equals(that.getVisibility()) : that.getVisibility() != null) {
            return false;
        }
        if (isNew() != null ? !isNew().equals(that.isNew()) : that.isNew() != null) {
            return false;
        }
        if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) {
            return false;
        }
        if (getAgeGroup() != null ? !getAgeGroup().equals(that.getAgeGroup()) : that.getAgeGroup() != null) {
            return false;
        }
        if (getSizes() != null ? !getSizes().equals(that.getSizes()) : that.getSizes() != null) {
            return false;
        }
        if (getRating() != null ? !getRating().equals(that.getRating()) : that.getRating() != null) {
            return false;
        }
        if (getBrandLogoUrl() != null ? !getBrandLogoUrl().equals(that.getBrandLogoUrl()) : that.getBrandLogoUrl() != null) {
            return false;
        }
        if (getCurrencyCode() != null ? !getCurrencyCode().equals(that.getCurrencyCode()) : that.getCurrencyCode() != null) {
            return false;
        }
        // The last check returns its own result instead of falling through to a final true. Both
        // null counts as equal here.
        return getBundlePrice() != null ? getBundlePrice().equals(that.getBundlePrice()) : that.getBundlePrice() == null;

    }

    /**
     * Folds the same values in the same order as equals, using the multiply-by-31 scheme and
     * treating null as 0. int overflow wraps silently. For example, with id 2, a null getTitle and
     * name "a" (hash 97), the first steps give 2, then 31*2+0=62, then 31*62+97=2019.
     */
    @Override
    public int hashCode() {
        int result = getQuantity();
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (name() != null ? name().hashCode() : 0);
        result = 31 * result + (getReturnPolicy() != null ? getReturnPolicy().hashCode() : 0);
        result = 31 * result + (getUnit() != null ? getUnit().hashCode() : 0);
        result = 31 * result + (getWarranty() != null ? getWarranty().hashCode() : 0);
        result = 31 * result + (getMetaDescription() != null ? getMetaDescription().hashCode() : 0);
        result = 31 * result + (getShortDescription() != null ? getShortDescription().hashCode() : 0);
        // Lists hash from their elements, so changing a list obtained from a getter changes this
        // hash. An instance kept in a HashSet, or used as a HashMap key, should not be changed
        // while it is stored there.
        result = 31 * result + (getTags() != null ? getTags().hashCode() : 0);
        result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
        result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
        result = 31 * result + (getWeight() != null ? getWeight().hashCode() : 0);
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        result = 31 * result + (getDiscountPercent() != null ? getDiscountPercent().hashCode() : 0);
        result = 31 * result + (getFlags() != null ? getFlags().hashCode() : 0);
        result = 31 * result + (getKeywords() != null ? getKeywords().hashCode() : 0);
        result = 31 * result + (getPackaging() != null ? getPackaging().hashCode() : 0);
        result = 31 * result + (getDiscountPrice() != null ? getDiscountPrice().hashCode() : 0);
        result = 31 * result + (getMetaTitle() != null ? getMetaTitle().hashCode() : 0);
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        result = 31 * result + (getCondition() != null ? getCondition().hashCode() : 0);
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
        result = 31 * result + (getMaterial() != null ? getMaterial().hashCode() : 0);
        result = 31 * result + (getCollectionName() != null ? getCollectionName().hashCode() : 0);
        result = 31 * result + (getRegularPrice() != null ? getRegularPrice().hashCode() : 0);
        result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
        result = 31 * result + (getMinimalPrice() != null ? getMinimalPrice().hashCode() : 0);
        result = 31 * result + (getListPrice() != null ? getListPrice().hashCode() : 0);
        result = 31 * result + (getCustomFields() != null ? getCustomFields().hashCode() : 0);
        result = 31 * result + (getImageUrls() != null ? getImageUrls().hashCode() : 0);
        result = 31 * result + (getCategoryIds() != null ? getCategoryIds().hashCode() : 0);
        result = 31 * result + (getRelatedIds() != null ? getRelatedIds().hashCode() : 0);
        result = 31 * result + (getAttributeCodes() != null ? getAttributeCodes().hashCode() : 0);
        result = 31 * result + (getStockStatus() != null ? getStockStatus().hashCode() : 0);
        result = 31 * result + (getAvailability() != null ? getAvailability().hashCode() : 0);
        result = 31 * result + (getCanonicalUrl() != null ? getCanonicalUrl().hashCode() : 0);
        result = 31 * result + (getShippingClass() != null ? getShippingClass().hashCode() : 0);
        result = 31 * result + (getOptions() != null ? getOptions().hashCode() : 0);
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        result = 31 * result + (getMaximalPrice() != null ? getMaximalPrice().hashCode() : 0);
        result = 31 * result + (getEanCode() != null ? getEanCode().hashCode() : 0);
        result = 31 * result + (getTierPrice() != null ? getTierPrice().hashCode() : 0);
        result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
        result = 31 * result + (getBrand() != null ? getBrand().hashCode() : 0);
        result = 31 * result + (getSeason() != null ? getSeason().hashCode() : 0);
        result = 31 * result + (getSeller() != null ? getSeller().hashCode() : 0);
        result = 31 * result + (getManufacturer() != null ? getManufacturer().hashCode() : 0);
        result = 31 * result + (getStock() != null ? getStock().hashCode() : 0);
        result = 31 * result + (getVisibility() != null ? getVisibility().hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false, while null contributes 0.
        result = 31 * result + (isNew() != null ? isNew().hashCode() : 0);
        result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
        result = 31 * result + (getAgeGroup() != null ? getAgeGroup().hashCode() : 0);
        result = 31 * result + (getSizes() != null ? getSizes().hashCode() : 0);
        result = 31 * result + (getRating() != null ? getRating().hashCode() : 0);
        result = 31 * result + (getBrandLogoUrl() != null ? getBrandLogoUrl().hashCode() : 0);
        result = 31 * result + (getCurrencyCode() != null ? getCurrencyCode().hashCode() : 0);
        result = 31 * result + (getBundlePrice() != null ? getBundlePrice().hashCode() : 0);
        return result;
    }

    /**
     * Reads the fields directly rather than through the accessors, so its labels are the field
     * names. Null values print as null, and lists print through their own toString.
     */
    @Override
    public String toString() {
        // The output starts with MagentoProductInformation{, followed by name=value pairs
        // separated by ", " and a closing brace.
        return "MagentoProductInformation{" +
                "id=" + id +
                ", sku=" + sku +
                ", name=" + name +
                ", identity=" + identity +
                ", format=" + format +
                ", vintage=" + vintage +
                ", vintageTasted=" + vintageTasted +
                ", evriRel=" + evriRel +
                ", evriRelUrls=" + evriRelUrls +
                ", country=" + country +
                ", region=" + region +
                ", price=" + price +
                ", reducedPrice=" + reducedPrice +
                ", representationalFee=" + representationalFee +
                ", aromaUrls=" + aromaUrls +
                ", categories=" + categories +
                ", shippingNote=" + shippingNote +
                ", appellation=" + appellation +
                ", upc=" + upc +
                ", argument=" + argument +
                ", marketingTextShort=" + marketingTextShort +
                ", producer=" + producer +
                ", producerFilterValue=" + producerFilterValue +
                ", alcoholDegree=" + alcoholDegree +
                ", sugarContent=" + sugarContent +
                ", ibuIndex=" + ibuIndex +
                ", regulatedDesignation=" + regulatedDesignation +
                ", grapeVarieties=" + grapeVarieties +
                ", bottleClosure=" + bottleClosure +
                ", color=" + color +
                ", features=" + features +
                ", particularities=" + particularities +
                ", gammeMarketingUrls=" + gammeMarketingUrls +
                ", nouveauteMarketing=" + nouveauteMarketing +
                ", spiritTypeUrl=" + spiritTypeUrl +
                ", familyPairingList=" + familyPairingList +
                ", gustatoryAromas=" + gustatoryAromas +
                ", servingTemperatureFrom=" + servingTemperatureFrom +
                ", servingTemperatureTo=" + servingTemperatureTo +
                ", expertRatings=" + expertRatings +
                ", deposit=" + deposit +
                ", depositDetail=" + depositDetail +
                ", quantiteParEmballage=" + quantiteParEmballage +
                ", servingParticularity=" + servingParticularity +
                ", promotionalAgent=" + promotionalAgent +
                ", promotionalAgentFilterValue=" + promotionalAgentFilterValue +
                ", conservationPotential=" + conservationPotential +
                ", productIndicatorQCUrl=" + productIndicatorQCUrl +
                ", productIndicatorCAUrl=" + productIndicatorCAUrl +
                ", bonusPoints=" + bonusPoints +
                ", extensionAttributes=" + extensionAttributes +
                ", webExclusivePrice=" + webExclusivePrice +
                ", originQcValue=" + originQcValue +
                ", originQcLabel=" + originQcLabel +
                ", originQcUrl=" + originQcUrl +
                ", reviewAverageRating=" + reviewAverageRating +
                ", reviewCount=" + reviewCount +
                ", catalogType=" + catalogType +
                ", gammeMarketing=" + gammeMarketing +
                '}';
    }
}
