/*
 * Parses a response into a CountryList through one static CountryListMapper. Serializing passes
 * the list's countries back to the same mapper.
 */
package app.converter;

import app.response.ParsedResponse;
import catalog.country.CountryList;
import catalog.country.CountryMapper;
import http.AbstractRequestBuilder;

import java.util.Collections;

public class OfferListConverter extends AbstractRequestBuilder<CountryList> {
    private static final CountryMapper.CountryListMapper mapper = new CountryMapper.CountryListMapper();

    @Override
    public CountryList parse(ParsedResponse response) {
        try {
            // Only a NullPointerException falls back to an empty CountryList, and any other parse
            // exception propagates to the caller.
            return new CountryList(mapper.parse(response));
        } catch (NullPointerException ignore) {
            // Fall back to an empty list
            return new CountryList(Collections.emptyList());
        }
    }

    @Override
    public String serialize(CountryList value) {
        return mapper.serialize(value.getCountries());
    }
}
