/*
 * Identifies something by an identification code, sku and store id.
 */
package app.promotion;

import java.io.Serializable;

public interface Identification extends Serializable {
    public String getSku();

    public String getStoreId();

    public String getIdentificationCode();
}
