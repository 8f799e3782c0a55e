package app.model4;

import app.address.ShippingAddress;

import app.attribute.MagentoAdditionalInfo;

import app.model.PromotionView;

import java.io.Serializable;
import java.util.List;

import reactive3.Observable;

/**
 * Serializable store view data; the setters mean implementations are mutable rather than plain
 * snapshots.
 */
public interface StoreViewData extends Serializable {
    String name();

    String getStoreCode();

    String getIdentifier();

    String getStreet();

    String getCity();

    String getZone();

    String getCountry();

    String getPostalCode();

    String getPhone();

    ShippingAddress getAddress();

    String getLabel();

    String getSubtitle();

    String getDescription();

    double getDistance();

    double getLatitude();

    double getLongitude();

    boolean isActive();

    boolean isOpen();

    boolean isDeliverable();

    boolean isPickup();

    String getHours();

    String getDirections();

    double getRating();

    List<Selectable> getSelectables();

    List<Selectable> getOptions();

    boolean isSelected();

    void setPhone(String phone);

    PromotionView getPromotion();

    List<MagentoAdditionalInfo> getAttributes();

    boolean isFavorite();

    /**
     * The one reactive member; availability can change after the data is built.
     */
    Observable<Boolean> observeAvailable();

    void setNote(String note);

    void setRating(float rating);

    void setQuantity(int quantity);

    void setVisible(boolean isVisible);

    void setPreferred(boolean preferredAddress);
}
