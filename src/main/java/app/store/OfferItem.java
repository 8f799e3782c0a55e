/*
 * Adapts an AbstractExclusiveOffer model to the Offer interface, mapping each getter onto a model
 * field, often one with an unrelated name, and answering product-only fields with null or false.
 * Kind, channel, in-store info and the cellier flag are fixed by the constructor, while the
 * translator, formatter and offer service are transient fields that OfferItemInjector fills in.
 * Whether the model uses the special layout decides the nature, PRODUCT or PROMOTION, and whether
 * several text getters defer to Offer's own versions. equals compares a long run of derived
 * values, and hashCode uses only the model and kind.
 */
package app.store;

import java.util.Objects;

import app.account.OfferService;
import app.account.StringMapper;
import app.account.ValueFormatter;
import app.di4.ResourceKey;
import app.model.CardDetail;
import app.model.ImportMode;
import app.model.MagentoProductBase;
import app.model4.Incentive;
import app.model4.NapInStoreInfo;
import app.model4.Offer;
import app.model4.OfferRange;
import app.model4.QuebecOrigin;
import app.product2.ProductMappers;
import app.promotion.Display;
import app.util.LanguageIcons;
import app.util2.StringUtils;
import i18n.Translator;
import promotions2.AbstractExclusiveOffer;
import promotions2.OfferTemplate;

public class OfferItem extends Offer {
    /**
     * Transient, so these are not serialized; OfferItemInjector sets them, and several getters
     * pass or dereference strings, so it must be set before any text is read.
     */
    transient Translator strings;
    transient StringMapper analytics;
    transient OfferService offerService;
    transient ValueFormatter formatter;

    private final OfferChannel napLocation;
    private final NapInStoreInfo napInStore;
    private final AbstractExclusiveOffer model;
    private final OfferKind kind;
    private final boolean cellier;

    /**
     * Non-NAP item with no channel or in-store info, so getChannel returns null and the cellier
     * flag is false.
     */
    public OfferItem(final AbstractExclusiveOffer model, final OfferKind kind) {
        super();
        this.model = model;
        this.kind = kind;
        this.napLocation = null;
        this.napInStore = null;
        this.cellier = false;
    }

    /**
     * NAP item for the given channel without store details; for IN_STORE, getDescription falls
     * back to the generic in-store label.
     */
    public OfferItem(final AbstractExclusiveOffer model, final OfferChannel napLocation) {
        super();
        this.model = model;
        this.kind = OfferKind.NAP;
        this.napLocation = napLocation;
        this.napInStore = null;
        this.cellier = false;
    }

    /**
     * NAP item fixed to the IN_STORE channel; the store name in napInStore, when present, becomes
     * the description.
     */
    public OfferItem(final AbstractExclusiveOffer model, NapInStoreInfo napInStore) {
        super();
        this.model = model;
        this.kind = OfferKind.NAP;
        this.napLocation = OfferChannel.IN_STORE;
        this.napInStore = napInStore;
        this.cellier = false;
    }

    /**
     * The cellier flag is what isAvailable returns and what getOfferRange passes to buildBonus.
     */
    public OfferItem(final AbstractExclusiveOffer model, final OfferChannel napLocation, boolean isCellier) {
        super();
        this.model = model;
        this.kind = OfferKind.NAP;
        this.napLocation = napLocation;
        this.napInStore = null;
        this.cellier = isCellier;
    }

    public OfferItem(final AbstractExclusiveOffer model, final OfferKind kind, boolean isCellier) {
        super();
        this.model = model;
        this.kind = kind;
        this.napLocation = null;
        this.napInStore = null;
        this.cellier = isCellier;
    }

    @Override
    public OfferKind getKind() {
        return kind;
    }

    @Override
    public String getCategory() {
        return model.getIdentifier();
    }

    @Override
    public String getTitle() {
        return model.getCategory();
    }

    public String getTitle2() {
        return model.getRank();
    }

    @Override
    public String getDescription() {
        // EXCLUSIVE and MASS prefer the validity header for special layouts and fall back to the
        // model title when it is null; NAP always returns a store name or a translated label, so
        // it never reaches default.
        switch (kind) {
        case EXCLUSIVE:
        case MASS:
            if (model.isSpecialLayout()) {
                String validityText = ValidityTexts.validityHeader(model, offerService, strings);
                if (validityText != null)
                    return validityText;
            }
            return model.getTitle(strings);
        case NAP:
            if (getChannel() == OfferChannel.IN_STORE) {
                return napInStore != null && napInStore.getStore() != null ? napInStore.getStore().name()
                        : strings.translate(ResourceKey.FACET_AVAILABILITY_IN_STORE);
            } else {
                return strings.translate(ResourceKey.MY_OFFERS_NAP_CARD_TITLE);
            }
        default:
            return model.getTitle(strings);
        }
    }

