/*
 * Converts SystemParameter objects to and from JSON objects and arrays made by the
 * ScratchConfiguration JSON factory. writeJson sets one key per non-null getter, and the getter
 * names are unrelated to the keys (getRegion goes to titreFr, getSku to dateFin). fromJson reads
 * those keys into SystemParameters setters named after the keys, then calls applyDefaults.
 * toJsonArray and fromJsonArray loop over these single-object methods, and parse and serialize
 * adapt them to the AbstractRequestBuilder contract.
 */
package app.model;

import app.converter.StringMapConverter;
import app.mapper.StringListMapper;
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
 * Maps SystemParameter to and from the promo block JSON. Each getter is written under one fixed
 * key, and fromJson reads the same key back into SystemParameters.
 */
public class PromoBlockMapper extends AbstractRequestBuilder<SystemParameter> {

    /**
     * Shared by every call to write and read the options key.
     */
    private static StringMapConverter optionsMapper = new StringMapConverter();

    /**
     * Returns null for a null list; otherwise appends one converted object per entry, in list
     * order.
     */
    public static ResponseArray toJsonArray(List<SystemParameter> swatches){

        if(swatches == null)
            return null;

        MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();

        for(SystemParameter swatch : swatches) {
            array.setObject(toJson(swatch));
        }

        return array;
    }

