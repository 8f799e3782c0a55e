/*
 * Drives the store search screen. bind keeps the navigation request and builds the initial
 * components. A click on the search button runs runSearch, which geocodes the typed text, then
 * asks the cart gateway for stores at those coordinates, and finally shows up to ten of them as
 * address items or reveals the empty-result panel. Each asynchronous step registers on
 * getDispatcher and passes this view model to a static CallbackObserver. The fields
 * loadingIndicator, emptyResultViewModel, searchTextField and page are assigned during bind, so
 * bind must run before a search.
 */
package app.storesearch;

import app.account.CartGateway;
import app.account.GeocodingProvider;
import app.addressbook.AddressItemBase;
import app.addressbook.AddressSummary;
import app.address.ShippingAddress;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.model4.Coordinates;
import app.model4.StoreViewData;
import app.predicate.Predicates;
import app.ui.form.TextField2;
import app.ui.properties.ImageComponent;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import viewmodel.ViewModelComponentFactory;
import checkout.NavigationRequest;
import app.click.ClickHandler;
import i18n.Translator;
import item.ItemModel;
import item.LoadingViewModel;
import reactive3.CallbackObserver;
import reactive3.OperationState;
import app.row.RowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreSearchViewModel extends StoreSearchViewModelBase {
  private final Translator resources;
  private final GeocodingProvider storeSearchService;
  private final CartGateway storeRepository;
  private final ViewModelComponentFactory modelFactory;
  /**
   * Assigned by createLoadingIndicator during bind; it is null before then.
   */
  private LoadingViewModel loadingIndicator;
  private EmptyResultViewModelImpl emptyResultViewModel;
  private TextField2 searchTextField;
  /**
   * The request passed to bind, which is then reused to carry each store item's address summary.
   */
  private NavigationRequest page;

  public StoreSearchViewModel(Translator resources, GeocodingProvider storeSearchService,
                              CartGateway storeRepository, ViewModelComponentFactory modelFactory) {
    this.resources = resources;
    this.storeSearchService = storeSearchService;
    this.storeRepository = storeRepository;
    this.modelFactory = modelFactory;
    initDefaults();
  }

  private TextField2 createSearchTextField() {
    String text = resources.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SEARCH_HINT);
    searchTextField = ComponentFactory.createTextField(text, "");
    return searchTextField;
  }

  /**
   * Stops at 10 items: with 14 stores, the first 10 are mapped and the rest are dropped. A store's
   * favorite flag becomes the item's selected flag.
   */
  private List<AddressItemBase> mapToStoreItems(List<StoreViewData> stores) {
    List<AddressItemBase> list = new ArrayList<>();

    for (StoreViewData store : stores) {
      if (list.size() >= 10) {
        break;
      }

      boolean isDefault = store.isFavorite();
      list.add(toStoreItem(store, isDefault));
    }

    return list;
  }

  /**
   * The store id becomes the title. The flags in order are: disabled false, showPhone false,
   * showEmail true, showDistance false, showAddResidency true, followed by isDefault as the
   * selected flag.
   */
  private AddressItemBase toStoreItem(StoreViewData store, boolean isDefault) {
    NavigationRequest request = buildAddressSummary(store.toStoreModel(), store.getStoreId(),
        false, false, true, false, true, isDefault);
    return modelFactory.create(AddressItemBase.class, request);
  }

  /**
   * Writes the summary into the shared page under "address_summary" and returns that same object.
   * Every store item is therefore created from one page, whose summary the next call overwrites.
   */
  private NavigationRequest buildAddressSummary(ShippingAddress address, String title,
                                                boolean disabled, boolean showPhone, boolean showEmail,
                                                boolean showDistance, boolean showAddResidency, boolean isSelected) {
    AddressSummary summary = new AddressSummary(address, title, disabled, showPhone,
        showEmail, showDistance, showAddResidency, isSelected);
    page.putParameter("address_summary", summary);
    return page;
  }

  /**
   * Always hides the loader, titles the results with the current search text and replaces the
   * result list. A null or empty list also reveals the empty panel with its message title and a
   * blank subtitle.
   */
  private void showSearchResults(List<StoreViewData> stores) {
    loadingIndicator.setHidden(true);
    String title = resources.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SEARCH_RESULT_TITLE, searchTextField.getText());
    setSearchResultsTitle(ComponentFactory.textOf(title));

    if (CollectionUtils.isEmptyList(stores)) {
      emptyResultViewModel.setHidden(false);
      emptyResultViewModel.setTitleLabel(
          ComponentFactory.textOf(resources.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SEARCH_EMPTY_RESULT_MESSAGE)));
      emptyResultViewModel.setSubtitleLabel(ComponentFactory.textOf(""));
    }

    // Null becomes an empty list because mapToStoreItems iterates the list directly.
    setStoreResultList(mapToStoreItems(stores == null ? Collections.<StoreViewData>emptyList() : stores));
  }

  /**
   * Hides the empty panel first, so a panel left over from an earlier search does not stay visible
   * while a new one runs. Text that StringUtils.isEmpty2 treats as empty only marks the field as
   * having an error, and no request is sent.
   */
  private void runSearch() {
    emptyResultViewModel.setHidden(true);
    if (!StringUtils.isEmpty2(searchTextField.getText())) {
      loadingIndicator.setHidden(false);
      storeSearchService.geocode(searchTextField.getText())
          .filter(Predicates.notFinished())
          .serialize2()
          .doOnEachState(getDispatcher(), this, new StoreFetchCallback());
    } else {
      searchTextField.setHasError(true);
    }
  }

  /**
   * Only a successful state with non-null coordinates leads to the store lookup. Every other state
   * goes to the empty results view, so a geocoding failure is shown the same way as finding no
   * stores.
   */
  private void showStoreFetchResult(OperationState<Coordinates> result) {
    if (result.isSuccess() && result.getData() != null) {
      storeRepository.getShippingMethods(result.getData())
          .serialize2()
          .doOnEachState(getDispatcher(), this, new StoreListCallback());
    } else {
      showSearchResults(Collections.emptyList());
    }
  }

  /**
   * Built hidden, with the no-stores image and a subtitle translated with "0". showSearchResults
   * later replaces the subtitle with empty text when it reveals the panel.
   */
  private EmptyResultViewModel createEmptyResultViewModel() {
    emptyResultViewModel = EmptyResultViewModelImpl.builder()
        .setHidden(true)
        .setEmptySearchResultImage(ImageComponent.builder()
            .withImageResource(AssetKey.STORE_SELECTION_NO_STORES)
            .build())
        .setSubtitleLabel(ComponentFactory.textOf(
            resources.translate(ResourceKey.SEARCH_RESULT_FOUND_IN_OTHER_STORE_START, "0")))
        .build();
    return emptyResultViewModel;
  }

  private ItemModel createLoadingIndicator() {
    loadingIndicator = ComponentFactory.createLoadingViewModel(true);
    return loadingIndicator;
  }

  private RowModel createSearchButton() {
    String text = resources.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SEARCH_BUTTON_TITLE);
    return ComponentFactory.createActionRow(text, new SearchClickHandler(this));
  }

  /**
   * Assigns page first, then writes every component into one child property map that build
   * releases. Each create method also stores its component in a field, which later searches use.
   */
  @Override
  public void bind(NavigationRequest request) {
    page = request;
    builder()
        .setTitle(resources.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SEARCH_TITLE))
        .setSearchHeaderTitle(ComponentFactory.textOf(
            resources.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SEARCH_HEADER_TITLE)))
        .setSearchTextField(createSearchTextField())
        .setSearchButton(createSearchButton())
        .setSearchResultsTitle(ComponentFactory.createEmptyTitle())
        .setStoreResultList(Collections.emptyList())
        .setEmptyResultViewModel(createEmptyResultViewModel())
        .setLoadingIndicator(createLoadingIndicator())
        .build();
  }

  /**
   * Static, so it holds no reference to the view model; the view model arrives as the callback's
   * second argument.
   */
  private static class StoreListCallback extends CallbackObserver<List<StoreViewData>, StoreSearchViewModel> {
    @Override
    public void onValue(List<StoreViewData> value, StoreSearchViewModel args) {
      args.showSearchResults(value);
    }
  }

  private static class StoreFetchCallback extends CallbackObserver<OperationState<Coordinates>, StoreSearchViewModel> {
    @Override
    public void onValue(OperationState<Coordinates> value, StoreSearchViewModel args) {
      args.showStoreFetchResult(value);
    }
  }

  /**
   * Passes the view model to ClickHandler, which hands it back to onClick, where a click starts
   * runSearch.
   */
  private static class SearchClickHandler extends ClickHandler<StoreSearchViewModel> {
    public SearchClickHandler(StoreSearchViewModel controller) {
      super(controller);
    }

    @Override
    protected void onClick(StoreSearchViewModel controller) {
      controller.runSearch();
    }
  }
}
