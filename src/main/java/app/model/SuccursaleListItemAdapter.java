/*
 * Maps store-list entries, single or as lists, between PromotionView objects and JSON objects from
 * the ScratchConfiguration factory. Writing copies each non-null field to its payload key, nesting
 * banner, services and schedule through their own converters. Reading fills a SuccursaleListItem
 * from the same keys, applies defaults and validates it. The nested list adapter reuses the static
 * array methods, so a whole JSON array parses or serializes in one call.
 */
package app.model;

import app.attribute.MagentoAdditionalInfoConverter;
import app.attribute.StoreScheduleAdapter;
import app.converter.ItemListConverter;
import app.converter.SingleItemConverter;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SuccursaleListItemAdapter extends AbstractRequestBuilder<PromotionView> {

    /**
     * Static converters shared by every call. Reading uses these for banniere and services, while
     * writing uses MagentoAdditionalInfoConverter.
     */
    private static ItemListConverter listConverter = new ItemListConverter();

    private static SingleItemConverter itemConverter = new SingleItemConverter();

    /**
     * A null list returns null. Elements are written in list order, and a null element gives null
     * from toPayload, which is passed to setObject as is.
     */
    public static ResponseArray toPayloadArray(List<PromotionView> value) {
        if (value == null) {
            return null;
        }
        MutableResponseArray payload = ScratchConfiguration.getJsonFactory().createArray();
        for (PromotionView elm : value) {
            payload.setObject(toPayload(elm));
        }
        return payload;
    }

    public static ResponseObject toPayload(PromotionView value) {
        return writeTo(value, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The payload null check runs first, so a null payload throws even for a null value; a null
     * value then returns null. Null fields are omitted from the payload rather than written as
     * JSON null.
     */
    public static ResponseObject writeTo(PromotionView value, MutableResponseObject payload)  {
        Preconditions.checkNotNull(payload);
        if (value == null) {
            return null;
        }
        if (value.getTitle() != null) {
            payload.setString("succursaleId", value.getTitle());
        }
        if (value.name() != null) {
            payload.setString("name", value.name());
        }
        if (value.getIdentifier() != null) {
            payload.setString("adresse", value.getIdentifier());
        }
        if (value.getImage() != null) {
            payload.setObject("banniere", MagentoAdditionalInfoConverter.toPayload(value.getImage()));
        }
        if (value.getSku() != null) {
            payload.setString("latitude", value.getSku());
        }
        if (value.getSubtitle() != null) {
            payload.setString("longitude", value.getSubtitle());
        }
        if (value.getCode() != null) {
            payload.setString("telephone", value.getCode());
        }
        if (value.getType() != null) {
            payload.setString("ville", value.getType());
        }
        if (value.getLabel() != null) {
            payload.setString("province", value.getLabel());
        }
        if (value.getTarget() != null) {
            payload.setString("codePostal", value.getTarget());
        }
        if (value.getUrl() != null) {
            payload.setString("livraison", value.getUrl());
        }
        if (value.getImages() != null) {
            payload.setArray("services", MagentoAdditionalInfoConverter.toPayloadArray(value.getImages()));
        }
        if (value.getPriceRange() != null) {
            payload.setObject("horaires", StoreScheduleAdapter.toJsonObject(value.getPriceRange()));
        }
        if (value.getPosition() != null) {
            payload.setInteger("temporarily_closed", value.getPosition());
        }
        if (value.getQuantity() != null) {
            payload.setInteger("is_longer_delivery", value.getQuantity());
        }
        if (value.isActive() != null) {
            payload.setBoolean("hasTopPicks", value.isActive());
        }
        return payload;
    }

    /**
     * Each element goes through fromPayload and its validate, so one invalid element throws
     * ValidationException for the whole array and no partial list is returned. The result is
     * unmodifiable and keeps array order.
     */
    public static List<PromotionView> fromPayloadArray(ResponseArray value) {
        if (value == null) {
            return null;
        }
        List<PromotionView> list = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            list.add(SuccursaleListItemAdapter.fromPayload(value.getObject(i)));
        }
        return Collections.unmodifiableList(list);
    }

    public static PromotionView fromPayload(ResponseObject payload) {
        if (payload == null) {
            return null;
        }
        SuccursaleListItem item = new SuccursaleListItem();
            item.setTitle(payload.getText("succursaleId"));
            item.setName(payload.getText("name"));
            item.setIdentifier(payload.getText("adresse"));
            item.setImage(itemConverter.read(payload, "banniere"));
            item.setSku(payload.getText("latitude"));
            item.setSubtitle(payload.getText("longitude"));
            item.setCode(payload.getText("telephone"));
            item.setType(payload.getText("ville"));
            item.setLabel(payload.getText("province"));
            item.setTarget(payload.getText("codePostal"));
            item.setUrl(payload.getText("livraison"));
            item.setImages(listConverter.read(payload, "services"));
            item.setPriceRange(StoreScheduleAdapter.fromJsonObject(payload.getObject("horaires")));
            item.setPosition(payload.getInteger("temporarily_closed"));
            item.setQuantity(payload.getInteger("is_longer_delivery"));
            item.setActive(payload.getBooleanValue("hasTopPicks"));
        // withDefaults runs before validate so that a null active left by hasTopPicks is replaced
        // before its null check. Any other required field left null makes validate throw
        // ValidationException.
        item.withDefaults();
        return item.validate();
    }

    @Override
    public PromotionView parse(ParsedResponse entity) {
        return fromPayload(entity.getObject());
    }

    @Override
    public String serialize(PromotionView obj) {
        return toPayload(obj).toString();
    }

    /**
     * List form of the adapter: parse reads the entity's array through fromPayloadArray and
     * serialize writes through toPayloadArray, so both share their null and validation behaviour.
     */
    public static class SuccursaleListItemListAdapter extends AbstractRequestBuilder<List<PromotionView>> {

        @Override
        public List<PromotionView> parse(ParsedResponse entity) {
            return SuccursaleListItemAdapter.fromPayloadArray(entity.getArray());
        }

        @Override
        public String serialize(List<PromotionView> obj) {
            return SuccursaleListItemAdapter.toPayloadArray(obj).toString();
        }
    }
}
