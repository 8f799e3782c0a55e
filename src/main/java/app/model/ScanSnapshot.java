package app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementations are Serializable, so all their fields must be serializable too.
 */
public interface ScanSnapshot extends Serializable{
    /**
     * @return the product SKU
     */
    public String getProductSku();

    /**
     * @return a copy of the date of scanning
     */
    public Date getMomentOfScan();
}
