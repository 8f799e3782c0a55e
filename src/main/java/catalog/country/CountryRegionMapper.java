/*
 * Converts regions to and from JSON response objects under the keys id, code and name. It serves
 * CountryMapper's available_regions array and single-region responses through parse and serialize.
 * Writing runs through toArray, toNode and fillNode; reading runs through fromArray and fromNode.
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

public class CountryRegionMapper extends AbstractRequestBuilder<CountryRegion>
{

    public static ResponseArray toArray(List<CountryRegion> list)
    {
        if (list == null)
            return null;

        MutableResponseArray jsonArray = ScratchConfiguration.getJsonFactory().createArray();
        for (CountryRegion region : list)
        {
            ResponseObject node = toNode(region);
            jsonArray.setObject(node);
        }

        return jsonArray;
    }


    public static ResponseObject toNode(CountryRegion account)
    {
        return fillNode(account, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Skips null fields instead of writing null values. The node must be non-null even when the
     * region is null; in that case the result is null and the node is left untouched.
     */
    public static ResponseObject fillNode(CountryRegion region, MutableResponseObject node)
    {
        Preconditions.checkNotNull(node);
        if (region == null)
            return null;

        if (region.getId() != null)
        {
            node.setString("id", region.getId());
        }
        if (region.getCode() != null)
        {
            node.setString("code", region.getCode());
        }
        if (region.name() != null)
        {
            node.setString("name", region.name());
        }

        return node;
    }

    /**
     * Keeps array order and wraps the result as unmodifiable, so a parsed country's region list
     * cannot be changed through its getter. A null array gives null, and an empty array gives an
     * empty list.
     */
    public static List<CountryRegion> fromArray(ResponseArray jsonArray)
    {
        if (jsonArray == null)
            return null;

        List<CountryRegion> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++)
        {
            CountryRegion region = fromNode(jsonArray.getObject(i));
            list.add(region);
        }
        list = Collections.unmodifiableList(list);

        return list;
    }

    /**
     * Returns null for a null node; otherwise it returns a new CountryRegionData whose three
     * fields come from the id, code and name keys.
     */
    public static CountryRegion fromNode(ResponseObject node)
    {
        if (node == null)
            return null;

        CountryRegionData region = new CountryRegionData();
        region.setId(node.getText("id"));
        region.setCode(node.getText("code"));
        region.setName(node.getText("name"));

        return region.self();
    }

    @Override
    public CountryRegion parse(ParsedResponse parsedResponse)
    {
        return fromNode(parsedResponse.getObject());
    }

    @Override
    public String serialize(CountryRegion entity)
    {
        ResponseObject jsonNode = toNode(entity);
        return jsonNode.toString();
    }
}
