/*
 * Fills one category row from a ProductDetails record. bind stores the record and writes all row
 * texts, the category image and a tap action in one builder chain; the tap action forwards the
 * record's property to the row's TapListener. Image addresses come from EnvironmentConfig and
 * labels from Translator.
 */
package app.badge;

import app.bridges.EnvironmentConfig;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdaterWithResult;
import app.model.AssetKey;
import app.statistics.ProductDetails;
import app.util.MapBuilder;
import app.util.QuantityFormatter;
import app.util2.StringUtils;
import i18n.Translator;

import java.util.Map;

/**
 * One category row. Holds the last bound ProductDetails, which stays null until bind runs.
 */
public class AlcoholTypeViewModel extends AlcoholTypeItemBase {
    private final Translator profileDependency;
    private final EnvironmentConfig statisticsSource;
    private ProductDetails profile;
    // Category icon per category name, grouped by language.
    private static final Map<String, Map<String, AssetKey>> alcoholTypeNames = MapBuilder.of("en", MapBuilder.of("Champagne and sparkling wine", AssetKey.ICN_PROFILE_CHAMPAGNE)
                                                                                        .put("Spirit", AssetKey.ICN_PROFILE_SPIRIT)
                                                                                        .put("Wine", AssetKey.ICN_PROFILE_WINE)
                                                                                        .build())
            .put("fr", MapBuilder.of("Champagne et mousseux", AssetKey.ICN_PROFILE_CHAMPAGNE)
                                        .put("Spiritueux", AssetKey.ICN_PROFILE_SPIRIT)
                                        .put("Vin", AssetKey.ICN_PROFILE_WINE)
                                        .build())
            .build();

    public AlcoholTypeViewModel(Translator profileDependency, EnvironmentConfig statisticsSource) {
        this.profileDependency = profileDependency;
        this.statisticsSource = statisticsSource;
        // Seeds the isSubCategory and isHidden defaults through the base edit().
        edit();
    }

    private String resolveImageName(ProductDetails details) {
        // A category without a preference id gets a null image name, which createImageItem then
        // receives.
        if (details.getProperty().getPreferenceId() == null) {
            return null;
        }
        // Otherwise the id is turned into an image URL by categoryImageUrl.
        return statisticsSource.categoryImageUrl(details.getProperty().getPreferenceId());
    }

    /**
     * Created anew on every bind and stored under the tap key.
     */
    private static class TapAction extends ValueUpdaterWithResult<AlcoholTypeViewModel, TapListener, Object> {

        public TapAction(AlcoholTypeViewModel viewModel) {
            super(viewModel);
        }

        /**
         * Forwards the bound record's property and the untyped tap payload to the listener
         * supplied by the updater.
         */
        @Override
        protected void onValueChanged(AlcoholTypeViewModel viewModel, Object type, TapListener listener) {
            // Dereferences profile, so bind must have run before any tap.
            listener.onTap(viewModel.profile.getProperty(), type);
        }
    }

    @Override
    public boolean isHidden2() {
        // Reads profile directly, so it is only valid after bind.
        return profile.isSpecialCategory();
    }

    @Override
    public void bind(ProductDetails profile) {
        // Stored before the chain so TapAction and isHidden2 can read it later.
        this.profile = profile;
        // Example: a blank average price gives both price texts a true flag, while a value such as
        // 12.50 gives false; the two sugar texts always get true.
        edit2().setPurchaseHistoryButton(ComponentFactory.textOf(profile.getProperty().getDescription()))
                .setCategories(ComponentFactory.createImageItem(resolveImageName(profile), true))
                .setProfileImage(ComponentFactory.textOf(QuantityFormatter.formatQuantity(profile.getProperty().value(), profileDependency)))
                .setAveragePriceLabel(ComponentFactory.createTextWithFlag(profile.getAveragePrice(), StringUtils.isBlank(profile.getAveragePrice())))
                .setProfileName(ComponentFactory.createTextWithFlag(profileDependency.translate(ResourceKey.AVERAGE_PRICE), StringUtils.isBlank(profile.getAveragePrice())))
                .setSugarLevelLabel(ComponentFactory.createTextWithFlag(profile.getSugarLabel(), true))
                .setProfilePercentage(ComponentFactory.createTextWithFlag(profileDependency.translate(ResourceKey.AVERAGE_SUGAR_LEVEL), true))
                .setTap(new TapAction(this)).apply();
    }
}
