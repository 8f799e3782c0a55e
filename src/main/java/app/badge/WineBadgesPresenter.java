/*
 * Badge list presenter that turns a profile's badge codes into BadgeItems with images and loading
 * indicators. For each code it builds an image URL from the config and locale; when the code maps
 * to an environment count, it looks up a category suggestion for that count and attaches a tap
 * action that shows the badge on the BadgeListView. bindBadges combines one stream per code, keeps
 * the result in profile order and stores it, hiding the list when it is empty. The constructor
 * applies defaults, sets the translated title and starts hidden.
 */
package app.badge;

import app.bridges.EnvironmentConfig;
import app.data.api.ProductSuggestionSource;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdaterWithResult;
import app.product2.Activatable;
import app.search.category.CategoryNode;
import app.statistics.IxneLix;
import app.ui.form.ImageItem;
import com.annimon.stream.Stream;
import i18n.Translator;
import item.LoadingViewModel;
import reactive3.CombinedResults;
import reactive3.Observable;
import reactive3.ValueSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WineBadgesPresenter extends BadgeListModel {

    private final EnvironmentConfig config;
    private final Translator translator;
    private final ProductSuggestionSource suggestionSource;

    WineBadgesPresenter(EnvironmentConfig config, Translator translator, ProductSuggestionSource suggestionSource) {
        super();
        this.config = config;
        this.translator = translator;
        this.suggestionSource = suggestionSource;
        // build runs first so the defaults exist before edit overrides isHidden with true and sets
        // the label.
        this.build();
        edit()
                .setBadgesLabel(ComponentFactory.textOf(translator.translate(ResourceKey.PURCHASE_PROFILE_BADGES_TITLE)))
                .setHidden(true)
                .release();
    }

    private String getBadgeSource(String badgeId) {
        return config.badgeImageUrl(badgeId, translator.getLocale());
    }

    /**
     * The loading indicator and image are created once per code and shared by every badge the
     * returned stream emits. activate hides only the indicator; deactivate hides both indicator
     * and image.
     */
    private Observable<Badge> loadBadge(String code) {
        LoadingViewModel loadingIndicator = LoadingViewModel.builder().build();
        // The cast assumes createImageItem returns an ImageItem; anything else throws
        // ClassCastException.
        ImageItem image = (ImageItem) ComponentFactory.createImageItem(getBadgeSource(code), true);
        image.setImageLoaderListener(new Activatable() {
            @Override
            public void activate() {
                loadingIndicator.setHidden(true);
            }

            @Override
            public void deactivate() {
                loadingIndicator.setHidden(true);
                image.setHidden(true);
            }
        });
        final Integer count = getBadgeCount(code);
        // Codes with a count query the suggestion source with the count as a string; setTap is
        // called only when the suggestion has a value.
        if (count != null) {
            return suggestionSource.fetchSuggestions(String.valueOf(count))
                    .map(suggestion -> {
                                if (suggestion.hasValue()) {
                                    CategoryNode category = suggestion.getValue();
                                    image.setTap(new BadgeTapAction(WineBadgesPresenter.this, count, category.name()));
                                }
                                return (Badge) BadgeItem.builder()
                                        .image(image)
                                        .loadingIndicator(loadingIndicator)
                                        .build();
                            }
                    );
        }
        // Codes without a count get a subject that already carries one badge, with no setTap call
        // on its image.
        ValueSubject<Badge> stream = new ValueSubject<Badge>(true);
        stream.emitValue(BadgeItem.builder()
                .image(image)
                .loadingIndicator(loadingIndicator)
                .build());
        return stream;
    }

    /**
     * Maps each of seven known codes to a value read from the environment; any other code gives
     * null, which makes loadBadge skip the suggestion lookup. Matching is case-sensitive, and a
     * null code throws NullPointerException in the switch.
     */
    private Integer getBadgeCount(String code) {
        {
            switch (code) {
                case "OQ":
                    return config.getEnvironment().getVersionCode();
                case "BIO":
                    return config.getEnvironment().getConditionsInspireCode();
                case "SS_AL":
                    return config.getEnvironment().getMaxWishlistSize();
                case "CASHER":
                    return config.getEnvironment().getCatalogPageSize();
                case "BIB":
                    return config.getEnvironment().getSessionTimeoutMinutes();
                case "ORANGE":
                    return config.getEnvironment().getCacheSize();
                case "NATURE":
                    return config.getEnvironment().getPageCount();
                default:
                    return null;
            }
        }
    }

    @Override
    public void bindBadges(IxneLix profile) {
        // profile.getBadges() must not be null; a null profile or an empty code list clears the
        // badges and hides the list without subscribing.
        if (profile == null || profile.getBadges().isEmpty()) {
            setBadges(Collections.EMPTY_LIST);
            setHidden(true);
            return;
        }
        List<Observable<Badge>> badgeStreams = Stream.of(profile.getBadges())
                .map(this::loadBadge)
                .toList();
        // Keys are kept in source order so the combined result is read back in the same order as
        // the profile's codes.
        CombinedResults.Builder builder = new CombinedResults.Builder();
        List<CombinedResults.ResultKey> keys = new ArrayList<>();
        for (Observable stream : badgeStreams) {
            keys.add(builder.addSource(stream));
        }
        builder.buildObservable()
                .subscribeNext(getLiveData(), results -> {
                    List<Badge> badges = new ArrayList<>();
                    for (CombinedResults.ResultKey key : keys) {
                        badges.add((Badge) results.getByKey(key));
                    }
                    setBadges(badges);
                    setHidden(badges.isEmpty());
                });
    }

    /**
     * Carries the count and category name for one badge; when triggered with the presenter's
     * BadgeListView it calls showBadge with them.
     */
    private static class BadgeTapAction extends ValueUpdaterWithResult<WineBadgesPresenter, BadgeListView, Object> {
        private final Integer count;
        private final String categoryName;

        public BadgeTapAction(WineBadgesPresenter owner, Integer count, String categoryName) {
            super(owner);
            this.count = count;
            this.categoryName = categoryName;
        }

        @Override
        protected void onValueChanged(WineBadgesPresenter owner, Object action, BadgeListView badgeListView) {
            badgeListView.showBadge(count, categoryName);
        }
    }
}
