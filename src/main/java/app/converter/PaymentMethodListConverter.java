/*
 * Reads the list of payment-method objects under the key and converts each one into a NamedValue.
 * The converter for each object is chosen by its "code" text.
 */
package app.converter;

import app.model.CodeValueConverter;
import app.model.KeyValueMapper;
import app.model.NamedValue;
import app.response.ResponseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class PaymentMethodListConverter {
    private static final String giftCard = "giftcardaccount";

    /*
    Payments are weird.
    one is diff from the other so we need to handle them separately.
    */
    private NamedValue parsePaymentMethod(ResponseObject obj) {
        final String paymentMethodName = obj.getText("code");
        // A code of "giftcardaccount" goes through CodeValueConverter.fromPayload, and every other
        // code goes through KeyValueMapper.fromMap.
        switch (paymentMethodName) {
            case PaymentMethodListConverter.giftCard:
                return CodeValueConverter.fromPayload(obj);
            default:
                return KeyValueMapper.fromMap(obj);
        }
    }

    public List<NamedValue> read(ResponseObject object, String key) {
        // An absent key gives an empty list, and so does a null object list through the Optional
        // fallback, so this method returns a list rather than null.
        if (!object.hasValue(key)) {
            return new ArrayList<>();
        }

        return Optional.ofNullable(object.getObjectList(key))
                .orElseGet(ArrayList::new)
                .stream()
                .map(this::parsePaymentMethod)
                .collect(Collectors.toList());
    }
}
