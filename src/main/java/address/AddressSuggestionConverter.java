/*
 * Converts address suggestions to and from response objects keyed Id, Text, Description and Next.
 * toMap creates a fresh object from the configured JSON factory and hands it to writeTo, which
 * copies only the non-null fields. fromMap reads the same keys into an AddressSuggestionData and
 * validates it, and parse and serialize connect both directions to the request-builder base.
 */
package address;

import app.util2.Preconditions;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import http.AbstractRequestBuilder;
import keyed.KeyedEnums;
import scratch.configuration.ScratchConfiguration;

public class AddressSuggestionConverter
        extends AbstractRequestBuilder<AddressSuggestion> {
    public static ResponseObject toMap(AddressSuggestion paramAddressSuggestion) {
        return writeTo(paramAddressSuggestion, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target is checked before anything else, so a null target is rejected even when the
     * suggestion is null; a null suggestion then returns null without writing anything.
     */
    public static ResponseObject writeTo(AddressSuggestion paramAddressSuggestion, MutableResponseObject paramMutableResponseObject) {
        Preconditions.checkNotNull(paramMutableResponseObject);
        if (paramAddressSuggestion == null) {
            return null;
        }
        if (paramAddressSuggestion.getId() != null) {
            paramMutableResponseObject.setString("Id", paramAddressSuggestion.getId());
        }
        if (paramAddressSuggestion.getText() != null) {
            paramMutableResponseObject.setString("Text", paramAddressSuggestion.getText());
        }
        if (paramAddressSuggestion.getDescription() != null) {
            paramMutableResponseObject.setString("Description", paramAddressSuggestion.getDescription());
        }
        // The mode is written as its key, e.g. RETRIEVE is stored as "Retrieve".
        if (paramAddressSuggestion.next() != null) {
            paramMutableResponseObject.setString("Next", paramAddressSuggestion.next().getKey());
        }
        return paramMutableResponseObject;
    }

    public static AddressSuggestion fromMap(ResponseObject paramResponseObject) {
        if (paramResponseObject == null) {
            return null;
        }
        AddressSuggestionData localAddressSuggestionData = new AddressSuggestionData();
        localAddressSuggestionData.setId(paramResponseObject.getString("Id"));
        localAddressSuggestionData.setText(paramResponseObject.getString("Text"));
        localAddressSuggestionData.setDescription(paramResponseObject.getString("Description"));
        // The Next key is matched against the mode keys with null as the default, so an
        // unrecognised key leaves next null and validate below throws.
        localAddressSuggestionData.setNext(KeyedEnums.findByKeyOrDefault(paramResponseObject.getText("Next"), AddressSearchMode.values(), null));
        localAddressSuggestionData.asSuggestion();
        return localAddressSuggestionData.validate();
    }

    @Override
    public AddressSuggestion parse(ParsedResponse response) {
        return fromMap(response.getObject());
    }

    @Override
    public String serialize(AddressSuggestion value) {
        return toMap(value).toString();
    }
}
