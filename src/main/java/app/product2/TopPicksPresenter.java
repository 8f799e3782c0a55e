/*
 * Drives the top-picks section of a product page. bind stores the product and view type; if the
 * payment flag is on, it requests the first page of picks for the product's brand, and otherwise
 * it hides the section. On success, onPageLoaded appends the new HeaderViewModel items and
 * refreshes the count label, the view-all row and the count stream; on failure, onPageError clears
 * the list and hides the section or shows the error view. loadNextPage moves to the next page
 * while more pages exist and no request is running. A view-all tap stores the pick count for the
 * brand, then hands the product to the listener.
 */
package app.product2;

import app.account.DataGateway;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.model.MagentoProductBase;
import app.task.Dispatcher;
import app.session2.ScreenCallbacks;
import app.gardania.TopPickData;
import app.gardania.TopPicksPageData;
import app.ui.properties.ImageComponent;
import app.util.Pagination;
import app.row.Row;
import payment.PaymentSettings;
import i18n.Translator;
import item.LoadingViewModel;
import product.topPick.HeaderViewModel;
import product.topPick.GardaNiaContext;
import viewmodel.ViewModelComponentFactory;
import app.task.OperationError;
import reactive3.Observable;
import reactive3.ValueSubject;
import textview.TextViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.ValueUpdater;

public class TopPicksPresenter extends AbstractProductItemModel {

    private final Translator             resources;
    private final DataGateway            tracker;
    private final ViewModelComponentFactory repository;
    private final PaymentSettings         flags;
    private final ScreenCallbacks         cache;
    private final Dispatcher      sessionInfo;
    /**
     * The stream returned by getTopPicksCount; each loaded page emits its total here.
     */
    private final ValueSubject<Integer> pageState;

    private ProductWithExtras arguments;
    private MagentoProductBase        section;
    /**
     * Total number of picks from the last loaded page; it stays null until a page loads, which
     * keeps hasMorePages false.
     */
    private Integer               pickCount;
    /**
     * True when the view type is VIEW_ALL; in that case the view-all row stays hidden.
     */
    private Boolean                 viewAll;
    /**
     * Guards bind so that only the first non-null call takes effect; nothing in this class clears
     * it.
     */
    private boolean             initialized;
    /**
     * Null until the first request. loadNextPage unboxes it only after hasMorePages is true, which
     * needs a loaded page, and by then loadPage has already set it.
     */
    private Boolean                 loading;
    private Boolean                 hasNext;
    /**
     * One-based page number sent with the request; it starts at 1 and only loadNextPage raises it.
     */
    private int                        page;

    public TopPicksPresenter ( final Translator resources,
                                final DataGateway tracker,
                                final ViewModelComponentFactory repository,
                                final PaymentSettings flags,
                                final ScreenCallbacks cache,
                                final Dispatcher sessionInfo ) {
        this.resources     = resources;
        this.tracker    = tracker;
        this.repository = repository;
        this.pageState  = new ValueSubject<>( true );
        this.page       = 1;
        this.hasNext    = false;
        this.flags      = flags;
        this.cache      = cache;
        this.sessionInfo = sessionInfo;
        // Installs the starting children before bind: loading views, subtitle, logo, empty count
        // text, an empty list of picks, and a view-all row whose action holds section, which is
        // still null at this point.
        newBuilder()
                .setLoadingIndicator( createLoadingValue() )
                .setContentContainer( createContentValue() )
                .setSubtitle( createSubtitleValue() )
                .setLogo( createLogoValue() )
                .setCountLabel( createCountValue() )
                .setTopPicks( Collections.emptyList() )
                .setViewAllButton( createViewAllValue() )
                .setErrorView( createErrorValue() )
                .commit();
        applyDefaults();
        // bind checks this flag, so a presenter binds only once.
        initialized = false;
    }

    /**
     * Called by ViewAllClickAction; it only runs removeFromCache, which stores the pick count
     * under the brand.
     */
    static void reloadPage ( final TopPicksPresenter presenter ) {
        presenter.removeFromCache();
    }

    private LoadingViewModel createContentValue () {
        return ComponentFactory.createLoadingViewModel( true );
    }

    private TextViewModel createCountValue() {
        return ComponentFactory.createEmptyText();
    }

    private LoadingViewModel createErrorValue() {
        return ComponentFactory.createLoadingViewModel( true );
    }

    private LoadingViewModel createLoadingValue() {
        return ComponentFactory.createLoadingViewModel( false );
    }

    private ImageComponent createLogoValue() {
        return ComponentFactory.createImage( AssetKey.TOP_PICKS_LOGO );
    }

    private TextViewModel createSubtitleValue() {
        return ComponentFactory.textOfKey( resources, ResourceKey.TOP_PICKS_SUBTITLE );
    }

    private TextViewModel createTitleValue( final Boolean viewAll ) {
        return ComponentFactory.textOfKeyWithFlag( resources, ResourceKey.TOP_PICKS_TITLE, viewAll );
    }

    private Row createViewAllValue() {
        return ComponentFactory.createActionRow(
                resources.translate( ResourceKey.TOP_PICKS_VIEW_ALL, 0 ),
                new ViewAllClickAction( this, section ),
                true
        );
    }

