/*
 * Read-only contract for a serializable country: its id, display name and list of regions.
 */
package catalog.country;

import java.io.Serializable;
import java.util.List;

public interface Country extends Serializable
{
    String getId();

    String name();

    List<CountryRegion> getAvailableRegions();
}
