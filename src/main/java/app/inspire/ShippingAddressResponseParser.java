/*
 * Turns an HTTP response into an optional shipping address. The string from getContentType is
 * compared with "[]" to detect "no address"; any other value is parsed into a ShippingAddress.
 */
package app.inspire;

import app.address.ShippingAddress;
import app.address.ShippingAddressConverter;
import app.json.Parser;
import http.HttpResponse;
import http.ResponseConverter;
import reactive3.OptionalValue;

public class ShippingAddressResponseParser implements ResponseConverter<OptionalValue<ShippingAddress>>
{
    @Override
    public OptionalValue<ShippingAddress> convert(final HttpResponse response)
    {
        String content = response.getContentType();
        // An empty JSON array means there is no address
        if ("[]".equals(content))
        {
            return OptionalValue.empty();
        }

        // Only the exact text "[]" counts as empty; variants such as "[ ]" go to the parser.
        return OptionalValue.of(new ShippingAddressConverter()
                .parse(new Parser(content)));
    }
}
