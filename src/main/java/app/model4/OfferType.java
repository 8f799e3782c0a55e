/*
 * Classifies an entry as exclusive offer, promoted product, or no data.
 */
package app.model4;

public enum OfferType {
    EXCLUSIVE_OFFER,
    PRODUCT_IN_PROMOTION,
    NO_DATA_AVAILABLE
}
