/*
 * Serializable country with a code, a name and its regions, which can be listed or looked up by a
 * string.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public interface CountryRegion extends Serializable {
    String getCode();

    String name();

    List<Described> getRegions();

    Described getRegion(String s);

    Described findRegion(String s);
}
