package app.model;

import app.di4.ResourceKey;
import app.store.EvriRelMapper;
import i18n.Translator;
import java.util.List;
import java.util.Locale;

/**
 * The taste tags of a product. Each has its AssetKey and ResourceKey under "TASTE_TAG_" + name,
 * and a local drawable named "ic_" + the lowercased name.
 */
public enum CardDetail {
    AROMATIC_MELLOW, AROMATIC_ROBUST, AROMATIC_SUPPLE, DELICATE_LIGHT, FRUITY_EXTRA_SWEET,
    FRUITY_LIGHT, FRUITY_MEDIUM_BODIED, FRUITY_SWEET, FRUITY_VIBRANT, FULL_BODIED_COMPLEX,
    FULL_BODIED_SMOKY, LIGHT_FLORAL, MEDIUM_BODIED_FRUITY, MEDIUM_BODIED_WOODY, GIN_CITRUS,
    GIN_FLORAL, GIN_FOREST_PLANT_BOREAL, GIN_FRUITY, GIN_HERBAL_VEGETAL, GIN_JUNIPER, GIN_SPICY,
    GIN_WOODY_SMOKY, RUM_FRUITY_AND_AROMATIC, RUM_FRUITY_AND_LIGHT, RUM_VANILLA_AND_ROASTED,
    RUM_VANILLA_AND_SPICY, RUM_WOODY_AND_ROASTED, RUM_WOODY_AND_SPICY;

    /**
     * The tag whose translated label is the given one, or null; the list of the product's
     * details adds nothing to the match.
     */
    public static CardDetail findByLabel(String label, Translator translator, List<ContactDetails> details) {
        return EvriRelMapper.findTasteByKey(label, translator);
    }

    /** The name of the local drawable, as a LOCAL incentive resolves it. */
    public String getTitle() {
        return "ic_" + name().toLowerCase(Locale.ROOT);
    }

    /** The tag's text resource, given as the image's content description. */
    public String getUrl() {
        return ResourceKey.valueOf("TASTE_TAG_" + name()).getLocaleTag();
    }

    /** The icon that product details bind for this tag. */
    public AssetKey getDisplayValue() {
        return AssetKey.valueOf("TASTE_TAG_" + name());
    }
}
