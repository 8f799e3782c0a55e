/*
 * Lists the offer states, from not logged in through loading to having offers.
 */
package app.model4;

public enum OffersStatus {
    NOT_LOGGED_IN,
    NOT_INSPIRE_MEMBER,
    INITIE,
    LOADING,
    HAS_OFFERS
}
