package app.store2

/**
 * Screen identifiers for analytics tracking
 */
enum class Screen {
    /**
     * Passed to trackScreenView and to addToCart as the source screen. Constants are kept in
     * alphabetical order.
     */
    ADDRESS_BOOK,                 // Address management screen
    ADDRESS_FORM,                 // Existing address details
    ADDRESS_FORM_NEW,             // New address details
    CHECKOUT_CART,                // Shopping cart screen (checkout)
    CHECKOUT_DELIVERY_OPTIONS,    // Delivery/pickup options screen
    CHECKOUT_PAYMENT,             // Payment selection screen
    CHECKOUT_PAYMENT_CONFIRMATION,// Payment confirmation screen
    CREATE_ACCOUNT,               // Create account screen
    EDIT_PROFILE,                 // User edit profile screen
    FAVORITES_LIST,               // Favorites list screen
    FAVORITES_LIST_DETAILS,       // Favorites details screen
    FORGOT_PASSWORD,              // Forgot password screen
    HOME,
    INSPIRE_TRANSACTIONS,         // Inspire card transactions details screen
    LOGIN,                        // Login screen
    MANAGE_MY_CARD,               // Manage card details screen
    MY_OFFERS,                    // Offers screen
    PRODUCT_DETAILS,              // Product detail screen
    PURCHASE_HISTORY,             // Purchase history screen
    PURCHASE_HISTORY_SUB_CATEGORY,// Purchase product category history screen
    PURCHASE_PROFILE,             // User purchase profile screen
    RECIPE_DETAIL,                // Recipe detail screen
    /**
     * Tracked separately from SEARCH_RESULTS_NAP; the two are distinct screens.
     */
    SEARCH_RESULTS,
    SEARCH_RESULTS_NAP,
    STORE_LOCATOR,                // Store locator screen
    STORE_LOCATOR_STORE_DETAIL,   // Store detail screen
    /**
     * The trailing comma lets new constants be appended without editing this line.
     */
    STORE_TOP_PICKS,
}
