package app.model;

import app.attribute.MagentoAdditionalInfo;
import java.io.Serializable;

public interface StoreInfo extends Serializable {

    String getCity();

    String getProvince();

    String getPostalCode();

    String getStreet();

    String getTelephone();

    StringPairs getServices();

    StringPairs getFeatures();

    StringPairs getLinks();

    /**
     * Returns a primitive int, so rank is always present, unlike the nullable reference getters.
     */
    int getRank();

    String getDescription();

    MagentoAdditionalInfo getBanner();

    String name();

    String getNotes();

}
