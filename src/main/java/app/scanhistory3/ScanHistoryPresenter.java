/*
 * Drives the scan history screen as soon as it is constructed. The constructor seeds the view
 * state in one edit, reads the saved scans from key-value storage, sorts them newest first and
 * searches the repository with their product codes. Each scan is then matched to a returned
 * product whose getBrand() equals its SKU, and the scans are bucketed by calendar day into
 * DatedScanHistoryGroup cards plus one flat product list. Blank storage or an empty result shows
 * the empty view, while other failures show the error page. Card and product events go to the
 * ScanHistoryListener held as this view model's value.
 */
package app.scanhistory3;

import app.data.api.ProductRepository;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.di4.ResourceKey;
import app.json.Parser;
import app.magento.rest.ErrorMessageResolver;
import app.model.MagentoProductBase;
import app.model.ScanItemConverter;
import app.model.ScanSnapshot;
import app.model4.Item;
import app.model4.ProductPage;
import app.model4.ProductViewData;
import app.response.ResponseArray;
import app.task.Result;
import app.util2.CollectionUtils;
import app.util2.DateUtils;
import app.util2.StringUtils;
import i18n.Translator;
import item.LoadingViewModel;
import productdetail.PositionedProduct;
import productdetail.ProductBase;
import productdetail.ProductListener;
import storage.KeyValueStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Loads the saved scan history and groups the scanned products by day.
 * */
public class ScanHistoryPresenter extends ScanHistoryViewModel implements DatedScanHistoryGroupListener, ProductListener {
    /**
     * The ProductRepository runs the search, and the ViewModelComponentFactory creates view models.
     */
    private final Translator stringProvider;
    private final KeyValueStorage preferences;
    private final ProductRepository scanHistoryRepository;
    private final viewmodel.ViewModelComponentFactory viewModelFactory;
    private final ErrorMessageResolver productDetailsRepository;

    /**
     * These three objects are put into the view state once in the constructor and afterwards only
     * changed through setHidden, never replaced.
     */
    private final LoadingViewModel loadingVisible = ComponentFactory.createLoadingViewModel(false);
    private final LoadingViewModel fullPageLoadingVisible = ComponentFactory.createLoadingViewModel(false);
    private final LoadingViewModel emptyVisible = ComponentFactory.createLoadingViewModel(true);
    private DialogViewModel errorPage;
    /** Items matching the scanned products, passed on when onItemChanged() is invoked. */
    private List<Item> productDetails = new ArrayList<>();
    /**
     * Assigned in loadScanHistory before the search starts, and read again by groupScannedProducts
     * when the result arrives, so it must still hold the sorted scans then.
     */
    private List<ScanSnapshot> savedScans = new ArrayList<>();

    public ScanHistoryPresenter(
            Translator stringProvider,
            KeyValueStorage preferences,
            ProductRepository scanHistoryRepository,
            viewmodel.ViewModelComponentFactory viewModelFactory,
            ErrorMessageResolver productDetailsRepository) {
        this.stringProvider = stringProvider;
        this.preferences = preferences;
        this.scanHistoryRepository = scanHistoryRepository;
        this.viewModelFactory = viewModelFactory;
        this.productDetailsRepository = productDetailsRepository;

        // createErrorPage() runs inside this chain and assigns errorPage before loadScanHistory()
        // below, which may call showError().
        ScanHistoryViewModelBuilder initialize = edit()
                .setTitle(stringProvider.translate(ResourceKey.SCAN_HISTORY_TITLE))
                .setLoadingIndicator(loadingVisible)
                .setFullPageLoading(fullPageLoadingVisible)
                .setEmptyScanHistoryView(emptyVisible)
                .setErrorPage(createErrorPage())
                .setCanBeExpanded(false);
        // All values from both chains land in one edit scope and are released together by apply().
        initialize.setDatedScanHistoryViewModels((List<DatedScanHistoryGroup>) Collections.EMPTY_LIST)
        .setScannedProductList(Collections.<ProductBase>emptyList())
        .apply();
        // Loading starts here, so every constructed presenter reads storage and may start a search
        // at once.
        loadScanHistory();
    }

    /**
     * Hides both loading views and reveals the empty view, leaving the error page as it is.
     */
    private void showEmptyState() {
        loadingVisible.setHidden(true);
        fullPageLoadingVisible.setHidden(true);
        emptyVisible.setHidden(false);
    }

    private DialogModel createErrorPage() {
        errorPage = DialogViewModel.builder()
                .setHidden(true)
                .setTitle(stringProvider.translate(ResourceKey.ERROR_ALERT_TITLE))
                .build();
        return errorPage;
    }
    /**
     * Requests the details of at most the first 100 scanned product codes.
     * */
    private void requestProductDetails(List<String> skus) {
        // subList is a view of skus, not a copy. For example, 130 codes send codes 0 to 99, and
        // the other 30 are not requested.
        List<String> products = skus.size() > 100 ? skus.subList(0, 100) : skus;
        scanHistoryRepository.searchProducts(products, 24)
                .doOnNext(getStateFlow(), this, (result, self) -> {
                    self.onScanHistoryLoaded(result);
                });
    }

