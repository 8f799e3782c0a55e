/*
 * Maps the country code held by an identification to a profile icon image component, and falls
 * back to an empty image. The code-to-icon table is a static map built once for the class. The
 * injected Translator is not read by this class.
 */
package app.store;

import app.dialog.ComponentFactory;
import i18n.Translator;
import app.model.AssetKey;
import app.model.ContactDetails;
import app.statistics.IxneLix;
import app.ui.properties.BindableComponent;
import app.util.MapBuilder;

import java.util.List;
import java.util.Map;

public class CountryIconProvider extends RegisteredSerializable implements TasteResolver {

    /**
     * Keys are upper-case two-letter codes matched exactly; the United Kingdom is keyed "UK".
     */
    private static final Map<String, AssetKey> iconByCountry = MapBuilder.<String, AssetKey>of("AR", AssetKey.ICN_PROFILE_ARGENTINA)
            .put("AU", AssetKey.ICN_PROFILE_AUSTRALIA)
            .put("BE", AssetKey.ICN_PROFILE_BELGIUM)
            .put("CA", AssetKey.ICN_PROFILE_CANADA)
            .put("CL", AssetKey.ICN_PROFILE_CHILE)
            .put("CU", AssetKey.ICN_PROFILE_CUBA)
            .put("DE", AssetKey.ICN_PROFILE_GERMANY)
            .put("ES", AssetKey.ICN_PROFILE_SPAIN)
            .put("FR", AssetKey.ICN_PROFILE_FRANCE)
            .put("GR", AssetKey.ICN_PROFILE_GREECE)
            .put("IE", AssetKey.ICN_PROFILE_IRELAND)
            .put("IT", AssetKey.ICN_PROFILE_ITALY)
            .put("JM", AssetKey.ICN_PROFILE_JAMAICA)
            .put("MX", AssetKey.ICN_PROFILE_MEXICO)
            .put("NZ", AssetKey.ICN_PROFILE_NEW_ZEALAND)
            .put("PT", AssetKey.ICN_PROFILE_PORTUGAL)
            .put("SE", AssetKey.ICN_PROFILE_SWEDEN)
            .put("UK", AssetKey.ICN_PROFILE_UK)
            .put("US", AssetKey.ICN_PROFILE_USA)
            .put("ZA", AssetKey.ICN_PROFILE_SOUTH_AFRICA)
            .build();

    transient Translator resources;

    @Override
    public BindableComponent resolveTastes(IxneLix.Property2 identification, List<ContactDetails> contactDetails) {
        // A null identification or a null secondary preference id gives the empty image. A code
        // that is not in the table passes null to createImage.
        if (identification != null) {
            String countryCode = identification.getSecondaryPreferenceId();
            if (countryCode != null) {
                return ComponentFactory.createImage(iconByCountry.get(countryCode));
            }
        }
        return ComponentFactory.createEmptyImage();
    }
}
