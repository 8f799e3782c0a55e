/*
 * Converts the extension attributes of an add-gift-card request to and from JSON, storing the
 * security codes as a string array under "securityCodes". toJson writes into a fresh object from
 * the configured JSON factory and leaves the key out for a null list. fromJson builds an
 * ExtensionAttributesModel, normalizes it so that a null list is filled in, and returns it without
 * validation.
 */
package app.api.giftcard;

import app.json.StringListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ExtensionAttributesMapper extends AbstractRequestBuilder<AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes>
{
    public static ResponseObject toJson(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes model)
    {
        return writeJson(model, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes model, MutableResponseObject object)
    {
        Preconditions.checkNotNull(object);
        if (model == null) return null;
        if (model.getSecurityCodes() != null)
        {
            // StringListConverter turns the list into the JSON array form that the object accepts.
            object.setArray("securityCodes", StringListConverter.toJsonArray(model.getSecurityCodes()));
        }
        return object;
    }

    public static AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes fromJson(ResponseObject object)
    {
        if (object == null) return null;
        ExtensionAttributesModel mm = new ExtensionAttributesModel();
        // The array read for the key is passed straight to the converter. normalize then replaces
        // the list if the converter returned null.
        mm.setSecurityCodes(StringListConverter.fromJsonArray(object.getArray("securityCodes")));
        mm.normalize();
        return mm;
    }

    @Override
    public AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes parse(ParsedResponse response)
    {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes object)
    {
        return toJson(object).toString();
    }
}
