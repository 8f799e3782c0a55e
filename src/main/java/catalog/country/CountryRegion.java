/*
 * Read-only contract for a serializable region within a country: id, code and name.
 */
package catalog.country;

import java.io.Serializable;

public interface CountryRegion extends Serializable
{
    String getId();

    String getCode();

    String name();
}
