/*
 * Converts a top-picks page to and from the response-object form under the keys "items" and
 * "total_count", delegating item arrays to TopPickConverter. parse reads the response's object,
 * and serialize writes a fresh object and turns it into a string.
 */
package app.gardania;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class TopPicksResponseConverter extends AbstractRequestBuilder<TopPicksPageData> {

    public static ResponseObject toMap(TopPicksPageData data) {
        MutableResponseObject json = ScratchConfiguration.getJsonFactory().createObject();
        return writeTo(data, json);
    }

    public static ResponseObject writeTo(TopPicksPageData pageData, MutableResponseObject json) {
        // The json check runs before the data check, so a null json fails even when pageData is
        // null.
        Preconditions.checkNotNull(json);
        if (pageData == null) {
            return null;
        }

        // A null list writes no "items" key, while "total_count" is always written.
        if (pageData.getTopPicks() != null) {
            json.setArray("items", TopPickConverter.toJsonArray(pageData.getTopPicks()));
        }

        json.setInt("total_count", pageData.getTotal());

        return json;
    }


    /**
     * Returns null for null input; otherwise builds a TopPicksResponse from "items" and
     * "total_count".
     */
    public static TopPicksPageData fromMap(ResponseObject json) {
        if (json == null) {
            return null;
        }

        TopPicksResponse pageData = new TopPicksResponse();
        pageData.setItems(TopPickConverter.fromJsonArray(json.getArray("items")));
        pageData.setTotalCount(json.getInt("total_count"));

        pageData.build();

        return pageData;
    }

    @Override
    public TopPicksPageData parse(ParsedResponse response) {
        return fromMap(response.getObject());
    }

    @Override
    public String serialize(TopPicksPageData data) {
        return toMap(data).toString();
    }
}
