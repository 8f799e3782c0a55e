/*
 * Binds PointsBonusViewModel to a product bundle whose filter carries an offer kind, value and
 * keyword, and checks which labels show and what they read. KeyTranslator answers each resource
 * key with its enum name, so translated texts are compared with key names. The filter's getValue
 * always returns "label", which is what the bubble's main label is expected to show.
 */
package app.product2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di4.ResourceKey;
import app.model4.OfferRange;
import app.model4.SearchFilter;
import i18n.LocaleHolder;
import i18n.Translator;
import java.util.Collections;
import java.util.Set;
import org.junit.Test;

/** The bonus-points bubble of the product details, for a multiplier, for points and with no offer. */
public class PointsBonusViewModelTest {

    @Test
    public void multiplierShowsItsValueAndHidesThePointsTexts() {
        PointsBonusViewModel bubble = new PointsBonusViewModel(new KeyTranslator());
        // The bundle's first argument is left null; only its filter drives the bubble here.
        bubble.bind(new ProductBundle(null, new Filter(OfferRange.Kind.MULTIPLIER, "x5", "Exclusive")));

        assertFalse(bubble.isHidden());
        // A multiplier puts its value on the current label and hides the three labels used for
        // points.
        assertEquals("x5", bubble.getCurrentLabel().getText());
        assertFalse(bubble.getCurrentLabel().isHidden());
        assertTrue(bubble.getSeeInOtherStoresLabel().isHidden());
        assertTrue(bubble.getInventoryLabel().isHidden());
        assertTrue(bubble.getOnlineLabel().isHidden());
        // The filter's keyword becomes the visible hint.
        assertEquals("Exclusive", bubble.getHint().getText());
        assertFalse(bubble.getHint().isHidden());
        assertEquals("label", bubble.getLabel().getText());
    }

    @Test
    public void pointsShowTheBonusTextsAndAMissingHintStaysHidden() {
        PointsBonusViewModel bubble = new PointsBonusViewModel(new KeyTranslator());
        // A POINTS offer with no keyword, so the hint has nothing to show.
        bubble.bind(new ProductBundle(null, new Filter(OfferRange.Kind.POINTS, "250", null)));

        // The points value goes on the see-in-other-stores label, and the inventory label gets the
        // bonus text, here its key name.
        assertEquals("250", bubble.getSeeInOtherStoresLabel().getText());
        assertFalse(bubble.getSeeInOtherStoresLabel().isHidden());
        assertEquals(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_BONUS.name(), bubble.getInventoryLabel().getText());
        assertFalse(bubble.getOnlineLabel().isHidden());
        // With points, the current label used by multipliers is hidden.
        assertTrue(bubble.getCurrentLabel().isHidden());
        assertTrue(bubble.getHint().isHidden());
    }

    @Test
    public void noOfferHidesTheBubble() {
        PointsBonusViewModel bubble = new PointsBonusViewModel(new KeyTranslator());
        // The bubble is shown before any bind, and only a bundle with no filter hides it.
        assertFalse(bubble.isHidden());
        bubble.bind(new ProductBundle(null, null));
        assertTrue(bubble.isHidden());
    }

    /**
     * value() returns the offer value given to it, while getValue() always returns "label";
     * isActive is always true.
     */
    private static final class Filter implements SearchFilter {
        private final OfferRange.Kind kind;
        private final String value;
        private final String keyword;

        Filter(OfferRange.Kind kind, String value, String keyword) {
            this.kind = kind;
            this.value = value;
            this.keyword = keyword;
        }

        @Override
        public String getKeyword() {
            return keyword;
        }

        @Override
        public String getValue() {
            return "label";
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public String value() {
            return value;
        }

        @Override
        public OfferRange.Kind getKind() {
            return kind;
        }
    }

    /**
     * Any locale is accepted and ignored; the locale stays "fr".
     */
    private static final class KeyTranslator implements Translator {
        @Override
        public String translate(LocaleHolder key, Object... args) {
            // Format arguments are ignored, and every key is cast to ResourceKey, so a key of
            // another type would throw ClassCastException.
            return ((ResourceKey) key).name();
        }

        @Override
        public String getLocale() {
            return "fr";
        }

        @Override
        public String lookup(String locale, LocaleHolder key, Object... args) {
            // The locale asked for is ignored; the key is translated as usual.
            return translate(key);
        }

        @Override
        public void setLocale(String locale) {
        }

        @Override
        public Set<String> getAvailableLocales() {
            return Collections.singleton("fr");
        }
    }
}
