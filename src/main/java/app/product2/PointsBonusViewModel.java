/*
 * Fills the bubble-points offer from a ProductBundle's SearchFilter, using a Translator for fixed
 * labels and the accessibility subtitle. The constructor runs commit so isHidden has its default
 * before any bind. bind then rewrites the values in one edit that apply releases.
 */
package app.product2;

import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model4.OfferRange;
import app.model4.SearchFilter;
import app.util2.Joiner;
import i18n.Translator;

public class PointsBonusViewModel extends BaseOfferModel {
    private final Translator resources;

    public PointsBonusViewModel(Translator resources) {
        this.resources = resources;
        commit();
    }

    @Override
    public void bind(ProductBundle productBundle) {
        BaseOfferBuilder builder = edit();
        SearchFilter bonusFilter = productBundle.getViewData();
        // With no filter, setActive(true) writes isHidden true and no label is written.
        if (bonusFilter != null) {
            // The bonus, points and pts texts get the flag kind == MULTIPLIER and the multiplier
            // label gets the opposite, so exactly one of the two value() texts gets true; the
            // keyword text's flag is true when the keyword is null.
            builder.setSecondAction(ComponentFactory.createTextWithFlag(resources.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_BONUS), bonusFilter.getKind() == OfferRange.Kind.MULTIPLIER))
                    .setFirstAction(ComponentFactory.createTextWithFlag(bonusFilter.value(), bonusFilter.getKind() == OfferRange.Kind.MULTIPLIER))
                    .setSixthAction(ComponentFactory.createTextWithFlag(resources.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_PTS), bonusFilter.getKind() == OfferRange.Kind.MULTIPLIER))
                    .setFifthAction(ComponentFactory.createTextWithFlag(bonusFilter.value(), bonusFilter.getKind() != OfferRange.Kind.MULTIPLIER))
                    .setThirdAction(ComponentFactory.createTextWithFlag(bonusFilter.getKeyword(), bonusFilter.getKeyword() == null))
                    .setFourthAction(ComponentFactory.textOf(bonusFilter.getValue()))
                    .setBanner(ComponentFactory.createLoadingViewModel(false))
                    .setIcon(ComponentFactory.createLoadingViewModel(true))
                    .setLabel(
                            buildBonusSubtitle(bonusFilter)
                    )
                    .setActive(false)
                    .apply();
        } else {
            builder.setActive(true)
                    .apply();
        }
    }

    private String buildBonusSubtitle(SearchFilter bonusFilter) {
        // POINTS selects the ACCESSIBILITY_INSPIRE_POINTS_BONUS text and every other kind the
        // multiplier text, each with value() as its argument; the result is joined with the
        // keyword and getValue using " , ".
        boolean isMultiplier = bonusFilter.getKind() == OfferRange.Kind.POINTS;
        String msg = resources.translate(isMultiplier ? ResourceKey.ACCESSIBILITY_INSPIRE_POINTS_BONUS : ResourceKey.ACCESSIBILITY_INSPIRE_POINTS_MULTIPLIER, bonusFilter.value());

        return Joiner.on(" , ")
                .skipNulls2()
                .join(msg, bonusFilter.getKeyword(), bonusFilter.getValue());
    }
}
