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

    String getStoreId();

    String getStoreUrl();

    String getStatusText();

    String getPhoneNumber();

    String getQuantityText();

    String getAddressText();

    String getQuantityString();

    ShippingAddress toStoreModel();

    String getStoreName();

    String getFullName();

    String getDistanceText();

    double getLatitude();

    boolean isAvailable();

    boolean isOpen();

    boolean isClosed();

    boolean isPickupEnabled();

    String getDirectionsLabel();

    String getNote();

    double getLongitude();

    List<Selectable> getItems();

    List<Selectable> getProductItems();

    boolean isOnline();

    void setQuantity(String quantity);

    PromotionView getStoreItem();

    List<MagentoAdditionalInfo> getProductList();

    boolean isFavorite();

    /**
     * The one reactive member; availability can change after the data is built.
     */
    Observable<Boolean> getAvailability();

    void setNote(String note);

    void setDistance(float distance);

    void setQuantityValue(int quantity);

    void setFavorite(boolean favorite);

    void setFavoriteFlag(boolean favoriteFlag);

    /** Set once the quantity comes from an inventory reply for productId. */
    void setInventoryLoaded(boolean inventoryLoaded);

    void setProductId(String productId);

    /** A notice for the store's detail sheet, null when there is none, with its title. */
    String getNotice();

    String getNoticeTitle();

    /** True while the store's opening hours are not in yet. */
    boolean isLoading();
}
