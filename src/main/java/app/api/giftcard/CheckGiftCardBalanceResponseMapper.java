/*
 * Converts balance-check responses to and from JSON objects under the key "balance". toJson writes
 * into a fresh object from the configured JSON factory. fromJson reads the value as a primitive
 * double into a CheckGiftCardBalanceResponseModel and returns it after normalize, without
 * validation.
 */
package app.api.giftcard;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CheckGiftCardBalanceResponseMapper
        extends AbstractRequestBuilder<CheckGiftCardBalanceResponse>
{
    public static ResponseObject toJson(CheckGiftCardBalanceResponse model)
    {
        return writeJson(model, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(CheckGiftCardBalanceResponse model, MutableResponseObject object)
    {
        Preconditions.checkNotNull(object);
        if (model == null) return null;
        // The balance is a primitive, so it is always written, 0.0 included.
        object.setDouble("balance", model.getBalance());
        return object;
    }

    public static CheckGiftCardBalanceResponse fromJson(ResponseObject object)
    {
        if (object == null) return null;
        CheckGiftCardBalanceResponseModel mm = new CheckGiftCardBalanceResponseModel();
        // It is read as a primitive double, so the model never holds a null balance.
        mm.setBalance(object.getPrimitiveDouble("balance"));
        mm.normalize();
        return mm;
    }

    @Override
    public CheckGiftCardBalanceResponse parse(ParsedResponse response)
    {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(CheckGiftCardBalanceResponse object)
    {
        return toJson(object).toString();
    }
}
