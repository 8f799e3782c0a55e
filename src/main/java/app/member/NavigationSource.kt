/*
 * Lists where a navigation started from; sourceTag maps each one to a hyphenated string.
 */
package app.member

enum class NavigationSource {
    CONFIRMATION,
    FROM_CART,
    FROM_HOME,
    FROM_LOGIN,
    FROM_MENU_PLUS,
    FROM_MY_ACCOUNT,
    FROM_MY_OFFERS,
}
