/*
 * Navigation outcomes: deep link, product list, external URL, error popup, or none.
 */
package app.model4;

public enum NavigationAction {
    HANDLE_DEEP_LINK,
    SHOW_PRODUCT_LIST,
    OPEN_EXTERNAL_URL,
    SHOW_ERROR_POPUP,
    NONE;
}
