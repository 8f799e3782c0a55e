/*
 * Receives onCard events and item changes, plus the matching item list, from the scan history
 * presenter.
 */
package app.scanhistory3;

import app.model4.Item;
import app.model4.ProductViewData;

import java.util.List;

public interface ScanHistoryListener {
    void onCard(ProductViewData productViewData);
    void onItemsChanged(List<Item> initialProductsList, int virtualIndex, Object state);
}
