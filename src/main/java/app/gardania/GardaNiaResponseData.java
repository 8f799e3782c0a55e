/*
 * Read-only view of a top-picks result: the item list and a total count.
 */
package app.gardania;

import java.io.Serializable;
import java.util.List;

public interface GardaNiaResponseData extends Serializable {
    List<StoreTopPickItemData> getTopPicks();
    int getTotal();
}
