/*
 * Parses a response into an ItemList through one static list adapter and serializes by passing the
 * list's items back to the adapter.
 */
package app.converter;

import app.attribute.ItemList;
import app.model.SuccursaleListItemAdapter;
import app.response.ParsedResponse;
import http.AbstractRequestBuilder;

import java.util.Collections;

public class WrappedListConverter extends AbstractRequestBuilder<ItemList> {
    private static final SuccursaleListItemAdapter.SuccursaleListItemListAdapter adapter = new SuccursaleListItemAdapter.SuccursaleListItemListAdapter();

    @Override
    public ItemList parse(ParsedResponse parsedResponse) {
        try {
            // Any exception while parsing falls back to an empty ItemList, unlike
            // OfferListConverter, which catches only NullPointerException.
            return new ItemList(adapter.parse(parsedResponse));
        } catch (Exception ignored) {
            return new ItemList(Collections.emptyList());
        }
    }

    @Override
    public String serialize(final ItemList list) {
        return adapter.serialize(list.getItems());
    }
}
