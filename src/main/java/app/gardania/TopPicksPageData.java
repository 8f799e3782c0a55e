/*
 * Read-only view of a page of top picks together with a total count.
 */
package app.gardania;

import java.io.Serializable;
import java.util.List;

public interface TopPicksPageData extends Serializable {
    List<TopPickData> getTopPicks();
    int getTotal();
}
