package app.checkout.model;

import app.response.ParsedResponse;
import app.response.ResponseArray;
import checkout.ShippingMethodConverter;
import http.HttpResponse;
import http.ResponseConverter;

import java.util.ArrayList;
import java.util.List;

/** The reply of estimate-shipping-methods: a JSON array of shipping methods. */
public final class ShippingMethodsResponse {
    private ShippingMethodsResponse() {
    }

    /** A missing body or array gives an empty list; each entry is read by ShippingMethodConverter. */
    public static class Adapter implements ResponseConverter<List<ShippingMethodBase>> {
        @Override
        public List<ShippingMethodBase> convert(HttpResponse response) {
            List<ShippingMethodBase> methods = new ArrayList<>();
            ParsedResponse body = response.getBody();
            ResponseArray array = body != null ? body.getArray() : null;
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    ShippingMethodBase method = ShippingMethodConverter.fromDto(array.getObject(i));
                    if (method != null) {
                        methods.add(method);
                    }
                }
            }
            return methods;
        }
    }
}
