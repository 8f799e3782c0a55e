/*
 * Receives onCard and item-change events that a day group forwards from its product view models.
 */
package app.scanhistory3;

import app.model4.ProductViewData;

public interface DatedScanHistoryGroupListener {

    void onCard(ProductViewData productViewData);
    void onItemChanged(int position, Object item);
}
