/*
 * Carries one day of scan history, built per day by the presenter and consumed by
 * DatedScanHistoryGroupImpl.bind(). It holds the day's date, its products, and startIndex, where
 * that group's product numbering begins. Fields are set once, but the list and Date are kept as
 * passed, not copied.
 */
package app.scanhistory3;

import app.model.MagentoProductBase;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DatedScanHistory implements Serializable {

    private final Date date;
    private final List<MagentoProductBase> scannedProducts;
    private final int startIndex;

    public DatedScanHistory(Date date, List<MagentoProductBase> scannedProducts, int startIndex) {
        this.date = date;
        this.scannedProducts = scannedProducts;
        this.startIndex = startIndex;
    }

    public Date getDate() {
        return date;
    }

    public List<MagentoProductBase> getScannedProducts() {
        return scannedProducts;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
