package app.content;

import java.util.Collections;

import app.lazy.ContextualBase;
import app.scanhistory.ScanHistoryBaseViewModel;

/**
 * Creates the scan history's starting content on each get(): the product list, with no dated group
 * in it yet.
 */
public final class ContentStateProvider extends ContextualBase<ScanHistoryBaseViewModel.ContentState> {

    @Override
    public ScanHistoryBaseViewModel.ContentState get() {
        return new ScanHistoryBaseViewModel.ContentState.Products(
                Collections.<ScanHistoryBaseViewModel.ProductsGroupedByDate>emptyList());
    }
}
