/*
 * Serializable holder for a country list; the given list is stored and returned as the same
 * reference, uncopied.
 */
package catalog.country;

import java.io.Serializable;
import java.util.List;

public class CountryList implements Serializable
{

    private final List<Country> countries;

    public CountryList(List<Country> countries)
    {
        this.countries = countries;
    }

    public List<Country> getCountries()
    {
        return countries;
    }
}