    /**
     * Appel la méthode writeJson pour écrire le SystemParameter dans un ResponseObject.
     */
    public static ResponseObject toJson(SystemParameter swatch) {
        // Writes into a fresh object from the factory, so each call returns a new ResponseObject,
        // or null when swatch is null.
        return writeJson(swatch, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Écrit le SystemParameter dans un ResponseObject.
     */
    public static ResponseObject writeJson(SystemParameter swatch, MutableResponseObject output) {
        // The output check runs before the swatch check, so a null output throws even when swatch
        // is also null.
        Preconditions.checkNotNull(output);

        // A null swatch yields null rather than the empty output.
        if (swatch == null) return null;

        if (swatch.getId() != null) {
            output.setString("id", swatch.getId());
        }

        // Written unconditionally, unlike every other key, so switch is present in every non-null
        // result.
        output.setBoolean("switch", swatch.isAvailable());

        if (swatch.getRegion() != null) {
            output.setString("titreFr", swatch.getRegion());
        }

        if (swatch.getTypeCode() != null) {
            output.setString("titreEn", swatch.getTypeCode());
        }

        if (swatch.getImageUrl() != null) {
            output.setString("texteFr", swatch.getImageUrl());
        }

        if (swatch.getBrand() != null) {
            output.setString("texteEn", swatch.getBrand());
        }

        if (swatch.getUrl() != null) {
            output.setString("texte2Fr", swatch.getUrl());
        }

        if (swatch.getReviewCount() != null) {
            output.setString("texte2En", swatch.getReviewCount());
        }

        if (swatch.getLocale() != null) {
            output.setString("texte3Fr", swatch.getLocale());
        }

        if (swatch.getCurrency() != null) {
            output.setString("texte3En", swatch.getCurrency());
        }

        if (swatch.getSize() != null) {
            output.setString("boutonFr", swatch.getSize());
        }

        if (swatch.getColor() != null) {
            output.setString("boutonEn", swatch.getColor());
        }

        if (swatch.getRating() != null) {
            output.setString("dateDebut", swatch.getRating());
        }

        if (swatch.getSku() != null) {
            output.setString("dateFin", swatch.getSku());
        }

        if (swatch.getCategory() != null) {
            output.setString("urlFr", swatch.getCategory());
        }

        if (swatch.getPrice() != null) {
            output.setString("urlEn", swatch.getPrice());
        }

        if (swatch.getTitle() != null) {
            output.setString("urlLabelFr", swatch.getTitle());
        }

        if (swatch.getSubtitle() != null) {
            output.setString("urlLabelEn", swatch.getSubtitle());
        }

        if (swatch.getDescription() != null) {
            output.setString("imageUrlFr", swatch.getDescription());
        }

        if (swatch.getCode() != null) {
            output.setString("imageUrlEn", swatch.getCode());
        }

        // Nested values go through their own mappers: StringListMapper for the produits array,
        // SwitchMapper for featuredCocktails, and optionsMapper for options.
        if (swatch.getPairingIds() != null) {
            output.setArray("produits", StringListMapper.toResponseArray(swatch.getPairingIds()));
        }

        if (swatch.getStockQuantity() != null) {
            // limiteAffichage is written with setInteger and switch with setBoolean; every other
            // scalar key is written as a string.
            output.setInteger("limiteAffichage", swatch.getStockQuantity());
        }

        if (swatch.getAttributes() != null) {
            optionsMapper.write(output, "options", swatch.getAttributes());
        }

        if (swatch.getLinks() != null) {
            output.setArray("featuredCocktails", SwitchMapper.toBundleList(swatch.getLinks()));
        }

        return output;
    }

    /**
     * Convertit l'instance de {@link ResponseArray} donné en entrée dans une liste de {@link SystemParameter}.
     *
     * @param response is the {@link ResponseArray} instance
     * @return is a list of newly built {@link SystemParameter} instances
     */
    public static List<SystemParameter> fromJsonArray(ResponseArray response) {
        // Returns null for null input; otherwise returns a read-only list, so adding or removing
        // entries throws UnsupportedOperationException.
        if (response == null) return null;

        List<SystemParameter> list = new ArrayList<>();

        // Each index is read with getObject and converted by fromJson, which keeps the array
        // order.
        for (int i = 0; i < response.size(); i++)
            list.add(fromJson(response.getObject(i)));

        return Collections.unmodifiableList(list);
    }

    /**
     * Convertit l'instance de {@link ResponseObject} donné en entrée dans une instance de {@link SystemParameter}.
     */
    public static SystemParameter fromJson(ResponseObject response) {
        // Null input gives null. Otherwise every key is read whether it is present or not, and
        // what an absent key yields depends on the ResponseObject getters.
        if (response == null) return null;

        SystemParameters urlBuilder = new SystemParameters();

        urlBuilder.setId(response.getText("id"));
        // Keys match writeJson, but the setter names differ from the getters written there; e.g.
        // titreFr is written from getRegion but read back through setTitleFr.
        urlBuilder.setActive(response.getBoolean("switch"));
        urlBuilder.setTitleFr(response.getText("titreFr"));
        urlBuilder.setTitleEn(response.getText("titreEn"));
        urlBuilder.setTextFr(response.getText("texteFr"));
        urlBuilder.setTextEn(response.getText("texteEn"));
        urlBuilder.setText2Fr(response.getText("texte2Fr"));
        urlBuilder.setText2En(response.getText("texte2En"));
        urlBuilder.setText3Fr(response.getText("texte3Fr"));
        urlBuilder.setText3En(response.getText("texte3En"));
        urlBuilder.setButtonFr(response.getText("boutonFr"));
        urlBuilder.setButtonEn(response.getText("boutonEn"));
        urlBuilder.setStartDate(response.getText("dateDebut"));
        urlBuilder.setEndDate(response.getText("dateFin"));
        urlBuilder.setUrlFr(response.getText("urlFr"));
        urlBuilder.setUrlEn(response.getText("urlEn"));
        urlBuilder.setUrlLabelFr(response.getText("urlLabelFr"));
        urlBuilder.setUrlLabelEn(response.getText("urlLabelEn"));
        urlBuilder.setImageUrlFr(response.getText("imageUrlFr"));
        urlBuilder.setImageUrlEn(response.getText("imageUrlEn"));
        urlBuilder.setProducts(StringListMapper.fromResponseArray(response.getArray("produits")));
        urlBuilder.setMaxDisplayCount(response.getInteger("limiteAffichage"));
        urlBuilder.setOptions(optionsMapper.read(response, "options"));

        urlBuilder.setFeaturedCocktails(SwitchMapper.fromBundleList(response.getArray("featuredCocktails")));

        // Runs after all setters, so it sees every value read from the JSON.
        urlBuilder.applyDefaults();

        return urlBuilder;
    }

    @Override
    public SystemParameter parse(ParsedResponse response){
        // Delegates to fromJson on the response's top-level object.
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(SystemParameter object) {
        // Serializes the object built by toJson to its string form.
        return toJson(object).toString();
    }
}
