/*
 * Maps a CartItemSaleableStatus to a JSON object with online and in_store entries, and back again.
 * Both entries go through SaleableStatusDetailMapper. The class serves as an
 * AbstractRequestBuilder through parse and serialize.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class StockMapper extends AbstractRequestBuilder<CartItemSaleableStatus> {

    public static ResponseObject toJson(CartItemSaleableStatus key) {
        return writeStock(key, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * json is checked before key, so a null json throws even when key is null. A null key returns
     * null, a null status omits its key, and json is filled in place and returned.
     */
    public static ResponseObject writeStock(CartItemSaleableStatus key, MutableResponseObject json) {
        Preconditions.checkNotNull(json);
        if (key == null) {
            return null;
        }
        if (key.getOnlineSaleableStatus() != null) {
            json.setObject("online", SaleableStatusDetailMapper.toMap(key.getOnlineSaleableStatus()));
        }
        if (key.getInStoreSaleableStatus() != null) {
            json.setObject("in_store", SaleableStatusDetailMapper.toMap(key.getInStoreSaleableStatus()));
        }
        return json;
    }

    /**
     * A null input gives null; otherwise both statuses are read through SaleableStatusDetailMapper
     * and the builder's build() result is cast back to CartItemSaleableStatus.
     */
    public static CartItemSaleableStatus readStock(ResponseObject json) {
        if (json == null) {
            return null;
        }
        CartItemSaleableStatus builder = new CartItemSaleableStatus();
        builder.setOnlineSaleableStatus(SaleableStatusDetailMapper.fromMap(json.getObject("online")));
        builder.setInStoreSaleableStatus(SaleableStatusDetailMapper.fromMap(json.getObject("in_store")));
        // build() validates that both statuses are set.
        return (CartItemSaleableStatus) builder.build();
    }

    @Override
    public CartItemSaleableStatus parse(ParsedResponse response) {
        // Treats the response's top-level object as one stock status.
        return readStock(response.getObject());
    }

    @Override
    public String serialize(CartItemSaleableStatus entity) {
        // Serializes the object that toJson builds, through its toString.
        return toJson(entity).toString();
    }
}
