/*
 * Abstract, serializable offer description built on BaseProductDescription, declaring the enums
 * that classify offers and the abstract accessors each concrete offer must supply.
 */
package app.model4;

import app.store.BaseProductDescription;
import java.io.Serializable;

public abstract class Offer extends BaseProductDescription implements Serializable {
    /**
     * Where an offer applies: online or in store.
     */
    public enum OfferChannel {
        ONLINE,
        IN_STORE
    }

    public enum OfferKind {
        NAP,
        EXCLUSIVE,
        MASS
    }

    /**
     * Whether an offer is a product or a promotion.
     */
    public enum OfferNature {
        PRODUCT,
        PROMOTION
    }

    public enum OfferMode {
        BACK_FOR_ME,
        BACK_FOR_ME_CELLIER,
        DISCOVERY,
        DISCOVERY_CELLIER,
    }

    /**
     * Subclasses supply every value here; nothing in this class computes or caches them.
     */
    public abstract boolean isAvailable();
    public abstract OfferKind getKind();
    public abstract NapInStoreInfo getNapInStoreInfo();
    public abstract String getReference();
    public abstract String getImageUrl();
    public abstract String getSubtitle2();
    public abstract String getDescription();
    public abstract String getCode();
    public abstract OfferNature getNature();
    public abstract OfferChannel getChannel();
    public abstract OfferMode getMode();
    public abstract String getTitle();
    public abstract String getLinkUrl();
    public abstract String getCategory3();
    public abstract String getExpiry();
}