    /**
     * Keeps the first occurrence of each product by equals(), preserving order, so [a, b, a]
     * becomes [a, b]. contains() makes this quadratic in the group size.
     */
    private List<MagentoProductBase> removeDuplicates(List<MagentoProductBase> products) {
        List<MagentoProductBase> withoutDuplicates = new ArrayList<>();
        for (MagentoProductBase p : CollectionUtils.nullToEmptyIterableOfList(products)) {
            if (!withoutDuplicates.contains(p)) {
                withoutDuplicates.add(p);
            }
        }
        return withoutDuplicates;
    }

    /**
     * For one scan, adds at most one product: the first whose getBrand() equals the SKU. When one
     * is found, every item in initialProductList with that code is appended to productDetails, so
     * repeated scans of one SKU append its items again. With no match, the accumulator is returned
     * unchanged.
     */
    private List<MagentoProductBase> collectMatchingProducts(List<MagentoProductBase> products,
                                                    List<Item> initialProductList,
                                                    String sku,
                                                    List<MagentoProductBase> accumulator) {
        for (MagentoProductBase p : CollectionUtils.nullToEmptyIterableOfList(products)) {
            if (Objects.equals(sku, p.getBrand())) {
                accumulator.add(p);
                // collects all given items with this code, duplicates included.
                for (Item product : initialProductList) {
                    if (Objects.equals(sku, product.getCode())) {
                        productDetails.add(product);
                    }
                }
                break;
            }
        }
        return accumulator;
    }

    private void addProductViewModels(List<ProductBase> result, List<MagentoProductBase> entry, int nextIndex) {
        int nextSectionIndex = nextIndex;
        for (MagentoProductBase product : CollectionUtils.nullToEmptyIterableOfList(entry)) {
            PositionedProduct item = new PositionedProduct(product, nextSectionIndex);
            ProductBase productViewModel = viewModelFactory.create(
                    ProductBase.class, item
            );
            productViewModel.setValue(this);
            result.add(productViewModel);
            nextSectionIndex++;
        }
    }

    /**
     * savedScans is newest first, so dates collects days newest first. The HashMap alone keeps no
     * order, which is why dates is kept beside it.
     */
    private void groupScannedProducts(List<MagentoProductBase> products, List<Item> initialProductList) {
        // No saved scans at this point is shown as an error with the unknown-error text, not as
        // the empty view.
        if (CollectionUtils.isEmptyList(savedScans)) {
            showError(null);
            return;
        }
        Map<Date, List<MagentoProductBase>> groups = new HashMap<>();
        List<Date> dates = new ArrayList<>();
        for (ScanSnapshot s : CollectionUtils.nullToEmptyIterableOfList(savedScans)) {
            Date groupDate = startOfDay(s.getMomentOfScan());
            if (!groups.containsKey(groupDate)) {
                List<MagentoProductBase> entry = new ArrayList<>();
                groups.put(groupDate, entry);
                dates.add(groupDate);
            }
            List<MagentoProductBase> entry = groups.get(groupDate);
            if (entry == null) {
                showError(null);
                return;
            }
            // Each scan adds to its day's list, so two scans of one product on one day put it
            // there twice, and buildGroupViewModels removes the duplicate later.
            entry = collectMatchingProducts(products, initialProductList, s.getProductSku(), entry);
            groups.put(groupDate, entry);
        }
        buildGroupViewModels(groups, dates);
    }

    /**
     * Generate ViewModels of PositionedProduct and DatedScanHistory
     *
     * From HashMap to List of DatedScanHistory and List of PositionedProduct.
     * */
    private void buildGroupViewModels(Map<Date, List<MagentoProductBase>> groups, List<Date> dates) {
        List<DatedScanHistoryGroup> datedScanHistoryViewModels = new ArrayList<>();
        List<ProductBase> scannedProductList = new ArrayList<>();
        // index for 1D products list (including duplicates and all sections)
        int nextIndex = 0;
        for (Date date : dates) {
            final List<MagentoProductBase> entry = groups.get(date);
            // Days with no matched products get no card and do not advance the index.
            if (!CollectionUtils.isEmptyList(entry)) {
                List<MagentoProductBase> noDuplicates = removeDuplicates(entry);
                // Products are numbered from nextIndex in their deduplicated order, and the card
                // gets the same start index through DatedScanHistory.
                addProductViewModels(scannedProductList, noDuplicates, nextIndex);
                DatedScanHistory vmEntry = new DatedScanHistory(date, noDuplicates, nextIndex);
                DatedScanHistoryGroup card = viewModelFactory.create(DatedScanHistoryGroup.class, vmEntry);
                // The presenter becomes the card's value, the DatedScanHistoryGroupListener to
                // which the group forwards onCard and onItemChanged.
                card.setValue(this);
                datedScanHistoryViewModels.add(card);
                // Advances by the list size before deduplication. For example, a day with [a, a,
                // b] numbers a and b as 0 and 1, and the next day starts at 3.
                nextIndex += entry.size();
            }
        }
        // These values are written directly with setValue, outside an edit session. After that,
        // the loading views hide and canBeExpanded turns true.
        setDatedScanHistoryViewModels(datedScanHistoryViewModels);
        setScannedProductList(scannedProductList);
        loadingVisible.setHidden(true);
        fullPageLoadingVisible.setHidden(true);
        setCanBeExpanded(true);
    }

