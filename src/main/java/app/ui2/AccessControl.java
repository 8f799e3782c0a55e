/*
 * Declares observable streams for profile, purchase history, loyalty info, settings and access
 * level, plus session-clearing and refresh actions.
 */
package app.ui2;

import java.util.List;

import app.model4.Banner;
import app.model4.OfferCatalog;
import app.model4.ProductInfo;
import app.model4.ProductPriceView;

import reactive3.Observable;

public interface AccessControl {

    Observable<ProductInfo> profile();

    void clearSession();

    Observable<List<ProductPriceView>> purchaseHistory();

    Observable<OfferCatalog> loyaltyInfo();

    void refresh();

    Observable<Banner> settings();

    Observable<AccessLevel> accessLevel();

    /**
     * The three values the accessLevel stream can carry.
     */
    public enum AccessLevel {
        ALLOW,
        INVITE_TO_LOGIN,
        NAVIGATE_TO_MY_OFFERS
    }
}
