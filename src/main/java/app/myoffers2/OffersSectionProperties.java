/*
 * Declares the binding keys of an offers section, each naming a property with its getter, setter
 * and value type, and lists them in allKeys for BaseItem. Constructing it wraps an
 * OffersSectionImpl with enabled and visible flags.
 */
package app.myoffers2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.model4.Offer;
import app.scope.ParameterizedKey;
import textview.TextModel;

public class OffersSectionProperties extends BaseItem<OffersSectionImpl> {
    public static final ParameterizedKey<TextModel> sectionTitleKey = new ParameterizedKey("sectionTitle", "getSectionTitle", "setSectionTitle", TextModel.class);
    /**
     * Typed with the raw List.class, so element types are not checked against Offer at runtime.
     */
    public static final ParameterizedKey<List<Offer>> offersKey = new ParameterizedKey("offersViewData", "getOffersViewData", "setOffersViewData", List.class);
    public static final ParameterizedKey<Boolean> hiddenKey = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> allKeys = Collections.unmodifiableList(Arrays.asList(sectionTitleKey, offersKey, hiddenKey));

    public OffersSectionProperties(OffersSectionImpl offersSectionImpl, boolean enabled, boolean visible) {
        super(offersSectionImpl, enabled, visible, allKeys);
    }
}
