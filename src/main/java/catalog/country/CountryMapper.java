/*
 * Converts countries to and from the application's JSON response objects, using the keys id,
 * full_name_locale and available_regions. Writing goes through toArray, toNode and fillNode, and
 * hands the region list to CountryRegionMapper. Reading goes through fromArray and fromNode and
 * likewise hands regions over. The nested list mapper plugs the array functions into the request
 * builder's parse and serialize hooks for responses that hold several countries.
 */
package catalog.country;

import http.AbstractRequestBuilder;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.Preconditions;
import scratch.configuration.ScratchConfiguration;

public class CountryMapper extends AbstractRequestBuilder<Country>
{
    public static class CountryListMapper extends AbstractRequestBuilder<List<Country>>
    {
        @Override
        public List<Country> parse(ParsedResponse parsedResponse)
        {
            return fromArray(parsedResponse.getArray());
        }

        @Override
        public String serialize(List<Country> entity)
        {
            ResponseArray jsonArray = toArray(entity);
            return jsonArray.toString();
        }
    }

    public static ResponseArray toArray(List<Country> list)
    {
        if (list == null)
            return null;

        MutableResponseArray jsonArray = ScratchConfiguration.getJsonFactory().createArray();
        for (Country country : list)
        {
            ResponseObject node = toNode(country);
            jsonArray.setObject(node);
        }

        return jsonArray;
    }


    public static ResponseObject toNode(Country account)
    {
        return fillNode(account, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Writes only the fields that are non-null, so a country without a name produces a node with
     * no full_name_locale key rather than a null value. The node is checked before the country, so
     * a null node fails even when the country is null. A null country with a valid node returns
     * null.
     */
    public static ResponseObject fillNode(Country country, MutableResponseObject node)
    {
        Preconditions.checkNotNull(node);
        if (country == null)
            return null;

        if (country.getId() != null)
        {
            node.setString("id", country.getId());
        }
        if (country.name() != null)
        {
            node.setString("full_name_locale", country.name());
        }
        if (country.getAvailableRegions() != null)
        {
            node.setArray("available_regions", CountryRegionMapper.toArray(country.getAvailableRegions()));
        }

        return node;
    }

    /**
     * Maps each element in order and wraps the result as unmodifiable, so callers cannot add or
     * remove countries. A null array gives null, and an empty array gives an empty list.
     */
    public static List<Country> fromArray(ResponseArray jsonArray)
    {
        if (jsonArray == null)
            return null;

        List<Country> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++)
        {
            Country account = fromNode(jsonArray.getObject(i));
            list.add(account);
        }
        list = Collections.unmodifiableList(list);

        return list;
    }

    /**
     * Builds a CountryData for a non-null node, so parsed countries compare equal to ones built by
     * hand with the same values.
     */
    public static Country fromNode(ResponseObject node)
    {
        if (node == null)
            return null;

        CountryData account = new CountryData();
        account.setId(node.getText("id"));
        account.setFullName(node.getText("full_name_locale"));
        account.setAvailableRegions(CountryRegionMapper.fromArray(node.getArray("available_regions")));

        return account.self();
    }

    @Override
    public Country parse(ParsedResponse parsedResponse)
    {
        return fromNode(parsedResponse.getObject());
    }

    @Override
    public String serialize(Country entity)
    {
        ResponseObject jsonNode = toNode(entity);
        return jsonNode.toString();
    }
}
