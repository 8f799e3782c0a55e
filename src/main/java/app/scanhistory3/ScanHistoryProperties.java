/*
 * Declares the nine keys the scan history view model stores and passes them to BaseItem with a
 * ScanHistoryViewModel owner. The keys cover the day cards, the flat product list, the expansion
 * flag, the empty, error and loading views, the title and message data.
 */
package app.scanhistory3;

import app.binding.BaseItem;
import app.dialog.DialogModel;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import item.ItemModel;
import productdetail.ProductBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScanHistoryProperties extends BaseItem<ScanHistoryViewModel> {
    /**
     * List.class carries no element type, so DatedScanHistoryGroup and ProductBase elements are
     * checked only by the setters' generic signatures, not at runtime by the token.
     */
    public static final ParameterizedKey<List<DatedScanHistoryGroup>> datedScanHistoryViewModels = new ParameterizedKey<>("datedScanHistoryViewModels", "getDatedScanHistoryViewModels", "setDatedScanHistoryViewModels", List.class);
    public static final ParameterizedKey<List<ProductBase>> scannedProductList = new ParameterizedKey<>("scannedProductList", "getScannedProductList", "setScannedProductList", List.class);
    public static final ParameterizedKey<Boolean> canBeExpanded = new ParameterizedKey<>("canBeExpanded", "getCanBeExpanded", "setCanBeExpanded", Boolean.class);
    /**
     * The empty, loading and full-page-loading keys take ItemModel, which is what lets the
     * presenter store its LoadingViewModel objects here.
     */
    public static final ParameterizedKey<ItemModel> emptyScanHistoryView = new ParameterizedKey<>("emptyScanHistoryView", "getEmptyScanHistoryView", "setEmptyScanHistoryView", ItemModel.class);
    public static final ParameterizedKey<DialogModel> errorPage = new ParameterizedKey<>("errorPage", "getErrorPage", "setErrorPage", DialogModel.class);
    public static final ParameterizedKey<ItemModel> loadingIndicator = new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
    public static final ParameterizedKey<ItemModel> fullPageLoading = new ParameterizedKey<>("fullPageLoading", "getFullPageLoading", "setFullPageLoading", ItemModel.class);
    public static final ParameterizedKey<String> title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);

    /**
     * Every key declared above is listed, and a key missing here is not passed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> properties = Collections.unmodifiableList(Arrays.asList(
        datedScanHistoryViewModels,
        scannedProductList,
        canBeExpanded,
        emptyScanHistoryView,
        errorPage,
        loadingIndicator,
        fullPageLoading,
        title,
        messageViewData
    ));

    /**
     * dependent and animated are forwarded unchanged with the static key list.
     */
    public ScanHistoryProperties(ScanHistoryViewModel owner, boolean dependent, boolean animated) {
        super(owner, dependent, animated, properties);
    }
}
