package app.scanhistory3;

import app.model.ProductDetails2;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One day's scanned products. startIndex is the flat position of the first product across all
 * days.
 */
public class DatedScanHistory implements Serializable {

    private final Date date;
    private final List<ProductDetails2> scannedProducts;
    private final int startIndex;

    /**
     * The list is stored as given, not copied.
     */
    public DatedScanHistory(Date date, List<ProductDetails2> scannedProducts, int startIndex) {
        this.date = date;
        this.scannedProducts = scannedProducts;
        this.startIndex = startIndex;
    }

    public Date getDate() {
        return date;
    }

    public List<ProductDetails2> getScannedProducts() {
        return scannedProducts;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
