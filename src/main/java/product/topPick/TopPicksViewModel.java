/*
 * Runs the paged top-picks list. bind records the store context and any preselected employee,
 * binds the header and loads page 1. Each response either appends TopPickProduct entries and
 * recomputes the page count, or switches the shared error card to an empty or error state. The
 * header's dropdown triggers refreshView, which resets to page 1 with the employee chosen there,
 * and loadNextPage moves forward one page.
 */
package product.topPick;

import app.account.CartGateway;
import app.account.DataGateway;
import app.account.OfferService;
import app.attribute.Employee;
import app.attribute.EmployeeImpl;
import app.dialog.CardModel;
import app.dialog.CardViewModel;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.session2.ScreenCallbacks;
import app.gardania.GardaNiaResponseData;
import app.task.Dispatcher;
import app.task.OperationError;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;
import item.LoadingViewModel;
import stream.ObjectStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopPicksViewModel extends AbstractTopPicksViewModel
        implements TopPickViewCallback {

    private final DataGateway employeeService;
    private final CartGateway storeService;
    private final Translator stringProvider;
    private final OfferService offerService;
    private final ScreenCallbacks screenCallbacks;
    private final Dispatcher dispatcher;
    private final StoreDeliveryOptionBase header;

    private int page = 1;
    /**
     * Stays -1 until the first response, so hasNextPage is false before any page arrives.
     */
    private int pageCount = -1;
    private int pageSize = 10;

    private GardaNiaContext selectedFilter;
    private Employee selectedEmployeeFilter;
    private String storeId;

    TopPicksViewModel(DataGateway employeeService,
                      CartGateway storeService,
                      Translator stringProvider,
                      OfferService offerService,
                      ScreenCallbacks screenCallbacks,
                      Dispatcher dispatcher) {
        this.employeeService = employeeService;
        this.storeService = storeService;
        this.stringProvider = stringProvider;
        this.offerService = offerService;
        this.screenCallbacks = screenCallbacks;
        this.dispatcher = dispatcher;
        // The header is built here from the same services and told to call back into this model
        // when its dropdown is used.
        this.header = new HeaderPresenter(this.storeService, this.employeeService, this.stringProvider);
        this.header.setRefreshListener(this);
        // Seeds every value that the later getters and casts read: an empty list, both loading
        // indicators and a hidden error card.
        edit().setHeader(this.header)
                .setTopPicks(Collections.emptyList())
                .setLoadingIndicator(ComponentFactory.createLoadingViewModel(true))
                .setInitialLoadingIndicator(ComponentFactory.createLoadingViewModel(false))
                .setErrorView(createSearchView())
                .apply();
    }

    private void applyPage(GardaNiaResponseData retailTopPicksResponseData) {
        CardViewModel cardViewModel = (CardViewModel) getErrorView();
        // number of pages, rounded up
        pageCount = (int) Math.ceil((double) retailTopPicksResponseData.getTotal() / pageSize);
        if (retailTopPicksResponseData.getTopPicks().isEmpty()) {
            // An empty page clears the whole list, including items from earlier pages, and shows
            // the empty card.
            showEmptyState();
        } else {
            // Copies the current list before appending, so the new list replaces the old one
            // through setTopPicks.
            List<TopPickProductView> pagedList = new ArrayList<>(getTopPicks());
            pagedList.addAll(ObjectStream.of(CollectionUtils.nullToEmptyIterableOfList(retailTopPicksResponseData.getTopPicks()))
                    .map(selectedTopPick -> new TopPickProduct(stringProvider, storeService, offerService, screenCallbacks, selectedTopPick))
                    .toList());
            setTopPicks(pagedList);
            cardViewModel.setHidden(true);
        }

    }

    private CardModel createSearchView() {
        return CardViewModel.builder()
                .setImage(ComponentFactory.createImage(AssetKey.ICN_SEARCH))
                .setTitle(ComponentFactory.createEmptyText())
                .setHidden(Boolean.TRUE)
                .build();
    }

    private void loadTopPicks() {
        LoadingViewModel initialIndicator = (LoadingViewModel) getInitialLoadingIndicator();
        initialIndicator.setHidden(false);
        // A preset employee from bind or refresh takes priority; otherwise the header's selection
        // is used, which is null for all employees.
        Employee employee = selectedEmployeeFilter != null ?
                selectedEmployeeFilter : header.getStoreDetails();
        // Needs bind first, since selectedFilter supplies the store id; page and pageSize select
        // the slice to fetch.
        employeeService.fetchItems(selectedFilter.getStoreId(), employee, page, pageSize)
                .observeOn(dispatcher)
                .doOnSuccess(this::applyPage)
                .doOnError(this::showErrorState)
                .doOnSettled(() -> {
                    Boolean destination = true;
                    initialIndicator.setHidden(destination);
                    ((LoadingViewModel) getLoadingIndicator()).setHidden(destination);
                });
    }

    private void showEmptyState() {
        // Reuses the single error card, swapping its image and title and unhiding it.
        setTopPicks(Collections.emptyList());
        ((CardViewModel) getErrorView()).toActions()
                .setImage(ComponentFactory.createImage(AssetKey.STORE_TOP_PICKS_EMPTY))
                .setTitle(ComponentFactory.textOf(stringProvider.translate(ResourceKey.TOP_PICKS_STORE_EMPTY_TITLE)))
                .setHidden(false)
                .apply();
    }

    private void showErrorState(OperationError error) {
        setTopPicks(Collections.emptyList());
        ((CardViewModel) getErrorView()).toActions()
                .setImage(ComponentFactory.createImage(AssetKey.ICN_ERROR))
                .setTitle(ComponentFactory.textOf(stringProvider.translate(ResourceKey.TOP_PICKS_STORE_ERROR_TITLE)))
                .setHidden(false)
                .apply();
    }

    @Override
    public void bind(GardaNiaContext component) {
        this.selectedFilter = component;
        this.storeId = component.getStoreId();
        // An employee is preset only when both id and name are non-blank; otherwise the header's
        // dropdown decides.
        this.selectedEmployeeFilter = (StringUtils.isNotBlank(component.getSelectedEmployeeId()) &&
                StringUtils.isNotBlank(component.getSelectedEmployeeName())) ?
                EmployeeImpl.builder().setId(component.getSelectedEmployeeId())
                        .setName(component.getSelectedEmployeeName())
                        .build() : null;
        // The header starts its own fetches for the same context before the first page is
        // requested.
        header.bind(component);
        setTitle(stringProvider.translate(ResourceKey.STORE_TOP_PICKS_VIEW_ALL_TITLE));
        loadTopPicks();
    }

    public void refresh() {
        page = 1;
        // Takes the dropdown choice, so a preset from bind no longer applies; null means all
        // employees.
        selectedEmployeeFilter = header.getStoreDetails();
        // Clears the list first so that applyPage appends page 1 to an empty list.
        setTopPicks(Collections.emptyList());
        loadTopPicks();
    }

    @Override
    public void loadNextPage() {
        page++;
        loadTopPicks();
    }

    @Override
    public boolean hasNextPage() {
        // For example, with 3 pages this is true on pages 1 and 2 and false once loadNextPage
        // reaches page 3.
        return page < pageCount;
    }

    @Override
    public void refreshView() {
        refresh();
    }

}
