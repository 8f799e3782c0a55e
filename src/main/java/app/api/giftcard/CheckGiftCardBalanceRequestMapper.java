/*
 * Converts balance-check requests to and from JSON objects under the keys "cardNumber" and
 * "securityCode". Writing skips null fields. Reading fills a CheckGiftCardBalanceRequestModel,
 * normalizes it and validates it, so parsing throws when either field is missing.
 */
package app.api.giftcard;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CheckGiftCardBalanceRequestMapper
        extends AbstractRequestBuilder<CheckGiftCardBalanceRequest>
{
    public static ResponseObject toJson(CheckGiftCardBalanceRequest model)
    {
        return writeJson(model, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(CheckGiftCardBalanceRequest model, MutableResponseObject object)
    {
        Preconditions.checkNotNull(object);
        // A null model returns null, but only after the target object has been checked to be
        // non-null.
        if (model == null) return null;
        if (model.getCardNumber() != null)
        {
            object.setString("cardNumber", model.getCardNumber());
        }
        if (model.getSecurityCode() != null)
        {
            object.setString("securityCode", model.getSecurityCode());
        }
        return object;
    }

    public static CheckGiftCardBalanceRequest fromJson(ResponseObject object)
    {
        if (object == null) return null;
        CheckGiftCardBalanceRequestModel mm = new CheckGiftCardBalanceRequestModel();
        mm.setCardNumber(object.getText("cardNumber"));
        mm.setSecurityCode(object.getText("securityCode"));
        mm.normalize();
        // validate throws a ValidationException that names every null field, for example both
        // cardNumber and securityCode when the JSON has neither.
        return mm.validate();
    }

    @Override
    public CheckGiftCardBalanceRequest parse(ParsedResponse response)
    {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(CheckGiftCardBalanceRequest object)
    {
        // The output is the string form of the fresh object that toJson builds.
        return toJson(object).toString();
    }
}
