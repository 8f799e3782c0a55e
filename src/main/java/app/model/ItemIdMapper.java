/*
 * Converts Identifiable objects to and from JSON objects that hold one integer under the key i.
 * Writing runs toBundleList, then toBundle, then populateBundle on a new object from the
 * configured JSON factory. Reading runs parse, then fromBundle, which turns any non-null object
 * into a CartGiftCard whatever Identifiable was written.
 */
package app.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class ItemIdMapper extends AbstractRequestBuilder<app.model.Identifiable> {
    public static ResponseArray toBundleList(List<Identifiable> objectList) {
        // A null list gives null rather than an empty array.
        if (objectList == null) {
            return null;
        }
        MutableResponseArray bundleList = ScratchConfiguration.getJsonFactory().createArray();
        for (app.model.Identifiable object : objectList) {
            bundleList.setObject(toBundle(object));
        }
        return bundleList;
    }

    public static ResponseObject toBundle(app.model.Identifiable object) {
        MutableResponseObject bundle = ScratchConfiguration.getJsonFactory().createObject();
        return populateBundle(object, bundle);
    }

    public static ResponseObject populateBundle(Identifiable object, MutableResponseObject bundle) {
        // The bundle check runs before the null-object return, so a null object still needs a
        // non-null bundle.
        Preconditions.checkNotNull(bundle);
        if (object == null) {
            return null;
        }
        // A null id leaves the key out, so the bundle stays empty.
        if (object.getId() != null) {
            bundle.setInteger("i", object.getId());
        }
        return bundle;
    }
    public static app.model.Identifiable fromBundle(ResponseObject bundle) {
        if (bundle == null) {
            return null;
        }
        CartGiftCard obj = new CartGiftCard();
        // The i value goes to setCartGiftCardId; e.g. an object with i set to 7 yields a
        // CartGiftCard given the id 7.
        obj.setCartGiftCardId(bundle.getInteger("i"));
        obj.build();
        return obj;
    }

    @Override
    public app.model.Identifiable parse(ParsedResponse response) {
        ResponseObject bundle = response.getObject();
        return fromBundle(bundle);
    }


    @Override
    public String serialize(Identifiable object) {
        // For a null object toBundle returns null, and toString then throws NullPointerException.
        ResponseObject bundle = toBundle(object);
        return bundle.toString();
    }



}
