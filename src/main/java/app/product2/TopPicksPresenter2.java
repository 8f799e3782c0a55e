package app.product2;

import app.di4.ResourceKey;
import app.model.ProductDetails2;
import app.store.ProductViewDataImpl;
import i18n.Translator;
import app.data.api.ProductRepository;
import wrapper.Wrapper;

public class TopPicksPresenter2 extends ProductSummaryModel {

    private final ProductRepository resolverFactory;
    private DirectExecutorHolder topPicksViewModel;
    private ProductDetails2 pageCallback;
    private final Translator stringProvider;

    public TopPicksPresenter2(ProductRepository resolverFactory, Translator stringProvider){
        this.resolverFactory = resolverFactory;
        this.stringProvider = stringProvider;
        // Opens and immediately releases an empty edit. initDefaults then sets isHidden to false
        // if it is unset.
        edit().commit();
        initDefaults();
    }

    private DirectExecutorHolder createTopPicks() {
        topPicksViewModel = resolverFactory.create(DirectExecutorHolder.class, new SortCriteria(pageCallback, ViewType.VIEW_ALL));
        // The cast relies on getTransitionHost() returning a TransitionHost.
        topPicksViewModel.setTransitionHost((TransitionHost) getTransitionHost());
        return topPicksViewModel;
    }

    @Override
    public void bind(ProductDetails2 pageCallback) {
        this.pageCallback = pageCallback;
        setTopPicks(createTopPicks());
        setProductSummary(new ProductViewDataImpl(pageCallback));
        // The subscription is tied to getRouter()'s disposables. Each new item count rewrites the
        // title.
        topPicksViewModel.itemCount().subscribe(getRouter(), this, (count, presenter) -> {
           setTitle(stringProvider.translate(ResourceKey.TOP_PICKS_VIEW_ALL_TITLE, count));
        });
    }

    @Override
    public void setTransitionHost(TransitionHost transitionHost) {
        // Before the first bind there is no top picks model, so only the wrapper is updated.
        if(topPicksViewModel != null){
            topPicksViewModel.setTransitionHost(transitionHost);
        }
        transitionHostWrapper = new Wrapper<>(transitionHost);
    }
}
