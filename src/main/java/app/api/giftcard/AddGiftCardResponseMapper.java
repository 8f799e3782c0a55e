/*
 * Converts add-gift-card responses to and from JSON objects, using the keys "id" and
 * "formatted_card". toJson writes into a fresh object from the configured JSON factory. fromJson
 * reads both keys into an AddGiftCardResponseModel, normalizes it and returns it without
 * validation.
 */
package app.api.giftcard;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class AddGiftCardResponseMapper
        extends AbstractRequestBuilder<AddGiftCardResponseData>
{
    public static ResponseObject toJson(AddGiftCardResponseData model)
    {
        return writeJson(model, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(AddGiftCardResponseData model, MutableResponseObject object)
    {
        Preconditions.checkNotNull(object);
        if (model == null) return null;
        // The id is a primitive, so it is always written, including 0 for a model whose id was
        // never set.
        object.setInt("id", model.getId());
        if (model.getFormattedCardNumber() != null)
        {
            // The property is formattedCardNumber but its JSON key is formatted_card. A null
            // number leaves the key out.
            object.setString("formatted_card", model.getFormattedCardNumber());
        }
        return object;
    }

    public static AddGiftCardResponseData fromJson(ResponseObject object)
    {
        if (object == null) return null;
        AddGiftCardResponseModel mm = new AddGiftCardResponseModel();
        mm.setId(object.getInt("id"));
        mm.setFormattedCardNumber(object.getText("formatted_card"));
        mm.normalize();
        // There is no validation step, so both fields are returned exactly as they were read.
        return mm;
    }

    @Override
    public AddGiftCardResponseData parse(ParsedResponse response)
    {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(AddGiftCardResponseData object)
    {
        return toJson(object).toString();
    }
}
