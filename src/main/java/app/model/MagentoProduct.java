/*
 * Holds one product's catalog data in plain fields and exposes it through MagentoProductBase
 * getters, most of which return one field whose name differs from the getter's. Data gets in three
 * ways. copyFrom, which the copying constructor also runs, reads the base getters one by one and
 * gives lists and info objects new containers. The setters store values as given.
 * MagentoProductBuilder calls the setters on one instance it owns. withDefaults, which build()
 * runs, fills null categories, features and three Boolean flags. equals and hashCode walk the same
 * getters in the same order.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import app.attribute.MagentoAdditionalInfoImpl;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Product model whose fields are read back through the MagentoProductBase getters it overrides. Field
 * names do not match getter names: getBrand returns sku, getRating returns price, and so on. The
 * pairing in copyFrom and the overriding getters is the contract, and each getter returns exactly
 * the field that copyFrom fills from that same getter.
 */
public class MagentoProduct extends MagentoProductBase {
    /**
     * The fields are package-private and have no initialisers, so every reference starts null and
     * productId starts at 0 until copyFrom, a setter or withDefaults writes it. Each field is read
     * back through one paired base getter, for example grapeVarieties through getProducer. A
     * second getter can share a field, as with catalogType and producer.
     */
    String grapeVarieties;
    Double reviewAverageRating;
    String reviewCount;
    ProductDetails extensionAttributes;
    StringPairs familyPairingList;
    /**
     * These five info-valued fields are declared together. copyFrom wraps each non-null source
     * value in a new MagentoAdditionalInfoImpl, while the setters and builder keep the exact
     * object they receive.
     */
    MagentoAdditionalInfo regulatedDesignation, appellation, depositDetail, bottleClosure, color;
    StringPairs gustatoryAromas;
    Double price;
    Double reducedPrice;
    Double representationalFee;
    /**
     * These are nullable Boolean flags: saleable backs isNew and isCellierProduct backs
     * isAvailable. withDefaults replaces a null in either of them, and in webExclusivePrice, with
     * the result of BooleanAdapter.
     */
    Boolean saleable, isCellierProduct;
    String catalogType;
    String servingTemperatureFrom;
    String cookingTime;
    String servingTemperatureTo;
    Boolean webExclusivePrice;
    String upc;
    BonusBalance bonusPoints;
    String recipeTypeDishes;
    LotteryState saleableStatus;
    String quantiteParEmballage;
    String deposit;
    List<String> originQcUrl;
    List<ProductOption> expertRatings;
    List<String> gammeMarketingUrls;
    List<String> categories;
    List<Portrait> features;
    String region;
    String productIndicatorQCUrl;
    String originQcLabel;
    String alcoholDegree;
    List<String> particularities;
    String producer;
    List<String> spiritTypeUrl;
    String status;
    String identity;
    String shippingNote;
    String producerFilterValue;
    String originQcValue;
    String argument;
    String promotionalAgent;
    String vintageTasted;
    String sugarContent;
    /**
     * Primitive, so it is never null and reads 0 until set. getQuantity returns it, and equals
     * compares it with == rather than Objects.equals.
     */
    int productId;
    List<String> aromaUrls;
    String ibuIndex;
    String promotionalAgentFilterValue;
    MagentoAdditionalInfo servingParticularity;
    String country;
    List<String> evriRelUrls;
    String name;
    String gammeMarketing;
    String evriRel;
    String productIndicatorCAUrl;
    String marketingTextShort;
    List<String> nouveauteMarketing;
    String perparationTime;
    String conservationPotential;
    String sku;
    String vintage;
    String format;

    /**
     * Package-private, so code outside app.model gets instances through builder() or the copying
     * constructor. Every field keeps its default, and withDefaults is not run here.
     */
    MagentoProduct() {
    }

    /**
     * Fills a fresh instance from d through copyFrom. A null d throws NullPointerException at
     * copyFrom's first getter call. withDefaults is not applied, so null lists and flags taken
     * from d stay null.
     */
    public MagentoProduct(MagentoProductBase d) {
        this();
        copyFrom(d);
    }

    /**
     * Returns a new ArrayList of the same length and order. Each non-null element is replaced by a
     * new PortraitImpl built from it, and each null element stays null at its index. A null list
     * gives null and an empty list gives an empty list. Adding to or removing from the source list
     * later does not change this product's list.
     */
    private List<Portrait> copyFeatures(List<Portrait> list) {
        if (list == null) return null;
        List<Portrait> list2 = new ArrayList<>();
        for (Portrait portrait : list) {
            list2.add(portrait != null ? new PortraitImpl(portrait) : null);
        }
        return list2;
    }

    /**
     * Returns a new ArrayList holding the same String objects in the same order, nulls included,
     * and returns null for a null input. Because the list itself is new, later adds or removes on
     * the caller's list do not reach this product.
     */
    private List<String> copyStrings(List<String> list) {
        if (list == null) return null;
        List<String> list2 = new ArrayList<>();
        for (String s : list) {
            list2.add(s != null ? s : null);
        }
        return list2;
    }

    // MagentoProductBase also names these values plainly; each reads the field its JSON key fills.
    @Override
    public List<String> getAromas() {
        // Gives null when gustatoryAromas is unset and otherwise its keys(). getLabelValue returns
        // that same object, so this result follows whatever copyFrom or setGustatoryAromas stored
        // there.
        return gustatoryAromas != null ? gustatoryAromas.keys() : null;
    }

    /**
     * Reads familyPairingList, the object getStockLabel returns whole. Here it yields only keys(),
     * or null when the field is unset.
     */
    @Override
    public List<String> getFoodPairings() {
        return familyPairingList != null ? familyPairingList.keys() : null;
    }

    /**
     * Unwraps value() from the appellation object that getUnitPrice returns whole, and gives null
     * when it is unset.
     */
    @Override
    public String getAppellation() {
        return appellation != null ? appellation.value() : null;
    }

    /**
     * Unwraps value() from regulatedDesignation, the object getDeposit returns whole, and gives
     * null when it is unset.
     */
    @Override
    public String getDesignation() {
        return regulatedDesignation != null ? regulatedDesignation.value() : null;
    }

