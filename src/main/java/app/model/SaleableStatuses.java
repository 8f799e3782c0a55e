/*
 * Serializable base with four saleable statuses (online, in-store, click-and-collect and
 * delivery), each giving a code, a label and a description.
 */
package app.model;

import java.io.Serializable;

public abstract class SaleableStatuses implements Serializable {
    public interface SaleableStatus extends Serializable {
        String getStatusCode();
        String getStatusLabel();
        String getDescription();
    }

    public abstract SaleableStatus getOnlineStatus();
    public abstract SaleableStatus getInStoreStatus();
    public abstract SaleableStatus getClickAndCollectStatus();
    public abstract SaleableStatus getDeliveryStatus();
}
