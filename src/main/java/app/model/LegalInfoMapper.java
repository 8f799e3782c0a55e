/*
 * Converts LocalizedContent to and from JSON objects with the keys id, titreFr, titreEn, urlFr,
 * urlEn, descEn, descFr, noTel and email. populateBundle takes each value from the getter that
 * LegalInfo backs with the same-named field, and fromBundle writes it back through the matching
 * LegalInfo setter, so a LegalInfo survives a round trip. For example a phone number stored with
 * setPhoneNumber comes out of getBodyEn, goes on the wire as noTel and returns through
 * setPhoneNumber.
 */
package app.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class LegalInfoMapper extends AbstractRequestBuilder<app.model.LocalizedContent> {
    public static ResponseArray toBundleList(List<LocalizedContent> objectList) {
        // A null list gives null, not an empty array.
        if (objectList == null) {
            return null;
        }
        MutableResponseArray bundleList = ScratchConfiguration.getJsonFactory().createArray();
        for (app.model.LocalizedContent object : objectList) {
            bundleList.setObject(toBundle(object));
        }
        return bundleList;
    }

    public static ResponseObject toBundle(app.model.LocalizedContent object) {
        MutableResponseObject bundle = ScratchConfiguration.getJsonFactory().createObject();
        return populateBundle(object, bundle);
    }

    public static ResponseObject populateBundle(LocalizedContent object, MutableResponseObject bundle) {
        // The bundle check runs before the null-object return, so a null object still needs a
        // non-null bundle.
        Preconditions.checkNotNull(bundle);
        if (object == null) {
            return null;
        }
        // Null values are skipped, so a missing field shows up as an absent key rather than a null
        // entry.
        if (object.getSubtitleFr() != null) {
            bundle.setString("id", object.getSubtitleFr());
        }
        if (object.getTitleFr() != null) {
            bundle.setString("titreFr", object.getTitleFr());
        }
        if (object.getTitleEn() != null) {
            bundle.setString("titreEn", object.getTitleEn());
        }
        if (object.getLabelFr() != null) {
            bundle.setString("urlFr", object.getLabelFr());
        }
        if (object.getSubtitleEn() != null) {
            bundle.setString("urlEn", object.getSubtitleEn());
        }
        if (object.getBodyFr() != null) {
            // getBodyFr feeds descEn, matching LegalInfo, which backs getBodyFr with its descEn
            // field.
            bundle.setString("descEn", object.getBodyFr());
        }
        if (object.getLabelEn() != null) {
            bundle.setString("descFr", object.getLabelEn());
        }
        if (object.getBodyEn() != null) {
            bundle.setString("noTel", object.getBodyEn());
        }
        if (object.getFooterEn() != null) {
            bundle.setString("email", object.getFooterEn());
        }
        return bundle;
    }

    public static List<LocalizedContent> fromBundleList(ResponseArray bundleList) {
        if (bundleList == null) {
            return null;
        }
        List<app.model.LocalizedContent> objectList = new ArrayList<app.model.LocalizedContent>();
        // Entries are converted in index order, so the list keeps the array's order.
        for (int i = 0; i < bundleList.size(); i++) {
            objectList.add(fromBundle(bundleList.getObject(i)));
        }
        // Callers get a read-only view; add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(objectList);
    }
    public static app.model.LocalizedContent fromBundle(ResponseObject bundle) {
        if (bundle == null) {
            return null;
        }
        // Produces a LegalInfo whatever LocalizedContent type was serialized.
        LegalInfo obj = new LegalInfo();
        obj.setId(bundle.getText("id"));
        obj.setTitleFr(bundle.getText("titreFr"));
        obj.setTitleEn(bundle.getText("titreEn"));
        obj.setUrlFr(bundle.getText("urlFr"));
        obj.setUrlEn(bundle.getText("urlEn"));
        obj.setDescEn(bundle.getText("descEn"));
        obj.setDescFr(bundle.getText("descFr"));
        obj.setPhoneNumber(bundle.getText("noTel"));
        obj.setEmail(bundle.getText("email"));
        return obj.build();
    }

    @Override
    public LocalizedContent parse(ParsedResponse response) {
        ResponseObject bundle = response.getObject();
        return fromBundle(bundle);
    }


    @Override
    public String serialize(LocalizedContent object) {
        // A null object yields a null bundle, and toString then throws NullPointerException.
        ResponseObject bundle = toBundle(object);
        return bundle.toString();
    }



}
