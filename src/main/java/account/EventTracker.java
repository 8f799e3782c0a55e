/*
 * Turns screen callbacks into named analytics events for a TrackingListener. Most handlers build a
 * parameter map with buildParams, add their own keys and pass it to sendEvent. sendEvent forwards
 * the event directly, except under the KIOSK tag. There it subscribes to the current store and
 * adds a borne_store_id before tracking. showLoading's activation event goes out once per
 * instance.
 */
package account;

import java.util.HashMap;
import java.util.Map;

import app.account.ScanConfig;
import app.account.CurrentStoreService;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;
import app.analytics.ProductMapper;
import app.di4.AppScope;
import app.model.MagentoProductBase;
import app.model.StoreInfo;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.review.SubmitReviewData;
import app.session2.ScreenCallbacks;
import app.session2.TrackingListener;
import app.util.MapBuilder;
import app.util2.StringUtils;
import kiosk.TagHolder;
import logging.Logger;
import reactive3.CompositeCancellable;
import storelocator3.CurrentStoreData.CurrentStoreType;

public class EventTracker implements ScreenCallbacks {
    private static final String logTag = "b00.k2";
    private final TrackingListener delegate;
    /**
     * Set by the first showLoading call and never cleared, so later calls send nothing.
     */
    private boolean activationSent;
    /**
     * Resolved from AppScope on the first kiosk-mode event and reused for every later one.
     */
    private CurrentStoreService storeService = null;
    /**
     * Collects the subscriptions that sendEvent makes to the current-store stream in kiosk mode.
     */
    private final CompositeCancellable storeIdSubject = new CompositeCancellable();
    private final ScanConfig scanConfig;

    public EventTracker(TrackingListener trackingListener, ScanConfig scanConfig) {
        this.delegate = trackingListener;
        this.scanConfig = scanConfig;
    }

    /**
     * A null argument leaves its key out instead of storing null, so reset(), dismiss() and
     * similar calls carry only category and action. The result is a mutable HashMap, so callers
     * can add their own keys.
     */
    private Map<String, Object> buildParams(String category, String action, String label) {
        Map<String, Object> params = new HashMap<>();
        if (category != null) {
            params.put("event_category", truncateValue(category));
        }

        if (action != null) {
            params.put("event_action", truncateValue(action));
        }

        if (label != null) {
            params.put("event_label", truncateValue(label));
        }
        return params;
    }

    /**
     * Null and values up to 100 characters come back unchanged. Longer values are logged in full
     * and passed to StringUtils.abbreviate with a limit of 100 and a "..." marker.
     */
    private String truncateValue(String value) {
        int maxLength = 100;
        if (value != null) {
            if (value.length() > maxLength) {
                Logger.debug(logTag, "Parameter value was too long, truncating: " + value);
                value = StringUtils.abbreviate(value, maxLength, "...");
            }
        }
        return value;
    }



    /**
     * Only the kiosk branch writes into params, so only that branch swaps a null map for an empty
     * one. Outside kiosk mode a null map is forwarded to the delegate as is.
     */
    private void sendEvent(String event, Map<String, Object> params) {
        if (TagHolder.currentTag.equals("KIOSK")) {
            if (params == null) {
                params = new HashMap<>();
            }

            if (storeService == null) {
                storeService = AppScope.get2().get(CurrentStoreService.class);
            }

            // The lambda below needs an effectively final variable, and params was reassigned
            // above.
            final Map<String, Object> finalParams = params;

            // In kiosk mode every event also carries the current store id
            storeService.currentStore()
                    .map(currentStoreData -> {
                        // An UNAVAILABLE store is sent as the fixed code 00000, so getStore() is
                        // never read in that case.
                        if (currentStoreData.type()
                                == CurrentStoreType.UNAVAILABLE) {
                            return "00000";
                        }
                        return currentStoreData.getStore().getTitle();
                    })
                    .serialize2()
                    .subscribeNext(
                            storeIdSubject,
                            storeId -> {
                                // Tracking happens inside the callback, so each store value the
                                // subscription delivers sends the event again. Every delivery
                                // writes into the same map.
                                finalParams.put("borne_store_id", storeId);
                                delegate.trackEvent(event, finalParams);
                            });
        } else {
            delegate.trackEvent(event, params);
        }
    }

    /**
     * Supplies the scan_type value used by openUrl and retry, chosen by whether ScanConfig reports
     * a physical scan.
     */
    private String scanType() {
        if (scanConfig.isPhysicalScan()) {
            return "scan_physique";
        }
        return "scan_camera";
    }

    @Override public void showLoading() {
        if (!activationSent) {
            activationSent = true;
            sendEvent("activation_split_screen", null);
        }
    }

    @Override public void showItem(ProductViewData item) {
        Map<String, Object> params = buildParams("ecommerce", "voir la carte de disponibilite en succursale", "disponible");
        // Product fields are merged after the category, action and label keys, so a shared key
        // would take the product's value.
        params.putAll(ProductMapper.toParamMap(ProductMapper.toProductItem(item)));
        sendEvent("ecom_voir_carte_disponibilite_succursale", params);
        sendEvent("ecom_voir_liste_disponibilite_succursale", null); // no params
    }

    @Override public void hideLoading() {
        sendEvent("ouvrir_promotions",
                buildParams("navigation", "ouvrir promotions", ProductScreen.HOME.name()));
    }

    @Override public void removeItem(ProductViewData item) {
        sendEvent("rareté__clic_participer_sur_SAQ_com",
                buildParams("rareté", "clic participer sur boutique.example", item.getDisplayName()));
    }