    @Override
    public Double getPrice() {
        // The amount is returned only when a discount exists too: discount 20 and amount 15 give
        // 15, while a null discount gives null.
        return model.getDiscount() != null && model.getAmount() != null ? model.getAmount() : null;
    }

    @Override
    public Double getWeight() {
        // A missing model price counts as 0 rather than null.
        return model.getPrice() != null ? model.getPrice() : 0;
    }

    public String getPriceText() {
        return model.getImage();
    }

    @Override
    public String getImage() {
        return getPriceText();
    }

    @Override
    public MagentoProductBase getProductInfo() {
        return model.getOffer();
    }

    // The price that getDetailedPrice sets against the regular one.
    @Override
    public Double getSalePrice() {
        return model.getScore();
    }

    // An offer carries no unit amount, brand or region.
    @Override
    public Double getUnitPrice() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getRegion() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return model.getFormattedText();
    }

    @Override
    public String getVintage() {
        // Null-safe: no linked product means no vintage, which also makes getImageSource return
        // null.
        return model.getOffer() == null ? null : model.getOffer().getVintage();
    }

    public String getCategoryName() {
        return model.getNumber();
    }

    @Override
    public String getQuantityText() {
        return model.getQuantityText();
    }

    @Override
    public String getExpiry() {
        return model.getAltText();
    }

    @Override
    public String formatRange(int pointsPerDollar, int pointsPerDollar2) {
        // Special layouts use Offer's own range text; others show the localized Display visual, or
        // null without a Display, and ignore both arguments.
        if (model.isSpecialLayout()) {
            return super.formatRange(pointsPerDollar, pointsPerDollar2);
        } else {
            return getDescriptionText();
        }
    }

    @Override
    public String getSubtitle() {
        return model.getCategory();
    }

    @Override
    public String getId() {
        return model.getCode();
    }

    /**
     * Display name, alt text, colour and import mode have no source in the model and stay null.
     */
    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getImageAltText() {
        return null;
    }

    @Override
    public String getSubtitle2() {
        return model.getLocalizedLabel(strings);
    }

    @Override
    public String getColor() {
        return null;
    }

    @Override
    public String getTransformedKey() {
        // Same split as formatRange: Offer's version for special layouts, otherwise the model
        // caption, which getLinkUrl and getLegalTextShort also return.
        if (model.isSpecialLayout()) {
            return super.getTransformedKey();
        } else {
            return model.getCaption(strings);
        }
    }

    @Override
    public String getReference() {
        return model.getSubtitle(strings);
    }

    @Override
    public String getLinkUrl() {
        return model.getCaption(strings);
    }

    @Override
    public ImportMode getImportMode() {
        return null;
    }

    public Incentive getImageSource() {
        // The vintage string doubles as the lookup key for a CardDetail; a blank key or no match
        // yields null, and a match yields a LOCAL OfferImageInfo.
        String key = getVintage();

        if (StringUtils.isNotBlank(key)) {
            CardDetail details = EvriRelMapper.findTasteByKey(key, strings);
            if (details != null) {
                return new OfferImageInfo(details);
            }
        }
        return null;
    }

    @Override
    public Offer.OfferMode getMode() {
        // Only special-template models may ask. GABARIT_F maps to BACK_FOR_ME and GABARIT_C to
        // DISCOVERY, each with its _CELLIER variant when the model is highlighted, and a null or
        // any other template gives null.
        if (!model.isSpecialTemplate())
            throw new IllegalStateException("Don't call napImage() on non-NAP offers");

        String template = model.getTemplate();
        if (template == null) {
            return null;
        } else if (template.equals(OfferTemplate.GABARIT_F.name())) {
            return model.isHighlighted() ? OfferMode.BACK_FOR_ME_CELLIER : OfferMode.BACK_FOR_ME;
        } else if (template.equals(OfferTemplate.GABARIT_C.name())) {
            return model.isHighlighted() ? OfferMode.DISCOVERY_CELLIER : OfferMode.DISCOVERY;
        } else {
            return null;
        }
    }

    @Override
    public String getTransformedValue() {
        // Special layouts defer to Offer; others use the same localized Display text as
        // formatRange.
        if (model.isSpecialLayout()) {
            return super.getTransformedValue();
        } else {
            return getDescriptionText();
        }
    }

    @Override
    public OfferChannel getChannel() {
        return napLocation;
    }

    @Override
    public NapInStoreInfo getNapInStoreInfo() {
        return napInStore;
    }

    @Override
    public OfferRange getOfferRange() {
        // A value of 0 or less means no range. Otherwise the value goes in the first buildBonus
        // argument for bonus points and in the second otherwise, so 500 bonus points give
        // buildBonus(500, 0, cellier).
        if (model.getValue() <= 0)
            return null;

        if (model.isBonusPoints())
            return buildBonus(model.getValue(), 0, cellier);
        else
            return buildBonus(0, model.getValue(), cellier);
    }

    @Override
    public String getLabel() {
        // With no discount, this shows "---" instead of a formatted price.
        final Double discount = model.getDiscount();
        if (discount == null)
            return "---";

        return formatPrice(discount);
    }

    @Override
    public Double getRegularPrice() {
        return model.getDiscount() != null ? model.getDiscount() : null;
    }

    @Override
    public Boolean isOnSale() {
        return false;
    }

    @Override
    public Boolean isAvailableOnline() {
        return false;
    }

    @Override
    public Boolean isAvailableInStore() {
        return false;
    }

    @Override
    public QuebecOrigin getOrigin() {
        return null;
    }

    public String getLegalTextShort() {
        // Only promotions carry this text, so equals checks the nature before calling it.
        if (getNature() == OfferNature.PRODUCT)
            throw new IllegalStateException("Don't call legalTextShort() on products");
        return model.getCaption(strings);
    }

    @Override
    public String getTagline() {
        // Starts from the model code and adds the quantity-formatted image text: code "123" with a
        // non-empty image gives "123, " followed by that text, with no code the text stands alone,
        // and an empty image leaves just the code or an empty string.
        StringBuilder builder = model.getCode() != null ? new StringBuilder(model.getCode()) : new StringBuilder();

        if (StringUtils.isNotEmpty(model.getImage())) {
            String result = formatWithQuantity(model.getImage(), model.getQuantity());
            if (StringUtils.isEmpty2(builder.toString())) {
                builder = new StringBuilder(result);
            } else {
                builder.append(", ").append(result);
            }
        }

        return builder.toString();
    }

    public String getFootnote() {
        return null;
    }

    public String getConditions() {
        // Template A gets the generic translated conditions text; every other model reuses its
        // title.
        if (model.isTemplateA()) {
            return strings.translate(ResourceKey.MY_OFFERS_OFFER_CONDITIONS);
        } else {
            return model.getTitle(strings);
        }
    }

    @Override
    public OfferNature getNature() {
        // The special layout is the single switch between product and promotion behaviour; name()
        // and getLegalTextShort each throw for the wrong nature.
        if (model.isSpecialLayout())
            return OfferNature.PRODUCT;
        else
            return OfferNature.PROMOTION;
    }

    @Override
    public String getDeliveryLabel() {
        // Wraps the link in parentheses, so "abc" gives "(abc)"; no link gives null.
        return model.getLink() != null ? "(" + model.getLink() + ")" : null;
    }

    @Override
    public String getCode() {
        return model.getDetails(strings);
    }

    @Override
    public String name() {
        // Products only; equals checks the nature before calling this.
        if (getNature() != OfferNature.PRODUCT)
            throw new IllegalStateException("Don't call name() on promotions");

        return model.getName();
    }

    @Override
    public String getCategory3() {
        // Joins the classification, the formatted text from getImageUrl and the subcategory in
        // that order, skipping null or empty parts: "Wine", "" and "Red" give "Wine", a
        // non-breaking space and "| Red", and all-empty parts give null.
        if(model.getOffer() ==null){
            return null;
        }
        String category1 = model.getOffer().getClassification();
        String category2 = model.getOffer().getSubcategory();
        String category3 = getImageUrl();

        StringBuilder builder = new StringBuilder();
        appendPart(builder, category1);
        appendPart(builder, category3);
        appendPart(builder, category2);

        return builder.length() > 0 ? builder.toString() : null;
    }

    private void appendPart(StringBuilder builder, String text) {
        if (text != null && !text.isEmpty()) {
            // The separator goes only between parts, never before the first.
            if (builder.length() > 0) {
                builder.append("\u00A0| ");
            }
            builder.append(text);
        }
    }

    private String getDescriptionText() {
        Display display = model.getDisplay();
        if (display == null)
            return null;

        // The language follows the translator: English visual text for English, French for
        // anything else.
        if (LanguageIcons.isEnglish(strings)) {
            return display.getVisualEn();
        } else {
            return display.getVisualFr();
        }
    }

    @Override
    public String getAlcoholVolume() {
        Double offerDiscount = model.getDiscount();
        Double baseCost = model.getAmount();
        // Shows the amount with a trailing "*" only when both prices exist, differ and the amount
        // is non-zero: discount 20 and amount 15 give formatPrice(15) plus "*", while equal values
        // give null.
        return offerDiscount != null && baseCost != null && !baseCost.equals(offerDiscount) && baseCost != 0
                ? formatPrice(baseCost) + "*"
                : null;
    }

    @Override
    public boolean isAvailable() {
        return cellier;
    }

    public boolean hasItems() {
        // This is the same test that makes getOfferRange return a range rather than null.
        return model.getValue() > 0;
    }

    @Override
    public String getDetailedPrice() {
        // Hands the discount, the score and the injected translator and formatter to
        // ProductMappers, which builds the text.
        return ProductMappers.formatPriceDifference(model.getDiscount(), model.getScore(), strings, formatter);
    }

    @Override
    public int hashCode() {
        // Uses only the model and kind, both of which equals also compares, so equal items share a
        // hash.
        int result = model != null ? model.hashCode() : 0;
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        OfferItem offerItem = (OfferItem) o;

        // The model is compared first; after that, every check goes through the getters, several
        // of which use the translator, so both items need it injected.
        if (!Objects.equals(model, offerItem.model))
            return false;
        if (getLabel() != null ? !getLabel().equals(offerItem.getLabel())
                : offerItem.getLabel() != null)
            return false;
        if (getNature() != null ? !getNature().equals(offerItem.getNature()) : offerItem.getNature() != null)
            return false;
        if (getDescription() != null ? !getDescription().equals(offerItem.getDescription()) : offerItem.getDescription() != null)
            return false;
        if (getKind() != null ? !getKind().equals(offerItem.getKind()) : offerItem.getKind() != null)
            return false;
        if (getSubtitle2() != null ? !getSubtitle2().equals(offerItem.getSubtitle2()) : offerItem.getSubtitle2() != null)
            return false;
        if (getLinkUrl() != null ? !getLinkUrl().equals(offerItem.getLinkUrl()) : offerItem.getLinkUrl() != null)
            return false;
        // getLegalTextShort throws for products, so it is compared only for promotions.
        if (getNature() != OfferNature.PRODUCT && (getLegalTextShort() != null ? !getLegalTextShort().equals(offerItem.getLegalTextShort()) : offerItem.getLegalTextShort() != null))
            return false;
        if (getCode() != null ? !getCode().equals(offerItem.getCode()) : offerItem.getCode() != null)
            return false;
        // name() throws for promotions, so it is compared only for products.
        if (getNature() == OfferNature.PRODUCT && (name() != null ? !name().equals(offerItem.name()) : offerItem.name() != null))
            return false;
        if (getExpiry() != null ? !getExpiry().equals(offerItem.getExpiry()) : offerItem.getExpiry() != null)
            return false;
        if (getAlcoholVolume() != null ? !getAlcoholVolume().equals(offerItem.getAlcoholVolume()) : offerItem.getAlcoholVolume() != null)
            return false;
        if (getImageSource() != null ? !getImageSource().equals(offerItem.getImageSource()) : offerItem.getImageSource() != null)
            return false;
        if (getTransformedValue() != null ? !getTransformedValue().equals(offerItem.getTransformedValue()) : offerItem.getTransformedValue() != null)
            return false;
        if (getTransformedKey() != null ? !getTransformedKey().equals(offerItem.getTransformedKey()) : offerItem.getTransformedKey() != null)
            return false;
        if (getDescriptionText() != null ? !getDescriptionText().equals(offerItem.getDescriptionText()) : offerItem.getDescriptionText() != null)
            return false;
        if (getTagline() != null ? !getTagline().equals(offerItem.getTagline()) : offerItem.getTagline() != null)
            return false;
        if (getFootnote() != null ? !getFootnote().equals(offerItem.getFootnote()) : offerItem.getFootnote() != null)
            return false;
        if (getTitle2() != null ? !getTitle2().equals(offerItem.getTitle2()) : offerItem.getTitle2() != null)
            return false;
        if (!Objects.equals(getRegularPrice(), offerItem.getRegularPrice()))
            return false;
        if (!Objects.equals(getPrice(), offerItem.getPrice()))
            return false;
        if (getCategory() != null ? !getCategory().equals(offerItem.getCategory()) : offerItem.getCategory() != null)
            return false;
        if (getSubtitle() != null ? !getSubtitle().equals(offerItem.getSubtitle()) : offerItem.getSubtitle() != null)
            return false;
        if (getConditions() != null ? !getConditions().equals(offerItem.getConditions()) : offerItem.getConditions() != null)
            return false;
        if (getTitle() != null ? !getTitle().equals(offerItem.getTitle()) : offerItem.getTitle() != null)
            return false;
        if (getPriceText() != null ? !getPriceText().equals(offerItem.getPriceText()) : offerItem.getPriceText() != null)
            return false;
        if (getImageUrl() != null ? !getImageUrl().equals(offerItem.getImageUrl()) : offerItem.getImageUrl() != null)
            return false;
        // getMode throws unless the model is a special template, so the mode counts only then.
        return !model.isSpecialTemplate() || (getMode() != null ? getMode().equals(offerItem.getMode()) : offerItem.getMode() == null);
    }
}
