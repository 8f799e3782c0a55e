/*
 * Converts gift card account data to and from JSON. Card ids are kept as a string array under
 * "gift_cards", and the extension attributes as a nested object under "extension_attributes"
 * through ExtensionAttributesMapper. Writing leaves out null parts. Reading fills a
 * GiftCardAccountDataModel, normalizes it and validates it, so parsing throws when the nested
 * attributes are absent.
 */
package app.api.giftcard;

import app.json.StringListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class GiftCardAccountDataMapper extends AbstractRequestBuilder<AddGiftCardRequestBody.GiftCardAccountData>
{
    public static ResponseObject toJson(AddGiftCardRequestBody.GiftCardAccountData model)
    {
        return writeJson(model, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(AddGiftCardRequestBody.GiftCardAccountData model,
                                           MutableResponseObject object)
    {
        Preconditions.checkNotNull(object);
        if (model == null) return null;
        if (model.getGiftCardIds() != null)
        {
            // The key is gift_cards although the property is giftCardIds; fromJson reads the same
            // key.
            object.setArray("gift_cards", StringListConverter.toJsonArray(model.getGiftCardIds()));
        }
        if (model.getExtensionAttributes() != null)
        {
            object.setObject("extension_attributes", ExtensionAttributesMapper.toJson(model
                    .getExtensionAttributes()));
        }
        return object;
    }

    public static AddGiftCardRequestBody.GiftCardAccountData fromJson(ResponseObject object)
    {
        if (object == null) return null;
        GiftCardAccountDataModel mm = new GiftCardAccountDataModel();
        mm.setGiftCardIds(StringListConverter.fromJsonArray(object.getArray("gift_cards")));
        // The nested object goes through ExtensionAttributesMapper, which returns null for a null
        // object, and validate then rejects that null.
        mm.setExtensionAttributes(ExtensionAttributesMapper.fromJson(object.getObject("extension_attributes")));
        mm.normalize();
        return mm.validate();
    }

    @Override
    public AddGiftCardRequestBody.GiftCardAccountData parse(ParsedResponse response)
    {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(AddGiftCardRequestBody.GiftCardAccountData object)
    {
        return toJson(object).toString();
    }
}