    @Override public void showDialog(String advisorName, String storeName) {
        Map<String, Object> params = buildParams("coups_de_coeur", "voir tous les coups de coeur d'un conseiller", advisorName);
        // The store name is put straight into the map and skips truncateValue, so it is sent at
        // full length.
        params.put("nom_succursale", storeName);
        sendEvent("coups_de_coeur_voir_tous_conseiller", params);
    }

    @Override public void setCounter(String productName, Integer count) {
        Map<String, Object> params = buildParams("coups_de_coeur", "voir tous les coups de coeur d'un produit", productName);
        // The count is stored as an Integer object, not as text, and may be null.
        params.put("total_coups_de_coeur", count);
        sendEvent("coups_de_coeurs_voir_tous", params);
    }

    @Override public void reset() {
        sendEvent("coups_de_coeurs_voir_moins", buildParams("coups_de_coeur", "voir le résumé d'un commentaire d'un coup de coeur", null));
    }

    @Override public void addItem(ProductViewData item) {
        sendEvent("rareté__voir_processus_de_loterie",
                buildParams("rareté", "voir processus de loterie", item.getDisplayName()));
    }

    @Override public void showError(String reviewId) {
        // Uses the shared AnalyticsEvent and AnalyticsParam keys instead of buildParams, so the
        // review id is the only parameter.
        Map<String, Object> eventProperties = MapBuilder.mapOf(AnalyticsParam.ITEM_ID.getKey(), reviewId);
        sendEvent(AnalyticsEvent.REVIEW_REPORT_CLICKED.getKey(), eventProperties);
    }

    @Override public void showMessage(String language) {
        sendEvent("reglages_langue",
                buildParams("reglages", "changer de langue", language));
    }

    @Override public void showPage(StoreInfo storeInfo) {
        // The store name goes out twice: truncated as event_label and untruncated as nom_produit.
        Map<String, Object> params = buildParams("recherche interne", "partager une recette", storeInfo.name());
        params.put("nom_produit", storeInfo.name());
        sendEvent("recherche__partage_de_recette", params);
    }

    @Override public void setHeader(MagentoProductBase productDetails) {
        // Sends two events: one with no parameters, then a share event with subcategory as content
        // type and brand as item id.
        sendEvent("ecom_partager_produit", null);
        Map<String, Object> eventProperties = new HashMap<>();
        eventProperties.put(AnalyticsParam.CONTENT_TYPE.getKey(), productDetails.getSubcategory());
        eventProperties.put(AnalyticsParam.ITEM_ID.getKey(), productDetails.getBrand());
        sendEvent(AnalyticsEvent.SHARE.getKey(), eventProperties);
    }

    @Override public void dismiss() {
        sendEvent("inspire_afficher_carte",
                buildParams("inspire", "afficher la carte", null));
    }

    @Override public void openDetail(ProductScreen screen) {
        sendEvent("cote__erreur_affichage",
                buildParams("cote_commentaire", "erreur d affichage", screen.getLabel()));
    }

    @Override public void navigateTo(String message) {
        sendEvent("compte_voir_erreur_connection",
                buildParams("compte", "voir une erreur de connection", message));
    }

    @Override public void setFooter(MagentoProductBase productDetails) {
        // Brand becomes the truncated label, while the product name goes in untruncated as
        // nom_produit.
        Map<String, Object> params = buildParams("cote_commentaire", "chargment d avis supplementaire", productDetails.getBrand());
        params.put("nom_produit", productDetails.name());
        sendEvent("cote__chargement_plus_avis", params);
    }

    @Override public void openUrl(String url) {
        Map<String, Object> params = buildParams("recherche interne", "scanner un produit", url);
        // Scan type is read at send time from ScanConfig, so it reflects the current setting.
        params.put("scan_type", scanType());
        sendEvent("recherche_scanner_produit", params);
    }

    @Override public void showTitle(String reviewId) {
        Map<String, Object> eventProperties = MapBuilder.mapOf(AnalyticsParam.ITEM_ID.getKey(), reviewId);
        sendEvent(AnalyticsEvent.REVIEW_BLOCKED.getKey(), eventProperties);
    }

    @Override public void clearSelection() {
        sendEvent("coups_de_coeurs_voir_plus",
                buildParams("coups_de_coeur", "voir le commentaire d'un coup de coeur", null));
    }

    @Override public void finishScreen() {
        sendEvent("inspire_accepter_ajout_carte",
                buildParams("inspire", "accepter ajout de la carte", null));
    }

    @Override public void bindState(SubmitReviewData review) {
        Map<String, Object> params = buildParams("cote_commentaire", "soumettre un avis", review.getSku());
        params.put("cote_sur_5", review.getRating());
        // Sends the review's length in UTF-16 chars, so "Très bon" gives 8. getDetail() is
        // dereferenced and must be non-null.
        params.put("commentaire_nombre_charactere", review.getDetail().toCharArray().length);
        sendEvent("cote__soumettre_un_avis", params);
    }

    @Override public void refresh() {
        sendEvent("ouvrir_offres_exclusives",
                buildParams("navigation", "ouvrir offres exclusives", ProductScreen.HOME.name()));
    }

    @Override public void retry() {
        Map<String, Object> params = buildParams("inspire", "scan de la carte inspire", null);
        // The label is null here, so the map holds category, action and scan_type only.
        params.put("scan_type", scanType());
        sendEvent("inspire_scan_carte_inspire", params);
    }

    @Override public void showToast(String reviewId) {
        // Same single-key map as showError and showTitle, but under the REVIEW_REPORT_SUBMITTED
        // event.
        Map<String, Object> eventProperties = MapBuilder.mapOf(AnalyticsParam.ITEM_ID.getKey(), reviewId);
        sendEvent(AnalyticsEvent.REVIEW_REPORT_SUBMITTED.getKey(), eventProperties);
    }

}
