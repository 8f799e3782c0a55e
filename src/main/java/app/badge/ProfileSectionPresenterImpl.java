/*
 * Turns a StatistiqueSummary into the profile section's stored values. bind opens one edit, sets
 * the name, image URL, formatted purchase count, average price and sugar texts with their labels,
 * up to two filtered content lists and an action row, then releases it. Texts are translated
 * through Translator, content models come from the ViewModelComponentFactory, and image URLs from
 * EnvironmentConfig. The action row's click forwards to the ActionListener this presenter holds,
 * if one is set.
 */
package app.badge;

import app.click.ClickAction;
import app.click.ClickHandler;
import app.bridges.EnvironmentConfig;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.statistics.IxneLix;
import app.statistics.StatistiqueSummary;
import app.store.CountryNameProvider;
import app.store.ImageResolver;
import app.store.TasteResolverImpl;
import app.util.QuantityFormatter;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import viewmodel.ViewModelComponentFactory;
import content.ContentViewModel;
import content.ContentViewModelParams;
import i18n.Translator;

import java.util.ArrayList;
import java.util.List;

public class ProfileSectionPresenterImpl extends ProfileSection {

    private final Translator translator;
    private final ViewModelComponentFactory productRepository;
    private final EnvironmentConfig config;

    public ProfileSectionPresenterImpl(Translator translator,
                                       ViewModelComponentFactory productRepository,
                                       EnvironmentConfig config) {
        super();
        this.translator = translator;
        this.productRepository = productRepository;
        this.config = config;
        // Applies defaults before bind() can edit, so isHidden2() and getPrisaRio() are non-null
        // right after construction.
        build();
    }

    /**
     * Adds the taste list first and the country list second, each only when its source list is
     * non-empty, so the result holds zero, one or two models in that order.
     */
    private List<ContentViewModel> buildPrisaRio(StatistiqueSummary summary) {
        List<ContentViewModel> viewModels = new ArrayList<>();
        if (CollectionUtils.isNotEmptyList(summary.getPassStatistiques())) {
            List<IxneLix.Property2> items = filterTags(summary.getPassStatistiques());
            ContentViewModelParams params = new ContentViewModelParams(items,
                    translator.translate(ResourceKey.WINE_PROFILE_TASTE_TAGS),
                    new TasteResolverImpl(),
                    new ImageResolver());
            ContentViewModel contentViewModel = productRepository.create(ContentViewModel.class, params);
            viewModels.add(contentViewModel);
        }
        if (CollectionUtils.isNotEmptyList(summary.getPaysStatistiques())) {
            List<IxneLix.Property2> items = filterTags(summary.getPaysStatistiques());
            ContentViewModelParams params = new ContentViewModelParams(items,
                    translator.translate(ResourceKey.WINE_PROFILE_COUNTRIES),
                    null,
                    new CountryNameProvider());
            ContentViewModel contentViewModel = productRepository.create(ContentViewModel.class, params);
            viewModels.add(contentViewModel);
        }
        return viewModels;
    }

    /**
     * The click handler receives this presenter as owner and calls onAction on its current
     * ActionListener, doing nothing when none is set.
     */
    private ClickAction buildTapAction(final StatistiqueSummary summary) {
        return new ClickHandler<ProfileSectionPresenterImpl>(this) {
            @Override
            protected void onClick(ProfileSectionPresenterImpl owner) {
                ActionListener value = owner.getValue();
                if (value == null) return;
                value.onAction();
            }
        };
    }

    // top four entries by value, then only those without a secondary preference
    private List<IxneLix.Property2> filterTags(List<IxneLix.Property2> items) {
        // Sorts by value parsed as a double, highest first, so a non-numeric value throws
        // NumberFormatException. The cut to four happens before the secondary-preference filter,
        // so dropped tags are not replaced: values 9, 7, 5, 3, 1 keep 9, 7, 5, 3, and if 7 has a
        // secondary id the result is 9, 5, 3.
        return Stream.of(items)
                .sorted(ComparatorCompat.comparing((IxneLix.Property2 p) -> Double.parseDouble(p.value())).reversed())
                .filterIndexed((index, t) -> index < 4)
                .filter((t) -> {
                    return StringUtils.isBlank(t.getSecondaryPreferenceId());
                })
                .toList();
    }

    private String getSubtitle(StatistiqueSummary summary) {
        // Without a purchase code no URL is built, and null is passed on as the profile image
        // source.
        if (summary.getAchatCode() == null) {
            return null;
        }
        return config.categoryImageUrl(summary.getAchatCode());
    }

    @Override
    public void bind(StatistiqueSummary summary) {
        // All values go into one edit, released at the end. averagePrice and its label pass true
        // as the second createTextWithFlag argument exactly when the price is blank; both sugar
        // texts always pass true.
        edit()
                .profileName(ComponentFactory.textOf(summary.getLabel()))
                .profileImage(ComponentFactory.createImageItem(getSubtitle(summary), true))
                .profilePercentage(ComponentFactory.textOf(QuantityFormatter.formatQuantity(summary.getAchats(), translator)))
                .averagePrice(ComponentFactory.createTextWithFlag(summary.getPrixMoyen(), StringUtils.isBlank(summary.getPrixMoyen())))
                .averagePriceLabel(ComponentFactory.createTextWithFlag(translator.translate(ResourceKey.AVERAGE_PRICE), StringUtils.isBlank(summary.getPrixMoyen())))
                .sugarLevel(ComponentFactory.createTextWithFlag(summary.getSucre(), true))
                .sugarLevelLabel(ComponentFactory.createTextWithFlag(translator.translate(ResourceKey.AVERAGE_SUGAR_LEVEL), true))
                .categories(buildPrisaRio(summary))
                .purchaseHistoryButton(ComponentFactory.createActionRow(translator.translate(ResourceKey.PURCHASE_PROFILE_SUB_CATEGORY_HISTORY_BUTTON), buildTapAction(summary)))
                .release();
    }

}
