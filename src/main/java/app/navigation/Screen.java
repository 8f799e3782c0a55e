/*
 * Lists the screens that Navigator.openScreen can be asked to open.
 */
package app.navigation;

public enum Screen {
    CREATE_ACCOUNT,
    FAVORITES,
    INSPIRE_CARD_MANAGE,
    INSPIRE_CARD_SHOW,
    INSPIRE_TRANSACTIONS,
    LOGIN,
    MENU_PLUS,
    MY_OFFERS,
    PURCHASE_HISTORY,
    PURCHASE_PROFILE,
    SETTINGS
}