    /**
     * Shares sugarContent with getSizeLabel, which is the getter copyFrom reads, so the two
     * getters return the same value.
     */
    @Override
    public String getSugarContent() {
        return sugarContent;
    }

    /**
     * Returns the same field as getKind. copyFrom fills catalogType from d.getKind(), so a copy's
     * getClassification equals the source's getKind, not the source's getClassification.
     */
    @Override
    public String getClassification() {
        return catalogType;
    }

    /**
     * Returns the same producer field as getTaste. copyFrom fills producer from d.getTaste(), so
     * the source's getSupplier value is not carried over.
     */
    @Override
    public String getSupplier() {
        return producer;
    }

    /**
     * Starts a builder around a new empty product. No defaults reach that product until build()
     * runs withDefaults.
     */
    public static MagentoProductBuilder builder() {
        return new MagentoProductBuilder();
    }

    /**
     * Works like copyFeatures: it builds a new list, wraps each non-null ProductOption in a new
     * ExpertRating, keeps nulls in place and returns null for a null list. getPromotions then
     * returns the wrappers, not the source objects.
     */
    private List<ProductOption> copyExpertRatings(List<ProductOption> list) {
        if (list == null) return null;
        List<ProductOption> list2 = new ArrayList<>();
        for (ProductOption portrait : list) {
            list2.add(portrait != null ? new ExpertRating(portrait) : null);
        }
        return list2;
    }

    /**
     * Overwrites every field from d's getters, even with null, so values set earlier are lost and
     * nothing is merged. Lists pass through the copy helpers. Info, pair and status objects are
     * wrapped only when non-null, and strings, numbers and flags are taken as returned. Each
     * right-hand getter is the one that returns its field below. For example, d.getRating() of
     * 12.5 lands in price and getRating() then returns 12.5. Changing one side of a pair without
     * the other breaks that round trip.
     */
    public void copyFrom(MagentoProductBase d) {

        // Each assignment reads one getter of d and writes one field. The left-hand field is the
        // one whose getter is called on the right, so keep both ends in step when editing.
        this.productId = d.getQuantity();
        this.sku = d.getBrand();
        this.name = d.name();
        this.identity = d.getSubcategory();
        this.format = d.getCountryCode();
        this.vintage = d.getImageAltText();
        this.evriRel = d.getTitle();
        this.vintageTasted = d.getVintage();
        // copyStrings gives this product its own list, so changes made to the source list after
        // the copy do not show here.
        this.evriRelUrls = copyStrings(d.getServingTips());
        this.country = d.getColor();
        this.region = d.getPackaging();
        this.price = d.getRating();
        this.reducedPrice = d.getAlcoholVolume();
        this.representationalFee = d.getVolume();
        this.aromaUrls = copyStrings(d.getAliases());
        this.categories = copyStrings(d.getReviewIds());
        this.shippingNote = d.getSubtitle();
        // Wrapped only when non-null, so a missing value stays null instead of becoming a wrapper.
        // The same guard is used for every info, pair and status object below.
        this.appellation = d.getUnitPrice() != null ? new MagentoAdditionalInfoImpl(d.getUnitPrice()) : null;
        this.upc = d.getThumbnailUrl();
        this.argument = d.getCode();
        this.marketingTextShort = d.getEnglishName();
        this.producer = d.getTaste();
        this.producerFilterValue = d.getBottleSize();
        this.alcoholDegree = d.getId();
        this.sugarContent = d.getSizeLabel();
        this.ibuIndex = d.getLink();
        this.regulatedDesignation = d.getDeposit() != null ? new MagentoAdditionalInfoImpl(d.getDeposit()) : null;
        this.grapeVarieties = d.getProducer();
        this.bottleClosure =
                d.getRegularPrice() != null ? new MagentoAdditionalInfoImpl(d.getRegularPrice()) : null;
        this
                .color = d.getListPrice() != null ? new MagentoAdditionalInfoImpl(d.getListPrice()) :
                null;
        // Each Portrait becomes a new PortraitImpl, so getPortraits returns these wrappers rather
        // than the source's elements.
        this.features = copyFeatures(d.getPortraits());
        this.particularities = copyStrings(d.getPairings());
        this.gammeMarketingUrls = copyStrings(d.getAllergens());
        this.gammeMarketing = d.getBrandName();
        this.nouveauteMarketing = copyStrings(d.getImageUrls());
        this.spiritTypeUrl = copyStrings(d.getKeywords());
        // MultipleAdditionalInfo is built from the source StringPairs, and getFoodPairings later
        // reads keys() from this new object.
        this.familyPairingList =
                d.getStockLabel() != null ? new MultipleAdditionalInfo(d.getStockLabel()) : null;
        this.gustatoryAromas =
                d.getLabelValue() != null ? new MultipleAdditionalInfo(d.getLabelValue()) : null;
        this.servingTemperatureFrom = d.getGrapeVariety();
        this.servingTemperatureTo = d.getLabelName();
        // Each option is wrapped as an ExpertRating, so getPromotions on the copy returns
        // ExpertRating instances.
        this.expertRatings = copyExpertRatings(d.getPromotions());
        this.deposit = d.getDescription();
        this
                .depositDetail = d.getSalePrice() != null ? new MagentoAdditionalInfoImpl(d.getSalePrice()) :
                null;
        this.quantiteParEmballage = d.getSlug();
        this
                .servingParticularity = d.getPriceDetail() != null ? new MagentoAdditionalInfoImpl(d.getPriceDetail()) :
                null;
        this.promotionalAgent = d.getStoreCode();
        this.promotionalAgentFilterValue = d.getUpc();
        this.conservationPotential = d.getShippingNote();
        this.productIndicatorQCUrl = d.getRegion();
        this.productIndicatorCAUrl = d.getCountryName();
        // BonusPoints, MagentoExtensionAttributes and SaleableStatus wrap the source's category,
        // status and origin in the same way, each only when the value is non-null.
        this.bonusPoints = d.getCategory() != null ? new BonusPoints(d.getCategory()) : null;
        this
                .extensionAttributes =
                d.getStatus() != null ? new MagentoExtensionAttributes(d.getStatus()) : null;
        // Boolean objects are taken as returned, so a null flag stays null here. Only withDefaults
        // replaces it.
        this.webExclusivePrice = d.isOnSale();
        this.saleable = d.isNew();
        this.status = d.getFormat();
        this.saleableStatus =
                d.getOrigin() != null ? new SaleableStatus(d.getOrigin()) : null;
        this.originQcValue = d.getSku();
        this.originQcLabel = d.getImageUrl();
        this.originQcUrl = copyStrings(d.getTags());
        this.cookingTime = d.getFrenchName();
        this.perparationTime = d.getDisplayName();
        this.recipeTypeDishes = d.getNote();
        this.reviewAverageRating = d.getWeight();
        this.reviewCount = d.getSeoTitle();
        // catalogType comes from getKind, and both getKind and getClassification read it back.
        this.catalogType = d.getKind();
        this.isCellierProduct = d.isAvailable();
    }

