/*
 * Wraps one promotion made of seven sections, supplied by subclass getters, plus an optional
 * MagentoProductBase product record set through setOffer. Text getters pick the English or French
 * field of a section according to LanguageIcons.isEnglish on the caller's Translator, and return
 * null or a default when the section is absent. Product-based getters read from the stored record
 * and fall back to null, zero or an empty string when none is set. Flag methods combine the
 * specification type with the display template name to classify an offer. The two date getters
 * parse eligibility text once and cache the result.
 */
package promotions2;

import app.model.MagentoProductBase;

import app.util.LanguageIcons;
import app.util.QuantityFormatter;
import app.util.TextUtils;

import app.util2.Preconditions;
import common.TextChecks;

import app.product2.ProductMappers;

import app.promotion.Availability;
import app.promotion.Definition;
import app.promotion.Display;
import app.promotion.Eligibility;
import app.promotion.Identification;
import app.promotion.Specification;
import app.promotion.Value;

import app.resources4.AppScope;

import i18n.Translator;

import scratch.DateFormatter;
import scratch.DateFormatterFactory;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public abstract class AbstractExclusiveOffer implements Serializable {

    /**
     * Transient, so it is not serialized and is null after deserialization because field
     * initializers do not run then; code must reach it through getDateFormat, which recreates it
     * with the same pattern and default locale.
     */
    private transient DateFormatter dateFormat = AppScope.get().get(DateFormatterFactory.class).create("yyyy-MM-dd", Locale.getDefault());
    /**
     * Both date fields are caches filled from eligibility text on the first call to the matching
     * getter; they are not transient, so a deserialized object keeps dates parsed earlier.
     */
    private Calendar endDate;
    private Calendar startDate;
    /**
     * Backs most scalar getters and may be null; most getters that read it return null, zero or an
     * empty string in that case.
     */
    private MagentoProductBase offer;

    public abstract Availability getAvailability();

    public abstract Eligibility getEligibility();

    public abstract Value getValues();

    public abstract Specification getSpecification();

    public abstract Display getDisplay();

    public abstract Definition getDefinition();

    public abstract Identification getIdentification();

    /**
     * Returns null whenever ProductMappers.isPriceMissing reports the offer as missing a price.
     */
    public Double getAmount() {
        if (ProductMappers.isPriceMissing(offer)) {
            return null;
        } else {
            return offer.getAlcoholVolume();
        }
    }

    public boolean isHighlighted() {
        // Boolean.TRUE.equals treats a null availability flag as false, so the result is true only
        // when isAvailable returns exactly TRUE.
        return offer != null && Boolean.TRUE.equals(offer.isAvailable());
    }

    public String getLocalizedLabel(Translator translator) {
        final Display display = getDisplay();
        if (display == null) {
            return null;
        } else if (LanguageIcons.isEnglish(translator)) {
            return display.getShortLegalTextEn();
        } else {
            return display.getShortLegalTextFr();
        }
    }

    public String getCode() {
        if (offer == null) {
            return null;
        } else {
            return offer.getColor();
        }
    }

    public Double getPrice() {
        if (offer == null) {
            // Unlike the other record getters, a missing record yields 0.00 instead of null;
            // otherwise the value is the record's weight.
            return 0.00;
        } else {
            return offer.getWeight();
        }
    }

    public Double getDiscount() {
        if (ProductMappers.isPriceMissing(offer)) {
            return null;
        } else {
            return offer.getRating();
        }
    }

    public int getQuantity() {
        if (offer == null) {
            return 0;
        } else {
            // The slug holds the quantity as text; null counts as 0, while non-numeric text makes
            // Integer.parseInt throw NumberFormatException, which also propagates out of
            // getFormattedText.
            final String quantity = offer.getSlug();
            if (quantity == null) {
                return 0;
            } else {
                return Integer.parseInt(quantity);
            }
        }
    }

    public String getTitle(Translator translator) {
        final Definition definition = getDefinition();
        if (definition == null) {
            return null;
        } else if (LanguageIcons.isEnglish(translator)) {
            return definition.getTitleEn();
        } else {
            return definition.getTitleFr();
        }
    }

    public String getDescription(Translator translator) {
        final Definition definition = getDefinition();
        if (definition == null) {
            return null;
        } else if (LanguageIcons.isEnglish(translator)) {
            return definition.getDescriptionLongEn();
        } else {
            return definition.getDescriptionLongFr();
        }
    }

    public String getSubtitle(Translator translator) {
        final Display display = getDisplay();
        if (display == null) {
            // Returns an empty string, not null, when the display section is absent; the text
            // comes from the display's destination URL fields.
            return "";
        } else if (LanguageIcons.isEnglish(translator)) {
            return display.getDestinationUrlEn();
        } else {
            return display.getDestinationUrlFr();
        }
    }

    public String getRank() {
        if (offer == null) {
            return null;
        } else {
            // offer.getQuantity is an int, so the rank is its decimal text, e.g. 3 becomes "3";
            // only a missing record gives null.
            return Integer.toString(offer.getQuantity());
        }
    }

    public String getLink() {
        if (offer == null) {
            return null;
        } else {
            return offer.getSeoTitle();
        }
    }

    public String getName() {
        if (offer == null) {
            return null;
        } else {
            return offer.name();
        }
    }

    public Calendar getStartDate() {
        final Eligibility eligibility = getEligibility();
        if (eligibility == null) {
            // Without an eligibility section the cached value, possibly null, is returned
            // unchanged.
            return startDate;
        } else {
            final String date = eligibility.getStartDate();
            // parsed once, then cached
            if (startDate == null && date != null) {
                startDate = Calendar.getInstance();
                startDate.setTime(getDateFormat().parse(date));
            }
            return startDate;
        }
    }

    public boolean isTargeted() {
        // True only for the CIBLE target with no template or template A, D or E; e.g. GABARIT_D
        // with CIBLE is targeted, GABARIT_C with CIBLE is not.
        final String template = getTemplate();
        final String target = getType();

        if (getType() == null) {
            return false;
        } else {
            return OfferTarget.CIBLE.getKey().equals(target) && (
            		template == null || 
            		template.equals(OfferTemplate.GABARIT_A.name()) || 
            		template.equals(OfferTemplate.GABARIT_D.name()) || 
            		template.equals(OfferTemplate.GABARIT_E.name())
            		);
        }
    }

    public void setOffer(MagentoProductBase offer) {
        this.offer = offer;
    }

    public String getImage() {
        if (offer == null) {
            return null;
        } else {
            return offer.getCountryCode();
        }
    }

    public boolean isMasse() {
        final String template = getTemplate();
        final String target = getType();

        if (target == null) {
            return false;
        } else {
            // Mass offers accept only a missing template or template A, so MASSE with GABARIT_D
            // returns false.
            return OfferTarget.MASSE.getKey().equals(target) && (template == null || template.equals(OfferTemplate.GABARIT_A.name()));
        }
    }

    public String getQuantityText() {
        if (offer == null) {
            return null;
        } else {
            return offer.getSlug();
        }
    }

    public int getValue() {
        final Value values = getValues();
        // Any missing link among values, incentive values and incentive code gives 0; a MULTIPLIER
        // code parses the multiplicator text, e.g. "2" gives 2, and every other code returns the
        // points count.
        if (values == null || values.getIncentiveValues() == null || values.getIncentiveValues().getIncentiveCode() == null) {
            return 0;
        } else if (values.getIncentiveValues().getIncentiveCode().equals(OfferValueType.MULTIPLIER.name())) {
            return Integer.parseInt(values.getIncentiveValues().getMultiplicator());
        } else {
            return values.getIncentiveValues().getPoints();
        }
    }

    public String getIdentifier() {
        final Identification identification = getIdentification();
        if (identification == null) {
            return null;
        } else {
            return identification.getIdentificationCode();
        }
    }

    public String getNumber() {
        // Identification is required here, as in getKeyword; its SKU is passed through
        // TextUtils.stripPrefix with the prefix "0".
        return TextUtils.stripPrefix(Preconditions.checkNotNull(getIdentification()).getSku(), "0");
    }

    public boolean isSpecialTemplate() {
        final String template = getTemplate();
        final String target = getType();

        // Template C or F counts unless the target is MASSE; a null target is not MASSE, so
        // template C with no specification still returns true.
        if (template == null) {
            return false;
        } else {
            return !OfferTarget.MASSE.getKey().equals(target) && (template.equals(OfferTemplate.GABARIT_C.name()) || template.equals(OfferTemplate.GABARIT_F.name()));
        }
    }

    public String getCaption(Translator translator) {
        final Definition definition = getDefinition();
        if (definition == null) {
            return null;
        } else if (LanguageIcons.isEnglish(translator)) {
            return definition.getDescriptionShortEn();
        } else {
            return definition.getDescriptionShortFr();
        }
    }

    public String getFormattedText() {
        if (offer == null) {
            return null;
        } else {
            // The volume text is read from the record's country code, the same field getImage
            // returns; blank text yields null.
            final String weight = offer.getCountryCode();
            if (TextChecks.isBlank(weight)) {
                return null;
            } else {
                final int quantity = getQuantity();
                final String formattedText = QuantityFormatter.formatVolumeWithSpace(weight, true);
                // Quantities of 0 or 1 show the volume alone; from 2 upward it is prefixed, e.g.
                // quantity 6 gives "6 X " followed by the formatted volume.
                if (quantity < 2) {
                    return formattedText;
                } else {
                    return quantity + " X " + formattedText;
                }
            }
        }
    }

    public MagentoProductBase getOffer() {
        return offer;
    }

    public boolean isBonusPoints() {
        final Value values = getValues();
        return values != null && values.getIncentiveValues() != null && OfferValueType.BONUS_POINTS.name().equals(values.getIncentiveValues().getIncentiveCode());
    }

    public boolean isSpecialLayout() {
        final String template = getTemplate();

        if (template == null) {
            return false;
        } else {
            // Unlike isSpecialTemplate this ignores the target, and accepts D and E as well as C
            // and F.
            return template.equals(OfferTemplate.GABARIT_C.name())
                    || template.equals(OfferTemplate.GABARIT_D.name())
                    || template.equals(OfferTemplate.GABARIT_E.name())
                    || template.equals(OfferTemplate.GABARIT_F.name());
        }
    }

    public String getType() {
        final Specification specification = getSpecification();
        if (specification == null) {
            return null;
        } else {
            return specification.type();
        }
    }

    /**
     * Identification must be present, checked through Preconditions.checkNotNull.
     */
    public String getKeyword() {
        return Preconditions.checkNotNull(getIdentification()).getStoreId();
    }

    public Calendar getEndDate() {
        final Eligibility eligibility = getEligibility();
        if (eligibility == null) {
            return endDate;
        } else {
            final String date = eligibility.getEndDate();
            // parsed once, then cached
            if (endDate == null && date != null) {
                endDate = Calendar.getInstance();
                endDate.setTime(getDateFormat().parse(date));
            }
            return endDate;
        }
    }

    /**
     * Both date getters go through here so the transient formatter is rebuilt when it is null
     * after deserialization.
     */
    private DateFormatter getDateFormat() {
        if (dateFormat == null) {
            dateFormat = AppScope.get().get(DateFormatterFactory.class).create("yyyy-MM-dd", Locale.getDefault());
        }
        return dateFormat;
    }

    public String getCategory() {
        if (offer == null) {
            return null;
        } else {
            return offer.getSubcategory();
        }
    }

    public String getTemplate() {
        final Display display = getDisplay();
        if (display == null) {
            return null;
        } else {
            return display.getTemplateType();
        }
    }

    public boolean isTemplateA() {
        final String template = getTemplate();
        if (template == null) {
            return false;
        } else {
            return template.equals(OfferTemplate.GABARIT_A.name());
        }
    }

    public String getImagePromoKey() {
        return "imagePromo";
    }

    public String getDetails(Translator translator) {
        final Display display = getDisplay();
        if (display == null) {
            return null;
        } else if (LanguageIcons.isEnglish(translator)) {
            return display.getLegalTextEn();
        } else {
            return display.getLegalTextFr();
        }
    }

    public String getAltText() {
        if (offer == null) {
            return "";
        } else if (offer.getImageAltText() != null) {
            return Objects.requireNonNull(offer.getImageAltText());
        } else {
            return "";
        }
    }

    /**
     * Returns null whenever ProductMappers.shouldShowPrice holds for the offer.
     */
    public Double getScore() {
        if (ProductMappers.shouldShowPrice(offer)) {
            return null;
        } else {
            return offer.getVolume();
        }
    }

}