    /**
     * Sets loading so loadNextPage cannot start a second request while this one runs. From page 2
     * on, the list stays visible and nothing is swapped out. With no section bound, no request is
     * sent and the section is hidden.
     */
    private void loadPage() {
        // The casts assume the children installed in the constructor are LoadingViewModels.
        final LoadingViewModel loadingIndicator = ( LoadingViewModel ) getLoadingIndicator();
        final LoadingViewModel contentContainer = ( LoadingViewModel ) getContentContainer();
        if ( section == null ) {
            setHidden( true );
            return;
        }
        this.loading = true;
        setHidden( false );
        if ( page == 1 ) {
            loadingIndicator.setHidden( false );
            contentContainer.setHidden( true );
        }
        if ( section != null ) {
            // Requests the current page of the brand's picks, using the view type's count as the
            // page size; results are delivered on the sessionInfo dispatcher.
            tracker.fetchDetails(
                    section.getBrand(),
                    page,
                    arguments.getExtras().getCount()
                ).observeOn( sessionInfo )
                .doOnSuccess( ( final TopPicksPageData pageData ) -> onPageLoaded( pageData ) )
                .doOnError( ( final OperationError error ) -> onPageError() )
                .doOnSettled( () -> {
                    loading = false;
                    loadingIndicator.setHidden( true );
                } );
        }
    }

    private void onPageError() {
        setTopPicks( Collections.EMPTY_LIST );
        // Product-view pages drop the whole section on error; other view types keep it and show
        // the error view in place of the content.
        if ( arguments.getExtras() == ViewType.PRODUCT ) {
            setHidden( true );
        }
        else {
            final LoadingViewModel contentContainer = ( LoadingViewModel ) getContentContainer();
            final LoadingViewModel errorView = ( LoadingViewModel ) getErrorView();
            errorView.setHidden( false );
            contentContainer.setHidden( true );
        }
    }

    private void onPageLoaded( final TopPicksPageData pageData ) {
        this.pickCount = pageData.getTotal();
        // Uses the page that was just loaded, so this tells whether another page is still
        // available after this one.
        this.hasNext   = hasMorePages();
        final LoadingViewModel contentContainer = ( LoadingViewModel ) getContentContainer();
        final TextViewModel countLabel = ( TextViewModel ) getCountLabel();
        final Row viewAllButton = ( Row ) getViewAllButton();
        ( ( LoadingViewModel ) getErrorView() ).setHidden( true );
        // New picks are appended to the ones already shown from earlier pages
        final List<HeaderViewModel> items = new ArrayList<>( getTopPicks() );
        for ( final TopPickData item : pageData.getTopPicks() ) {
            // Registers this presenter as the listener of each new item.
            final HeaderViewModel componentBinder = repository.create( HeaderViewModel.class, item );
            componentBinder.addListener( this );
            items.add( componentBinder );
        }
        // The section is hidden only when the combined list from all loaded pages is empty.
        newBuilder()
                .setTopPicks( items )
                .setHidden( items.isEmpty() )
                .commit();
        contentContainer.setHidden( items.isEmpty() );
        countLabel.setText( resources.translate( ResourceKey.TOP_PICKS_COUNT, pageData.getTotal() ) );
        // Pushes the total to subscribers of getTopPicksCount.
        pageState.emitValue( pageData.getTotal() );
        // Rebuilds the view-all row with the total in its title and a tap action that now holds
        // the bound section. The row stays hidden when the list is empty or this is already the
        // view-all page.
        viewAllButton.edit()
                .setTitle( resources.translate( ResourceKey.TOP_PICKS_VIEW_ALL, pageData.getTotal() ) )
                .setTap( new ViewAllClickAction( this, section ) )
                .setHidden( items.isEmpty() || viewAll )
                .apply();
    }

    private void removeFromCache() {
        // Does nothing before bind, while section is still null.
        if ( section != null ) {
            cache.setCounter( section.getBrand(), pickCount );
        }
    }

    /**
     * Returns false until bind and a first loaded page have set arguments and pickCount. After
     * that, it compares page with Pagination.pageCount of the total and the page size. For
     * example, if that count is 3, pages 1 and 2 give true and page 3 gives false.
     */
    public boolean hasMorePages() {
        if ( arguments == null || pickCount == null ) {
            return false;
        }
        else {
            int count = Pagination.pageCount( pickCount, arguments.getExtras().getCount() );
            return page < count;
        }
    }

    @Override
    public void bind( ProductWithExtras arguments ) {
        // Ignores null and repeated calls; the first valid call fixes the product for this
        // presenter.
        if ( initialized || arguments == null ) return;
        this.arguments = arguments;
        this.section   = arguments.getProduct();
        this.viewAll   = arguments.getExtras() == ViewType.VIEW_ALL;
        // With the flag off, no request is sent and the title label is never set.
        if ( flags.isEnabled() ) {
            loadPage();
            setTitleLabel( createTitleValue( viewAll ) );
        }
        else {
            setHidden( true );
        }
        initialized = true;
    }

    @Override
    public void loadNextPage() {
        // hasMorePages is checked first, so the Boolean loading is unboxed only after a page has
        // loaded, and by then it is set.
        if ( hasMorePages() && !loading ) {
            page++;
            loadPage();
        }
    }

    @Override
    public Observable<Integer> getTopPicksCount() {
        return pageState;
    }

    @Override
    public void onChanged(GardaNiaContext t) {
        // With no listener held, the context change is dropped.
        final ProductViewListener listener = getValue();
        if ( listener == null ) {
            return;
        }
        listener.onContextChanged( t );
    }

    /**
     * Captures section when it is built, which is why onPageLoaded replaces the constructor's
     * action, made while section was null.
     */
    private static class ViewAllClickAction extends ValueUpdater<TopPicksPresenter, ProductViewListener> {

        private final MagentoProductBase section;

        public ViewAllClickAction( final TopPicksPresenter presenter, final MagentoProductBase section ) {
            super( presenter );
            this.section = section;
        }

        @Override
        protected void onValueChanged( final TopPicksPresenter presenter, final ProductViewListener listener ) {
            // Stores the pick count before handing the product to the listener.
            reloadPage( presenter );
            listener.onProductSelected( section );
        }
    }
}
