/*
 * Converts cart gift card extension attributes to and from the response layer's JSON object.
 * Serializing writes a "gift_cards" array only when the list is non-null. Deserializing reads that
 * key through a shared JsonListConverter into a new CartGiftCardExtensionAttributesImpl and calls
 * complete on it before returning it.
 */
package app.model;

import app.converter.JsonListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class GiftCardConverter extends AbstractRequestBuilder<CartGiftCardExtensionAttributes> {
    /**
     * One static converter instance is shared by every call to deserialize.
     */
    private static JsonListConverter serializer = new JsonListConverter();

    public static ResponseObject toResponseObject(CartGiftCardExtensionAttributes cartGiftCardExtensionAttributes) {
        return serializeInto(cartGiftCardExtensionAttributes, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(CartGiftCardExtensionAttributes cartGiftCardExtensionAttributes, MutableResponseObject target) {
        Preconditions.checkNotNull(target);
        // The target is checked first, so a null target fails even when the attributes are null.
        // Null attributes give null rather than the empty target.
        if (cartGiftCardExtensionAttributes == null) return null;
        if (cartGiftCardExtensionAttributes.getGiftCards() != null) target.setArray("gift_cards", ItemIdMapper.toBundleList(cartGiftCardExtensionAttributes.getGiftCards()));
        return target;
    }

    public static CartGiftCardExtensionAttributes deserialize(ResponseObject jsonElement) {
        if (jsonElement == null) return null;
        CartGiftCardExtensionAttributesImpl impl = new CartGiftCardExtensionAttributesImpl();
        impl.setGiftCards(serializer.read(jsonElement, "gift_cards"));
        impl.complete();
        return impl;
    }

    @Override
    public CartGiftCardExtensionAttributes parse(ParsedResponse jsonElement) {
        return deserialize(jsonElement.getObject());
    }

    @Override
    public String serialize(CartGiftCardExtensionAttributes in) {
        return toResponseObject(in).toString();
    }
}
