/*
 * Builds one day's group view model from a DatedScanHistory. bind() records the start index, then
 * writes a date label and one product view model per scanned product into the store in a single
 * edit. The label is the translated today or yesterday text relative to clock.now(), otherwise the
 * full date from dateFormatter. The group passes itself to each product view model through
 * setValue, and forwards onCard and onItemChanged to its own DatedScanHistoryGroupListener when
 * one is set.
 */
package app.scanhistory3;

import app.account.CheckoutRules;
import app.account.OfferService;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.MagentoProductBase;
import app.model4.ProductViewData;
import app.session2.ScreenCallbacks;
import app.util2.CollectionUtils;
import app.util2.DateUtils;
import i18n.Translator;
import productdetail.PositionedProduct;
import productdetail.ProductBase;
import productdetail.ProductListener;
import textview.TextModel;
import viewmodel.ViewModelComponentFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatedScanHistoryGroupImpl extends DatedScanHistoryGroupBase implements ProductListener {
    final ViewModelComponentFactory viewModelFactory;
    final CheckoutRules clock;
    final Translator stringProvider;
    final OfferService dateFormatter;
    final ScreenCallbacks tracker;
    /**
     * Position of this group's first product in the overall scanned product list,
     * used as the starting index for the product view models of this group.
     * */
    private int nextIndex = 0;

    public DatedScanHistoryGroupImpl(ViewModelComponentFactory viewModelFactory,
                                     CheckoutRules clock,
                                     Translator stringProvider,
                                     OfferService dateFormatter,
                                     ScreenCallbacks tracker) {
        this.viewModelFactory = viewModelFactory;
        this.clock = clock;
        this.stringProvider = stringProvider;
        this.dateFormatter = dateFormatter;
        this.tracker = tracker;
    }

    private TextModel createDateLabel(DatedScanHistory entry) {
        TextModel dateString;
        Date groupDate = entry.getDate();
        Date now = clock.now();
        // Today is checked first, so a date on the current day never reaches the yesterday branch.
        // For example, a scan from the previous evening gets the yesterday label, and one from two
        // days back gets the formatted full date.
        if (DateUtils.isOnDay(now, groupDate)) {
            dateString = ComponentFactory.textOf(stringProvider.translate(ResourceKey.SCAN_HISTORY_TODAY_LABEL));
        } else if (DateUtils.isOnPreviousDay(now, groupDate)) {
            dateString = ComponentFactory.textOf(stringProvider.translate(ResourceKey.SCAN_HISTORY_YESTERDAY_LABEL));
        } else {
            dateString = ComponentFactory.textOf(dateFormatter.formatFullDate(groupDate));
        }
        return dateString;
    }

    private List<ProductBase> createProductViewModels(DatedScanHistory entry) {
        List<ProductBase> products = new ArrayList<>();
        // A local counter leaves nextIndex unchanged. For example, with startIndex 3 and two
        // products, they get positions 3 and 4.
        int nextSectionIndex = nextIndex;
        for (MagentoProductBase product : CollectionUtils.nullToEmptyIterableOfList(entry.getScannedProducts())) {
            PositionedProduct item = new PositionedProduct(product, nextSectionIndex);
            ProductBase productViewModel = viewModelFactory.create(
                    ProductBase.class, item
            );
            productViewModel.setValue(this);
            products.add(productViewModel);
            nextSectionIndex++;
        }
        return products;
    }

    @Override
    public void onCard(ProductViewData product) {
        // getValue() is the listener this group holds, and events are dropped while none is set.
        DatedScanHistoryGroupListener listener = getValue();
        if (listener != null) {
            listener.onCard(product);
        }
    }


    @Override
    public void onItemChanged(int virtualIndex, Object state) {
        DatedScanHistoryGroupListener listener = getValue();
        if (listener != null) {
            listener.onItemChanged(virtualIndex, state);
        }
    }

    @Override
    public void bind(DatedScanHistory entry) {
        // Must run before createProductViewModels, which reads nextIndex to number the products.
        nextIndex = entry.getStartIndex();
        edit()
            .setDateLabel(createDateLabel(entry))
            .setScannedProducts(createProductViewModels(entry))
        .apply();
    }
}