    @Override
    public Double getAlcoholVolume() {
        return reducedPrice;
    }

    @Override
    public String getBrandName() {
        return gammeMarketing;
    }

    @Override
    public String getBottleSize() {
        return producerFilterValue;
    }

    @Override
    public String getBrand() {
        return sku;
    }

    @Override
    public String getColor() {
        return country;
    }

    @Override
    public MagentoAdditionalInfo getPriceDetail() {
        return servingParticularity;
    }

    @Override
    public String getEnglishName() {
        return marketingTextShort;
    }

    @Override
    public String getFormat() {
        return status;
    }

    @Override
    public String getFrenchName() {
        return cookingTime;
    }

    /**
     * Returns the internal list, not a copy. A caller that modifies it changes this product, its
     * equals result and its hashCode.
     */
    @Override
    public List<String> getImageUrls() {
        return nouveauteMarketing;
    }

    @Override
    public String getGrapeVariety() {
        return servingTemperatureFrom;
    }

    @Override
    public String getImageUrl() {
        return originQcLabel;
    }

    @Override
    public String getLabelName() {
        return servingTemperatureTo;
    }

    @Override
    public String getCountryName() {
        return productIndicatorCAUrl;
    }

    /**
     * Returns the same field as getClassification. A value stored by setCatalogType or
     * withCatalogType shows through both getters.
     */
    @Override
    public String getKind() {
        return catalogType;
    }

    @Override
    public BonusBalance getCategory() {
        return bonusPoints;
    }

    @Override
    public String getRegion() {
        return productIndicatorQCUrl;
    }

    @Override
    public String getSubtitle() {
        return shippingNote;
    }

    @Override
    public List<String> getKeywords() {
        return spiritTypeUrl;
    }

    @Override
    public List<String> getTags() {
        return originQcUrl;
    }

    @Override
    public String getProducer() {
        return grapeVarieties;
    }

    @Override
    public String getDescription() {
        return deposit;
    }

    /**
     * Returns sugarContent, the same field getSugarContent returns, and it is the one of the two
     * getters that copyFrom reads.
     */
    @Override
    public String getSizeLabel() {
        return sugarContent;
    }

    @Override
    public String getDisplayName() {
        return perparationTime;
    }

    @Override
    public String getStoreCode() {
        return promotionalAgent;
    }

    @Override
    public List<String> getAllergens() {
        return gammeMarketingUrls;
    }

    @Override
    public String getSku() {
        return originQcValue;
    }

    @Override
    public String getUpc() {
        return promotionalAgentFilterValue;
    }

    @Override
    public MagentoAdditionalInfo getSalePrice() {
        return depositDetail;
    }

    @Override
    public String getVintage() {
        return vintageTasted;
    }

    @Override
    public List<String> getPairings() {
        return particularities;
    }

    @Override
    public List<String> getServingTips() {
        return evriRelUrls;
    }

    /**
     * Overrides the base method name(), which copyFrom reads as d.name() and which equals and
     * hashCode also use.
     */
    @Override
    public String name() {
        return name;
    }

    @Override
    public Boolean isAvailable() {
        return isCellierProduct;
    }

    @Override
    public String getId() {
        return alcoholDegree;
    }

    @Override
    public String getSlug() {
        return quantiteParEmballage;
    }

    @Override
    public String getThumbnailUrl() {
        return upc;
    }

    @Override
    public MagentoAdditionalInfo getUnitPrice() {
        return appellation;
    }

    @Override
    public String getCode() {
        return argument;
    }

    @Override
    public StringPairs getLabelValue() {
        return gustatoryAromas;
    }

    @Override
    public String getNote() {
        return recipeTypeDishes;
    }

    @Override
    public Double getRating() {
        return price;
    }

    @Override
    public String getTitle() {
        return evriRel;
    }

    /**
     * Returns productId, which is 0 both on a new product and after copying from a source whose
     * getQuantity is 0.
     */
    @Override
    public int getQuantity() {
        return productId;
    }

    @Override
    public List<String> getReviewIds() {
        return categories;
    }

    @Override
    public MagentoAdditionalInfo getRegularPrice() {
        return bottleClosure;
    }

    @Override
    public List<ProductOption> getPromotions() {
        return expertRatings;
    }

    @Override
    public List<String> getAliases() {
        return aromaUrls;
    }

    @Override
    public ProductDetails getStatus() {
        return extensionAttributes;
    }

    @Override
    public Boolean isOnSale() {
        return webExclusivePrice;
    }

    @Override
    public Boolean isNew() {
        return saleable;
    }

    @Override
    public String getSeoTitle() {
        return reviewCount;
    }

    @Override
    public LotteryState getOrigin() {
        return saleableStatus;
    }

    @Override
    public Double getVolume() {
        return representationalFee;
    }

    @Override
    public Double getWeight() {
        return reviewAverageRating;
    }

    @Override
    public String getShippingNote() {
        return conservationPotential;
    }

    @Override
    public StringPairs getStockLabel() {
        return familyPairingList;
    }

    @Override
    public MagentoAdditionalInfo getDeposit() {
        return regulatedDesignation;
    }

    @Override
    public MagentoAdditionalInfo getListPrice() {
        return color;
    }

