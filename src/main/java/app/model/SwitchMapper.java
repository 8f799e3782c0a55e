/*
 * Converts FeaturedCocktailSection to and from JSON objects, and lists of sections to and from
 * JSON arrays. Writing goes from toBundleList through toBundle to populateBundle; reading goes
 * from parse or fromBundleList to fromBundle, which fills a FeaturedCocktailSectionImpl and then
 * calls its applyDefaults. The active flag travels under the key switch, and the image URLs and
 * deep links under keys equal to their getter names.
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

/**
 * Maps FeaturedCocktailSection to a JSON object with French wire keys: dateDebut and dateFin for the dates, titreFr
 * and titreEn for the titles.
 */
public class SwitchMapper extends AbstractRequestBuilder<FeaturedCocktailSection> {
    public static ResponseArray toBundleList(List<FeaturedCocktailSection> objectList) {
        // A null list gives null rather than an empty array.
        if (objectList == null) {
            return null;
        }
        MutableResponseArray bundleList = ScratchConfiguration.getJsonFactory().createArray();
        for (FeaturedCocktailSection object : objectList) {
            bundleList.setObject(toBundle(object));
        }
        return bundleList;
    }

    public static ResponseObject toBundle(FeaturedCocktailSection object) {
        MutableResponseObject bundle = ScratchConfiguration.getJsonFactory().createObject();
        return populateBundle(object, bundle);
    }

    public static ResponseObject populateBundle(FeaturedCocktailSection object, MutableResponseObject bundle) {
        // The bundle check runs before the null-object return, so a null object still needs a
        // non-null bundle.
        Preconditions.checkNotNull(bundle);
        if (object == null) {
            return null;
        }
        // switch is written on every call, unlike the text fields below, which are left out when
        // null; e.g. an inactive section with only titleEn set gives an object with just switch
        // and titreEn.
        bundle.setBoolean("switch", object.isActive());
        if (object.getStartDate() != null) {
            bundle.setString("dateDebut", object.getStartDate());
        }
        if (object.getEndDate() != null) {
            bundle.setString("dateFin", object.getEndDate());
        }
        if (object.getTitleFr() != null) {
            bundle.setString("titreFr", object.getTitleFr());
        }
        if (object.getTitleEn() != null) {
            bundle.setString("titreEn", object.getTitleEn());
        }
        if (object.getImageUrlFr() != null) {
            bundle.setString("imageUrlFr", object.getImageUrlFr());
        }
        if (object.getImageUrlEn() != null) {
            bundle.setString("imageUrlEn", object.getImageUrlEn());
        }
        if (object.getDeeplinkEn() != null) {
            bundle.setString("deeplinkEn", object.getDeeplinkEn());
        }
        if (object.getDeeplinkFr() != null) {
            bundle.setString("deeplinkFr", object.getDeeplinkFr());
        }
        return bundle;
    }

    public static List<FeaturedCocktailSection> fromBundleList(ResponseArray bundleList) {
        // A null array gives null; otherwise entries are converted in index order into a read-only
        // list.
        if (bundleList == null) {
            return null;
        }
        List<FeaturedCocktailSection> objectList = new ArrayList<FeaturedCocktailSection>();
        for (int i = 0; i < bundleList.size(); i++) {
            objectList.add(fromBundle(bundleList.getObject(i)));
        }
        return Collections.unmodifiableList(objectList);
    }
    public static FeaturedCocktailSection fromBundle(ResponseObject bundle) {
        if (bundle == null) {
            return null;
        }
        FeaturedCocktailSectionImpl obj = new FeaturedCocktailSectionImpl();
        // switch is read with getBoolean, every text key with getText.
        obj.setActive(bundle.getBoolean("switch"));
        obj.setStartDate(bundle.getText("dateDebut"));
        obj.setEndDate(bundle.getText("dateFin"));
        obj.setTitleFr(bundle.getText("titreFr"));
        obj.setTitleEn(bundle.getText("titreEn"));
        obj.setImageUrlFr(bundle.getText("imageUrlFr"));
        obj.setImageUrlEn(bundle.getText("imageUrlEn"));
        obj.setDeeplinkEn(bundle.getText("deeplinkEn"));
        obj.setDeeplinkFr(bundle.getText("deeplinkFr"));
        // Called after all nine setters, so it runs on the fully read object.
        obj.applyDefaults();
        return obj;
    }

    @Override
    public FeaturedCocktailSection parse(ParsedResponse response) {
        // Reads a single object; arrays go through fromBundleList instead.
        ResponseObject bundle = response.getObject();
        return fromBundle(bundle);
    }


    @Override
    public String serialize(FeaturedCocktailSection object) {
        // A null object yields a null bundle, and toString then throws NullPointerException.
        ResponseObject bundle = toBundle(object);
        return bundle.toString();
    }



}
