/*
 * Read-only view of a top pick that TopPick implements and TopPickConverter reads and writes; it
 * extends Serializable.
 */
package app.gardania;

import app.model.LocalizedString;

import java.io.Serializable;
import java.util.Date;

public interface TopPickData extends Serializable {
    Integer getId();
    String getProductSku();
    Integer getStoreId();
    Integer getEmployeeId();
    String getEmployeeName();
    LocalizedString getComment();
    Date getCreationDate();
    Date getCreatedAt();
    Date getUpdatedAt();
}