    /**
     * Returns the internal list. withDefaults checks this getter rather than the field to decide
     * whether features needs filling.
     */
    @Override
    public List<Portrait> getPortraits() {
        return features;
    }

    @Override
    public String getSubcategory() {
        return identity;
    }

    @Override
    public String getCountryCode() {
        return format;
    }

    @Override
    public String getImageAltText() {
        return vintage;
    }

    /**
     * Returns producer, the same field as getSupplier. This getter is the one copyFrom reads.
     */
    @Override
    public String getTaste() {
        return producer;
    }

    @Override
    public String getPackaging() {
        return region;
    }

    @Override
    public String getLink() {
        return ibuIndex;
    }

    /**
     * The setters store the argument as given, with no copy or null check, unlike copyFrom, which
     * copies lists and wraps info objects. A list passed here stays shared with the caller.
     */
    public void setRegulatedDesignation(MagentoAdditionalInfo regulatedDesignation) {
        this.regulatedDesignation = regulatedDesignation;
    }

    public void setGrapeVarieties(String grapeVarieties) {
        this.grapeVarieties = grapeVarieties;
    }

    public void setReviewAverageRating(Double reviewAverageRating) {
        this.reviewAverageRating = reviewAverageRating;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setExtensionAttributes(ProductDetails extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    public void setFamilyPairingList(StringPairs familyPairingList) {
        this.familyPairingList = familyPairingList;
    }

    public void setAppellation(MagentoAdditionalInfo appellation) {
        this.appellation = appellation;
    }

    public void setDepositDetail(MagentoAdditionalInfo depositDetail) {
        this.depositDetail = depositDetail;
    }

    public void setBottleClosure(MagentoAdditionalInfo bottleClosure) {
        this.bottleClosure = bottleClosure;
    }

    public void setColor(MagentoAdditionalInfo color) {
        this.color = color;
    }

    public void setGustatoryAromas(StringPairs gustatoryAromas) {
        this.gustatoryAromas = gustatoryAromas;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setReducedPrice(Double reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setRepresentationalFee(Double representationalFee) {
        this.representationalFee = representationalFee;
    }

    /**
     * Writes the field isNew returns. withDefaults fills it only when it is still null.
     */
    public void setSaleable(Boolean saleable) {
        this.saleable = saleable;
    }

    /**
     * Writes isCellierProduct, the field isAvailable returns and withDefaults fills when it is
     * null.
     */
    public void setCellierProduct(Boolean cellierProduct) {
        isCellierProduct = cellierProduct;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public void setServingTemperatureFrom(String servingTemperatureFrom) {
        this.servingTemperatureFrom = servingTemperatureFrom;
    }

    public void setServingTemperatureTo(String servingTemperatureTo) {
        this.servingTemperatureTo = servingTemperatureTo;
    }

    /**
     * Writes the field isOnSale returns, which withDefaults also fills when it is null.
     */
    public void setWebExclusivePrice(Boolean webExclusivePrice) {
        this.webExclusivePrice = webExclusivePrice;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public void setBonusPoints(BonusBalance bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public void setRecipeTypeDishes(String recipeTypeDishes) {
        this.recipeTypeDishes = recipeTypeDishes;
    }

    public void setSaleableStatus(LotteryState saleableStatus) {
        this.saleableStatus = saleableStatus;
    }

    public void setQuantiteParEmballage(String quantiteParEmballage) {
        this.quantiteParEmballage = quantiteParEmballage;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setOriginQcUrl(List<String> originQcUrl) {
        this.originQcUrl = originQcUrl;
    }

    public void setExpertRatings(List<ProductOption> expertRatings) {
        this.expertRatings = expertRatings;
    }

    public void setGammeMarketingUrls(List<String> gammeMarketingUrls) {
        this.gammeMarketingUrls = gammeMarketingUrls;
    }

    /**
     * getReviewIds reads this field. An empty list set here counts as set, so withDefaults leaves
     * it alone.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    /**
     * getPortraits reads this field. The list is kept as is, and its elements are not wrapped in
     * PortraitImpl as they are in copyFrom.
     */
    public void setFeatures(List<Portrait> features) {
        this.features = features;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setProductIndicatorQCUrl(String productIndicatorQCUrl) {
        this.productIndicatorQCUrl = productIndicatorQCUrl;
    }

    public void setOriginQcLabel(String originQcLabel) {
        this.originQcLabel = originQcLabel;
    }

    public void setAlcoholDegree(String alcoholDegree) {
        this.alcoholDegree = alcoholDegree;
    }

    public void setParticularities(List<String> particularities) {
        this.particularities = particularities;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setSpiritTypeUrl(List<String> spiritTypeUrl) {
        this.spiritTypeUrl = spiritTypeUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setShippingNote(String shippingNote) {
        this.shippingNote = shippingNote;
    }

    public void setProducerFilterValue(String producerFilterValue) {
        this.producerFilterValue = producerFilterValue;
    }

    public void setOriginQcValue(String originQcValue) {
        this.originQcValue = originQcValue;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public void setPromotionalAgent(String promotionalAgent) {
        this.promotionalAgent = promotionalAgent;
    }

    public void setVintageTasted(String vintageTasted) {
        this.vintageTasted = vintageTasted;
    }

    public void setSugarContent(String sugarContent) {
        this.sugarContent = sugarContent;
    }

    /**
     * getQuantity reads this field. It is an int, so it cannot be cleared back to null.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setAromaUrls(List<String> aromaUrls) {
        this.aromaUrls = aromaUrls;
    }

    public void setIbuIndex(String ibuIndex) {
        this.ibuIndex = ibuIndex;
    }

    public void setPromotionalAgentFilterValue(String promotionalAgentFilterValue) {
        this.promotionalAgentFilterValue = promotionalAgentFilterValue;
    }

    public void setServingParticularity(MagentoAdditionalInfo servingParticularity) {
        this.servingParticularity = servingParticularity;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEvriRelUrls(List<String> evriRelUrls) {
        this.evriRelUrls = evriRelUrls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGammeMarketing(String gammeMarketing) {
        this.gammeMarketing = gammeMarketing;
    }

    public void setEvriRel(String evriRel) {
        this.evriRel = evriRel;
    }

    public void setProductIndicatorCAUrl(String productIndicatorCAUrl) {
        this.productIndicatorCAUrl = productIndicatorCAUrl;
    }

    public void setMarketingTextShort(String marketingTextShort) {
        this.marketingTextShort = marketingTextShort;
    }

    public void setNouveauteMarketing(List<String> nouveauteMarketing) {
        this.nouveauteMarketing = nouveauteMarketing;
    }

    public void setConservationPotential(String conservationPotential) {
        this.conservationPotential = conservationPotential;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setVintage(String vintage) {
        this.vintage = vintage;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Fills five values that are still null, leaves every other field untouched and returns this
     * same product. It changes this object rather than returning a copy. Each check goes through
     * the getter paired with its field, and each write goes through the matching setter. A value
     * already present, even an empty list or false, is kept. A second call changes nothing for any
     * field the first call set to non-null.
     */
    public MagentoProduct withDefaults() {
        if (this.getReviewIds() == null) {
            // An empty map is handed to ListAdapter.read with List.class, and the list it returns
            // becomes categories. Each field gets its own adapter and map, so none of the five
            // share state.
            Map m = MapBuilder.builder().build();
            this.setCategories(new ListAdapter().read(List.class, m));
        }
        if (this.getPortraits() == null) {
            Map m = MapBuilder.builder().build();
            this.setFeatures(new ListAdapter().read(List.class, m));
        }
        if (this.isOnSale() == null) {
            // The map carries Boolean.FALSE under "value". BooleanAdapter.read turns it into the
            // flag stored for isOnSale.
            Map m = MapBuilder.builder().put("value", Boolean.FALSE).build();
            this.setWebExclusivePrice(new BooleanAdapter().read(Boolean.class, m));
        }
        if (this.isNew() == null) {
            // Same step for the flag isNew reads.
            Map m = MapBuilder.builder().put("value", Boolean.FALSE).build();
            this.setSaleable(new BooleanAdapter().read(Boolean.class, m));
        }
        if (this.isAvailable() == null) {
            // Same step for the flag isAvailable reads.
            Map m = MapBuilder.builder().put("value", Boolean.FALSE).build();
            this.setCellierProduct(new BooleanAdapter().read(Boolean.class, m));
        }
        return this;
    }

    /**
     * Compares through the getters rather than the fields, in the same order as hashCode.
     * getAromas, getFoodPairings, getAppellation, getDesignation, getSugarContent,
     * getClassification and getSupplier are not compared. Each reads a field already compared
     * through another getter, so leaving them out loses nothing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared instead of instanceof, so a subclass instance or any other
        // MagentoProductBase type is never equal to a MagentoProduct. This keeps the relation
        // symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The getClass check above guarantees o is a MagentoProduct, so this cast cannot fail. The
        // base type is enough because only getters are called.
        MagentoProductBase other = (MagentoProductBase) o;
        // getQuantity is an int compared with ==. Every other value goes through Objects.equals,
        // so two nulls match and a null never matches a non-null. Lists match element by element
        // in order, and wrapped objects match through their own equals.
        return getQuantity() == other.getQuantity()
                && Objects.equals(getBrand(), other.getBrand())
                && Objects.equals(name(), other.name())
                && Objects.equals(getSubcategory(), other.getSubcategory())
                && Objects.equals(getCountryCode(), other.getCountryCode())
                && Objects.equals(getImageAltText(), other.getImageAltText())
                && Objects.equals(getVintage(), other.getVintage())
                && Objects.equals(getTitle(), other.getTitle())
                && Objects.equals(getServingTips(), other.getServingTips())
                && Objects.equals(getColor(), other.getColor())
                && Objects.equals(getPackaging(), other.getPackaging())
                && Objects.equals(getRating(), other.getRating())
                && Objects.equals(getAlcoholVolume(), other.getAlcoholVolume())
                && Objects.equals(getVolume(), other.getVolume())
                && Objects.equals(getAliases(), other.getAliases())
                && Objects.equals(getReviewIds(), other.getReviewIds())
                && Objects.equals(getSubtitle(), other.getSubtitle())
                && Objects.equals(getUnitPrice(), other.getUnitPrice())
                && Objects.equals(getThumbnailUrl(), other.getThumbnailUrl())
                && Objects.equals(getCode(), other.getCode())
                && Objects.equals(getEnglishName(), other.getEnglishName())
                && Objects.equals(getTaste(), other.getTaste())
                && Objects.equals(getBottleSize(), other.getBottleSize())
                && Objects.equals(getId(), other.getId())
                && Objects.equals(getSizeLabel(), other.getSizeLabel())
                && Objects.equals(getLink(), other.getLink())
                && Objects.equals(getDeposit(), other.getDeposit())
                && Objects.equals(getListPrice(), other.getListPrice())
                && Objects.equals(getRegularPrice(), other.getRegularPrice())
                && Objects.equals(getProducer(), other.getProducer())
                && Objects.equals(getPortraits(), other.getPortraits())
                && Objects.equals(getPairings(), other.getPairings())
                && Objects.equals(getAllergens(), other.getAllergens())
                && Objects.equals(getBrandName(), other.getBrandName())
                && Objects.equals(getImageUrls(), other.getImageUrls())
                && Objects.equals(getKeywords(), other.getKeywords())
                && Objects.equals(getStockLabel(), other.getStockLabel())
                && Objects.equals(getLabelValue(), other.getLabelValue())
                && Objects.equals(getGrapeVariety(), other.getGrapeVariety())
                && Objects.equals(getLabelName(), other.getLabelName())
                && Objects.equals(getPromotions(), other.getPromotions())
                && Objects.equals(getDescription(), other.getDescription())
                && Objects.equals(getSalePrice(), other.getSalePrice())
                && Objects.equals(getSlug(), other.getSlug())
                && Objects.equals(getPriceDetail(), other.getPriceDetail())
                && Objects.equals(getStoreCode(), other.getStoreCode())
                && Objects.equals(getUpc(), other.getUpc())
                && Objects.equals(getShippingNote(), other.getShippingNote())
                && Objects.equals(getRegion(), other.getRegion())
                && Objects.equals(getCountryName(), other.getCountryName())
                && Objects.equals(getCategory(), other.getCategory())
                && Objects.equals(getStatus(), other.getStatus())
                && Objects.equals(isOnSale(), other.isOnSale())
                && Objects.equals(isNew(), other.isNew())
                && Objects.equals(getFormat(), other.getFormat())
                && Objects.equals(getOrigin(), other.getOrigin())
                && Objects.equals(getSku(), other.getSku())
                && Objects.equals(getImageUrl(), other.getImageUrl())
                && Objects.equals(getTags(), other.getTags())
                && Objects.equals(getFrenchName(), other.getFrenchName())
                && Objects.equals(getDisplayName(), other.getDisplayName())
                && Objects.equals(getNote(), other.getNote())
                && Objects.equals(getWeight(), other.getWeight())
                && Objects.equals(getSeoTitle(), other.getSeoTitle())
                && Objects.equals(getKind(), other.getKind())
                && Objects.equals(isAvailable(), other.isAvailable());
    }

    /**
     * Combines the same getters, in the same order, as equals, so equal products give equal hash
     * codes. Add any new field to both methods. Changing a product, including through a list a
     * getter returned, changes this value, so a product used as a key in a hash-based collection
     * must not be changed.
     */
    @Override
    public int hashCode() {
        // Starts from the int quantity and folds in each value as 31 * result + hash, where
        // Objects.hashCode gives 0 for null. For quantity 2, a null brand and the name "a": 31*2+0
        // = 62, then 31*62+97 = 2019. Overflow wraps around silently.
        int result = getQuantity();
        result = 31 * result + Objects.hashCode(getBrand());
        result = 31 * result + Objects.hashCode(name());
        result = 31 * result + Objects.hashCode(getSubcategory());
        result = 31 * result + Objects.hashCode(getCountryCode());
        result = 31 * result + Objects.hashCode(getImageAltText());
        result = 31 * result + Objects.hashCode(getVintage());
        result = 31 * result + Objects.hashCode(getTitle());
        result = 31 * result + Objects.hashCode(getServingTips());
        result = 31 * result + Objects.hashCode(getColor());
        result = 31 * result + Objects.hashCode(getPackaging());
        result = 31 * result + Objects.hashCode(getRating());
        result = 31 * result + Objects.hashCode(getAlcoholVolume());
        result = 31 * result + Objects.hashCode(getVolume());
        result = 31 * result + Objects.hashCode(getAliases());
        result = 31 * result + Objects.hashCode(getReviewIds());
        result = 31 * result + Objects.hashCode(getSubtitle());
        result = 31 * result + Objects.hashCode(getUnitPrice());
        result = 31 * result + Objects.hashCode(getThumbnailUrl());
        result = 31 * result + Objects.hashCode(getCode());
        result = 31 * result + Objects.hashCode(getEnglishName());
        result = 31 * result + Objects.hashCode(getTaste());
        result = 31 * result + Objects.hashCode(getBottleSize());
        result = 31 * result + Objects.hashCode(getId());
        result = 31 * result + Objects.hashCode(getSizeLabel());
        result = 31 * result + Objects.hashCode(getLink());
        result = 31 * result + Objects.hashCode(getDeposit());
        result = 31 * result + Objects.hashCode(getListPrice());
        result = 31 * result + Objects.hashCode(getRegularPrice());
        result = 31 * result + Objects.hashCode(getProducer());
        result = 31 * result + Objects.hashCode(getPortraits());
        result = 31 * result + Objects.hashCode(getPairings());
        result = 31 * result + Objects.hashCode(getAllergens());
        result = 31 * result + Objects.hashCode(getBrandName());
        result = 31 * result + Objects.hashCode(getImageUrls());
        result = 31 * result + Objects.hashCode(getKeywords());
        result = 31 * result + Objects.hashCode(getStockLabel());
        result = 31 * result + Objects.hashCode(getLabelValue());
        result = 31 * result + Objects.hashCode(getGrapeVariety());
        result = 31 * result + Objects.hashCode(getLabelName());
        result = 31 * result + Objects.hashCode(getPromotions());
        result = 31 * result + Objects.hashCode(getDescription());
        result = 31 * result + Objects.hashCode(getSalePrice());
        result = 31 * result + Objects.hashCode(getSlug());
        result = 31 * result + Objects.hashCode(getPriceDetail());
        result = 31 * result + Objects.hashCode(getStoreCode());
        result = 31 * result + Objects.hashCode(getUpc());
        result = 31 * result + Objects.hashCode(getShippingNote());
        result = 31 * result + Objects.hashCode(getRegion());
        result = 31 * result + Objects.hashCode(getCountryName());
        result = 31 * result + Objects.hashCode(getCategory());
        result = 31 * result + Objects.hashCode(getStatus());
        result = 31 * result + Objects.hashCode(isOnSale());
        result = 31 * result + Objects.hashCode(isNew());
        result = 31 * result + Objects.hashCode(getFormat());
        result = 31 * result + Objects.hashCode(getOrigin());
        result = 31 * result + Objects.hashCode(getSku());
        result = 31 * result + Objects.hashCode(getImageUrl());
        result = 31 * result + Objects.hashCode(getTags());
        result = 31 * result + Objects.hashCode(getFrenchName());
        result = 31 * result + Objects.hashCode(getDisplayName());
        result = 31 * result + Objects.hashCode(getNote());
        result = 31 * result + Objects.hashCode(getWeight());
        result = 31 * result + Objects.hashCode(getSeoTitle());
        result = 31 * result + Objects.hashCode(getKind());
        result = 31 * result + Objects.hashCode(isAvailable());
        return result;
    }

    /**
     * Reads the fields directly rather than through the getters and labels them by field name, so
     * labels differ from getter names. productId prints as id and saleable as isSaleable. Lists
     * and nested objects print through their own toString, and null values print as null.
     */
    @Override
    public String toString() {
        return "MagentoProduct{" + "id=" + productId + ", sku=" + sku + ", name=" + name + ", identity=" + identity + ", format=" + format + ", vintage=" + vintage + ", vintageTasted="
                + vintageTasted + ", evriRel=" + evriRel + ", evriRelUrls=" + evriRelUrls + ", country=" + country + ", region=" + region + ", price=" + price + ", reducedPrice=" + reducedPrice
                + ", representationalFee=" + representationalFee + ", aromaUrls=" + aromaUrls + ", categories=" + categories + ", shippingNote=" + shippingNote + ", appellation=" + appellation + ", upc="
                + upc + ", argument=" + argument + ", marketingTextShort=" + marketingTextShort + ", producer=" + producer + ", producerFilterValue=" + producerFilterValue + ", alcoholDegree=" + alcoholDegree
                + ", sugarContent=" + sugarContent + ", ibuIndex=" + ibuIndex + ", regulatedDesignation=" + regulatedDesignation + ", grapeVarieties=" + grapeVarieties + ", bottleClosure=" + bottleClosure
                + ", color=" + color + ", features=" + features + ", particularities=" + particularities + ", gammeMarketingUrls=" + gammeMarketingUrls + ", gammeMarketing=" + gammeMarketing
                + ", nouveauteMarketing=" + nouveauteMarketing + ", spiritTypeUrl=" + spiritTypeUrl + ", familyPairingList=" + familyPairingList + ", gustatoryAromas=" + gustatoryAromas + ", servingTemperatureFrom="
                + servingTemperatureFrom + ", servingTemperatureTo=" + servingTemperatureTo + ", expertRatings=" + expertRatings + ", deposit=" + deposit + ", depositDetail=" + depositDetail + ", quantiteParEmballage="
                + quantiteParEmballage + ", servingParticularity=" + servingParticularity + ", promotionalAgent=" + promotionalAgent + ", promotionalAgentFilterValue=" + promotionalAgentFilterValue + ", conservationPotential="
                + conservationPotential + ", productIndicatorQCUrl=" + productIndicatorQCUrl + ", productIndicatorCAUrl=" + productIndicatorCAUrl + ", bonusPoints=" + bonusPoints + ", extensionAttributes="
                + extensionAttributes + ", webExclusivePrice=" + webExclusivePrice + ", isSaleable=" + saleable + ", status=" + status + ", saleableStatus=" + saleableStatus + ", originQcValue=" + originQcValue
                + ", originQcLabel=" + originQcLabel + ", originQcUrl=" + originQcUrl + ", cookingTime=" + cookingTime + ", perparationTime=" + perparationTime + ", recipeTypeDishes=" + recipeTypeDishes
                + ", reviewAverageRating=" + reviewAverageRating + ", reviewCount=" + reviewCount + ", catalogType=" + catalogType + ", isCellierProduct=" + isCellierProduct + "}";
    }

    /**
     * Wraps one product created up front. Each with method calls the matching setter and returns
     * this builder, so calls chain and a later call for the same field overwrites an earlier one.
     * Values are stored as given, with no copies.
     */
    public static class MagentoProductBuilder {
        /**
         * Final and used by every call, so build() hands out this exact instance.
         */
        private final MagentoProduct product;

        public MagentoProductBuilder() {
            // Uses the package-private constructor, so every field starts at its default.
            product = new MagentoProduct();
        }

        /**
         * isAvailable reads this value. If it is left null, build() fills it through withDefaults.
         */
        public MagentoProductBuilder withCellierProduct(Boolean x) {
            product.setCellierProduct(x);
            return this;
        }

        public MagentoProductBuilder withSaleable(Boolean x) {
            product.setSaleable(x);
            return this;
        }

        public MagentoProductBuilder withMarketingTextShort(String x) {
            product.setMarketingTextShort(x);
            return this;
        }

        public MagentoProductBuilder withName(String x) {
            product.setName(x);
            return this;
        }

        public MagentoProductBuilder withNouveauteMarketing(List<String> x) {
            product.setNouveauteMarketing(x);
            return this;
        }

        public MagentoProductBuilder withOriginQcLabel(String x) {
            product.setOriginQcLabel(x);
            return this;
        }

        public MagentoProductBuilder withOriginQcUrl(List<String> x) {
            product.setOriginQcUrl(x);
            return this;
        }

        /**
         * This value is what getSku returns. withSku sets a different field.
         */
        public MagentoProductBuilder withOriginQcValue(String x) {
            product.setOriginQcValue(x);
            return this;
        }

        public MagentoProductBuilder withParticularities(List<String> x) {
            product.setParticularities(x);
            return this;
        }

        /**
         * This value is read back through getRating.
         */
        public MagentoProductBuilder withPrice(Double x) {
            product.setPrice(x);
            return this;
        }

        public MagentoProductBuilder withProducer(String x) {
            product.setProducer(x);
            return this;
        }

        public MagentoProductBuilder withProducerFilterValue(String x) {
            product.setProducerFilterValue(x);
            return this;
        }

        public MagentoProductBuilder withProductIndicatorCAUrl(String x) {
            product.setProductIndicatorCAUrl(x);
            return this;
        }

        public MagentoProductBuilder withProductIndicatorQCUrl(String x) {
            product.setProductIndicatorQCUrl(x);
            return this;
        }

        public MagentoProductBuilder withPromotionalAgent(String x) {
            product.setPromotionalAgent(x);
            return this;
        }

        public MagentoProductBuilder withPromotionalAgentFilterValue(String x) {
            product.setPromotionalAgentFilterValue(x);
            return this;
        }

        public MagentoProductBuilder withQuantiteParEmballage(String x) {
            product.setQuantiteParEmballage(x);
            return this;
        }

        public MagentoProductBuilder withRecipeTypeDishes(String x) {
            product.setRecipeTypeDishes(x);
            return this;
        }

        public MagentoProductBuilder withReducedPrice(Double x) {
            product.setReducedPrice(x);
            return this;
        }

        public MagentoProductBuilder withRegion(String x) {
            product.setRegion(x);
            return this;
        }

        public MagentoProductBuilder withRegulatedDesignation(MagentoAdditionalInfo x) {
            product.setRegulatedDesignation(x);
            return this;
        }

        public MagentoProductBuilder withRepresentationalFee(Double x) {
            product.setRepresentationalFee(x);
            return this;
        }

        public MagentoProductBuilder withReviewAverageRating(Double x) {
            product.setReviewAverageRating(x);
            return this;
        }

        public MagentoProductBuilder withReviewCount(String x) {
            product.setReviewCount(x);
            return this;
        }

        public MagentoProductBuilder withSaleableStatus(LotteryState x) {
            product.setSaleableStatus(x);
            return this;
        }

        public MagentoProductBuilder withServingParticularity(MagentoAdditionalInfo x) {
            product.setServingParticularity(x);
            return this;
        }

        public MagentoProductBuilder withAlcoholDegree(String x) {
            product.setAlcoholDegree(x);
            return this;
        }

        public MagentoProductBuilder withServingTemperatureFrom(String x) {
            product.setServingTemperatureFrom(x);
            return this;
        }

        public MagentoProductBuilder withAppellation(MagentoAdditionalInfo x) {
            product.setAppellation(x);
            return this;
        }

        public MagentoProductBuilder withServingTemperatureTo(String x) {
            product.setServingTemperatureTo(x);
            return this;
        }

        public MagentoProductBuilder withArgument(String x) {
            product.setArgument(x);
            return this;
        }

        public MagentoProductBuilder withShippingNote(String x) {
            product.setShippingNote(x);
            return this;
        }

        public MagentoProductBuilder withAromaUrls(List<String> x) {
            product.setAromaUrls(x);
            return this;
        }

        /**
         * This value is read back through getBrand, not getSku. getSku returns the value from
         * withOriginQcValue.
         */
        public MagentoProductBuilder withSku(String x) {
            product.setSku(x);
            return this;
        }

        public MagentoProductBuilder withBonusPoints(BonusBalance x) {
            product.setBonusPoints(x);
            return this;
        }

        public MagentoProductBuilder withSpiritTypeUrl(List<String> x) {
            product.setSpiritTypeUrl(x);
            return this;
        }

        public MagentoProductBuilder withBottleClosure(MagentoAdditionalInfo x) {
            product.setBottleClosure(x);
            return this;
        }

        public MagentoProductBuilder withStatus(String x) {
            product.setStatus(x);
            return this;
        }

        /**
         * Runs withDefaults on the held product and returns it, not a copy. Calling build again
         * returns the same object, and any with call made after build changes the product already
         * built.
         */
        public MagentoProduct build() {
            return product.withDefaults();
        }

        public MagentoProductBuilder withSugarContent(String x) {
            product.setSugarContent(x);
            return this;
        }

        public MagentoProductBuilder withCatalogType(String x) {
            product.setCatalogType(x);
            return this;
        }

        public MagentoProductBuilder withEvriRel(String x) {
            product.setEvriRel(x);
            return this;
        }

        /**
         * getReviewIds reads this list. build() keeps any non-null list given here, even an empty
         * one.
         */
        public MagentoProductBuilder withCategories(List<String> x) {
            product.setCategories(x);
            return this;
        }

        public MagentoProductBuilder withEvriRelUrls(List<String> x) {
            product.setEvriRelUrls(x);
            return this;
        }

        public MagentoProductBuilder withColor(MagentoAdditionalInfo x) {
            product.setColor(x);
            return this;
        }

        public MagentoProductBuilder withUpc(String x) {
            product.setUpc(x);
            return this;
        }

        public MagentoProductBuilder withConservationPotential(String x) {
            product.setConservationPotential(x);
            return this;
        }

        public MagentoProductBuilder withVintage(String x) {
            product.setVintage(x);
            return this;
        }

        public MagentoProductBuilder withCountry(String x) {
            product.setCountry(x);
            return this;
        }

        public MagentoProductBuilder withVintageTasted(String x) {
            product.setVintageTasted(x);
            return this;
        }

        public MagentoProductBuilder withDeposit(String x) {
            product.setDeposit(x);
            return this;
        }

        public MagentoProductBuilder withWebExclusivePrice(Boolean x) {
            product.setWebExclusivePrice(x);
            return this;
        }

        public MagentoProductBuilder withDepositDetail(MagentoAdditionalInfo x) {
            product.setDepositDetail(x);
            return this;
        }

        public MagentoProductBuilder withExpertRatings(List<ProductOption> x) {
            product.setExpertRatings(x);
            return this;
        }

        public MagentoProductBuilder withExtensionAttributes(ProductDetails x) {
            product.setExtensionAttributes(x);
            return this;
        }

        public MagentoProductBuilder withFamilyPairingList(StringPairs x) {
            product.setFamilyPairingList(x);
            return this;
        }

        public MagentoProductBuilder withFeatures(List<Portrait> x) {
            product.setFeatures(x);
            return this;
        }

        public MagentoProductBuilder withFormat(String x) {
            product.setFormat(x);
            return this;
        }

        public MagentoProductBuilder withGammeMarketing(String x) {
            product.setGammeMarketing(x);
            return this;
        }

        public MagentoProductBuilder withGammeMarketingUrls(List<String> x) {
            product.setGammeMarketingUrls(x);
            return this;
        }

        public MagentoProductBuilder withGrapeVarieties(String x) {
            product.setGrapeVarieties(x);
            return this;
        }

        public MagentoProductBuilder withGustatoryAromas(StringPairs x) {
            product.setGustatoryAromas(x);
            return this;
        }

        public MagentoProductBuilder withIbuIndex(String x) {
            product.setIbuIndex(x);
            return this;
        }

        /**
         * Takes a primitive int, so getQuantity cannot return null.
         */
        public MagentoProductBuilder withProductId(int x) {
            product.setProductId(x);
            return this;
        }

        public MagentoProductBuilder withIdentity(String x) {
            product.setIdentity(x);
            return this;
        }

        /**
         * Starts from a copy of details2 made by copyFrom, and with calls then override single
         * fields of that copy. A null details2 throws NullPointerException.
         */
        public MagentoProductBuilder(MagentoProductBase details2) {
            product = new MagentoProduct(details2);
        }
    }
}
