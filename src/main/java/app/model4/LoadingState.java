/*
 * Six stages and results for loading a card, a product or an unknown item, plus a done state.
 */
package app.model4;

public enum LoadingState {
    LOADING_CARD,
    LOADING_PRODUCT,
    LOADING_UNKNOWN,
    LOADING_DONE,
    INSPIRE_CARD,
    PRODUCT
}
