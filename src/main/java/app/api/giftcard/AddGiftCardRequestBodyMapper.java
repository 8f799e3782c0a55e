/*
 * Converts an add-gift-card request body to and from the app's JSON objects and hands the nested
 * account data to GiftCardAccountDataMapper. toJson fills a fresh object from the configured JSON
 * factory. fromJson builds a model, normalizes it and then validates it, so parsing throws when
 * the account data is absent.
 */
package app.api.giftcard;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class AddGiftCardRequestBodyMapper extends AbstractRequestBuilder<AddGiftCardRequestBody>
{
    public static ResponseObject toJson(AddGiftCardRequestBody model)
    {
        return writeJson(model, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(AddGiftCardRequestBody model, MutableResponseObject object)
    {
        Preconditions.checkNotNull(object);
        // A null model yields null, not an empty object, and the non-null check on the target
        // object runs first regardless.
        if (model == null) return null;
        if (model.getGiftCardAccountData() != null)
        {
            object.setObject("giftCardAccountData", GiftCardAccountDataMapper.toJson(model
                    .getGiftCardAccountData()));
        }
        return object;
    }

    public static AddGiftCardRequestBody fromJson(ResponseObject object)
    {
        if (object == null) return null;
        AddGiftCardRequestBodyModel mm = new AddGiftCardRequestBodyModel();
        mm.setGiftCardAccountData(GiftCardAccountDataMapper.fromJson(object.getObject("giftCardAccountData")));
        mm.normalize();
        // validate throws ValidationException when giftCardAccountData was missing from the JSON.
        return mm.validate();
    }

    @Override
    public AddGiftCardRequestBody parse(ParsedResponse response)
    {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(AddGiftCardRequestBody object)
    {
        return toJson(object).toString();
    }
}