    private void onScanHistoryLoaded(Result<ProductPage> result) {
        // Only a terminal result is read for data. Any other result goes to showError with a
        // message resolved from its errors.
        if (result.isTerminal()) {
            ProductPage page = result.getValue();
            if (page == null) {
                showError(null);
                return;
            }
            List<MagentoProductBase> products = page.getProducts();
            // An empty product list or a zero total count shows the empty view instead of
            // grouping.
            if (CollectionUtils.isEmptyList(products) || page.getTotalCount() == 0) {
                showEmptyState();
                return;
            }
            groupScannedProducts(products, page.getProductItems());
        } else {
            showError(productDetailsRepository.resolveErrorCode(result.getErrors()));
        }
    }

    private Date startOfDay(Date date) {
        return DateUtils.truncateToDay(date);
    }

    /**
     * Sorts by moment of scan, newest first.
     * */
    private List<ScanSnapshot> sortByDateDescending(List<ScanSnapshot> original) {
        // Copies first so the converter's list is not reordered. The comparator compares o2 to o1
        // to get descending order, and compareTo would fail on a scan with a null moment.
        List<ScanSnapshot> result = new ArrayList<>(original);
        result.sort((o1, o2) -> o2.getMomentOfScan().compareTo(o1.getMomentOfScan()));
        return result;
    }

    private List<ScanSnapshot> loadSavedScanHistory() {
        String json = preferences.getString("scan_history", null);
        // A blank value shows the empty view and returns an empty list, which stops
        // loadScanHistory before any search.
        if (StringUtils.isBlank(json)) {
            showEmptyState();
            // Collections.EMPTY_LIST, here and at the end, is immutable, so callers must not add
            // to the returned list.
            return (List<ScanSnapshot>) Collections.EMPTY_LIST;
        }
        try {
            Parser parser = new Parser(json);
            ResponseArray parsedJson = parser.getArray();
            return new ArrayList<>(ScanItemConverter.fromPayload(parsedJson));
        } catch (Exception e) {
            // Removing the stored value keeps the next load from parsing the same unreadable data
            // again.
            preferences.remove("scan_history");
            showError(stringProvider.translate(ResourceKey.SCAN_HISTORY_ERROR_READING_SAVED_DATA));
        }
        return (List<ScanSnapshot>) Collections.EMPTY_LIST;
    }

    private List<String> extractProductCodes(List<ScanSnapshot> savedScans) {
        List<String> codes = new ArrayList<>();
        for(ScanSnapshot snapshot : CollectionUtils.nullToEmptyIterableOfList(savedScans)) {
            codes.add(snapshot.getProductSku());
        }
        return codes;
    }

    /**
     * Falls back to the translated unknown-error text whenever isNotBlank rejects the message. The
     * empty view is not hidden here.
     */
    private void showError(String errorMessage) {
        loadingVisible.setHidden(true);
        fullPageLoadingVisible.setHidden(true);
        errorPage.setHidden(false);
        errorPage.setMessage(StringUtils.isNotBlank(errorMessage) ? errorMessage : stringProvider.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
    }

    /**
     * savedScans is assigned before the empty check, so an empty load still replaces earlier
     * scans. The list is re-sorted before codes are extracted, so the 100-code cap in
     * requestProductDetails keeps the newest scans.
     */
    private void loadScanHistory() {
        List<ScanSnapshot> items = loadSavedScanHistory();
        this.savedScans = items;
        if (CollectionUtils.isEmptyList(items)) {
            return;
        }
        this.savedScans = sortByDateDescending(savedScans);
        requestProductDetails(extractProductCodes(savedScans));
    }

    @Override
    public void onCard(ProductViewData productViewData) {
        // Events are dropped while no ScanHistoryListener is set as this view model's value.
        ScanHistoryListener listener = getValue();
        if (listener != null) {
            listener.onCard(productViewData);
        }
    }

    @Override
    public void onItemChanged(int virtualIndex, Object state) {
        ScanHistoryListener listener = getValue();
        if (listener != null) {
            // Passes the whole productDetails list, accumulated across all matched scans, with the
            // index and state unchanged.
            listener.onItemsChanged(productDetails, virtualIndex, state);
        }
    }


}
