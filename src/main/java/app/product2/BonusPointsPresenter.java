/*
 * Turns a ProductBundle's bonus balance into availability labels: a bonus caption, the formatted
 * points, a points caption and an "NX" multiplier text, each flagged by bonus type. It also sets
 * two loading models, chosen by whether the type is multiple-bonus. bind writes everything in one
 * editor chain and commits. If the bundle or its bonus is null, it instead commits only hidden set
 * to true. Numbers use a decimal formatter built lazily for the translator's locale.
 */
package app.product2;

import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.model.BonusBalance;
import numberformat.NumberFormatter;
import numberformat.NumberFormatterFactory;
import numberformat.NumberStyle;
import i18n.Translator;

import java.util.Locale;

public class BonusPointsPresenter extends AvailabilityModelBase {

    /**
     * Built on first use by getNumberFormatter and then reused; because it is transient and
     * null-checked, it is rebuilt on demand after deserialization.
     */
    private transient NumberFormatter numberFormatter;
    NumberFormatterFactory numberFormatterFactory;
    Translator settings;

    public BonusPointsPresenter(Translator settings, NumberFormatterFactory numberFormatterFactory) {
        this.settings = settings;
        this.numberFormatterFactory = numberFormatterFactory;
    }

    private NumberFormatter getNumberFormatter() {
        if (numberFormatter == null) {
            numberFormatter = numberFormatterFactory.create(NumberStyle.DECIMAL, new Locale(settings.getLocale()));
            // No digits after the decimal point and at least one integer digit, so zero points
            // still print as "0".
            numberFormatter.setMaximumFractionDigits(0);
            numberFormatter.setMinimumIntegerDigits(1);
        }
        return numberFormatter;
    }

    @Override
    public void bind(ProductBundle pageCallback) {
        // The editor is opened before the null checks so that both the filled branch and the
        // hidden branch commit through a scope.
        AvailabilityEditor editor = edit();
        if (pageCallback != null) {
            BonusBalance bonus = pageCallback.getProduct();
            if (bonus != null) {
                // The first three labels get true as their flag when the type equals MULTIPLIER's
                // value, and the current label gets the opposite. For a multiplier bonus with
                // multiplier 3, the caption, points and "pts" labels get true and "3X" gets false.
                // The two loading models are likewise complementary around MULTIPLE_BONUS.
                editor.withInventoryLabel(ComponentFactory.createTextWithFlag(settings.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_BONUS)
                        , bonus.type() == BonusBalance.BonusKind.MULTIPLIER.value))
                        .withSeeInOtherStoresLabel(ComponentFactory.createTextWithFlag(getNumberFormatter().format(bonus.points())
                                , bonus.type() == BonusBalance.BonusKind.MULTIPLIER.value))
                        .withOnlineLabel(ComponentFactory.createTextWithFlag(settings.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_PTS)
                                , bonus.type() == BonusBalance.BonusKind.MULTIPLIER.value))
                        .withCurrentLabel(ComponentFactory.createTextWithFlag(getNumberFormatter().format(bonus.multiplier()) + "X"
                                , bonus.type() != BonusBalance.BonusKind.MULTIPLIER.value))
                        .withLoadingComponent(ComponentFactory.createLoadingViewModel(bonus.type() == BonusBalance.BonusKind.MULTIPLE_BONUS.value))
                        .withLoading(ComponentFactory.createLoadingViewModel(bonus.type() != BonusBalance.BonusKind.MULTIPLE_BONUS.value))
                        .withHidden(Boolean.FALSE)
                        .commit();
                // Returning here skips the hidden-true commit below, because the chain above has
                // already committed with hidden false.
                return;
            }
        }
        // Reached when either the bundle or its bonus is null; this commit writes only the hidden
        // flag.
        editor.withHidden(Boolean.TRUE).commit();
    }
}
