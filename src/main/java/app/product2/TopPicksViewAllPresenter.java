/*
 * Presents the view-all list of top picks for one product. bind creates a top-picks bubble model
 * through the view-model factory and stores it, together with a product view wrapper, in the
 * summary scope. It then retitles the summary each time the bubble's count emits. The product view
 * listener is forwarded to the current bubble if one exists and is also kept in value, so the next
 * bubble that createTopPicks builds receives it as well.
 */
package app.product2;

import app.di4.ResourceKey;
import app.model.MagentoProductBase;
import app.store.ProductViewDataImpl;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import wrapper.Wrapper;

public class TopPicksViewAllPresenter extends ProductSummaryModel {

    private final ViewModelComponentFactory resolverFactory;
    private AbstractPointsBubbleModel topPicksViewModel;
    private MagentoProductBase pageCallback;
    private final Translator stringProvider;

    public TopPicksViewAllPresenter(ViewModelComponentFactory resolverFactory, Translator stringProvider){
        this.resolverFactory = resolverFactory;
        this.stringProvider = stringProvider;
        // Commits an empty edit first, then initDefaults sets hidden to false because nothing has
        // set it yet.
        edit().commit();
        initDefaults();
    }

    private AbstractPointsBubbleModel createTopPicks() {
        // Replaces the previous bubble model on each call; the new one is built for the current
        // product with ViewType.VIEW_ALL.
        topPicksViewModel = resolverFactory.create(AbstractPointsBubbleModel.class, new ProductWithExtras(pageCallback, ViewType.VIEW_ALL));
        // The top picks model gets the listener this summary holds.
        topPicksViewModel.setValue(getValue());
        return topPicksViewModel;
    }

    @Override
    public void bind(MagentoProductBase pageCallback) {
        this.pageCallback = pageCallback;
        setTopPicks(createTopPicks());
        setProductSummary(new ProductViewDataImpl(pageCallback));
        // The subscription is registered on getRouter's cancellable set, and each emitted count is
        // passed into the translated title, so the title follows the count.
        topPicksViewModel.getTopPicksCount().doOnNext(getRouter(), this, (count, presenter) -> {
           setTitle(stringProvider.translate(ResourceKey.TOP_PICKS_VIEW_ALL_TITLE, count));
        });
    }

    @Override
    public void setValue(ProductViewListener transitionHost) {
        // The bubble is null until the first bind, but the listener is still stored below so that
        // createTopPicks can hand it on later.
        if(topPicksViewModel != null){
            topPicksViewModel.setValue(transitionHost);
        }
        value = new Wrapper<>(transitionHost);
    }
}
