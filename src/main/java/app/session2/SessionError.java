/*
 * Kinds of session failure across login, token refresh, network and parsing, store and inventory,
 * payment, reviews, favorites, scanning and missing data, passed to SessionListener.notifyError.
 */
package app.session2;

public enum SessionError {
    auto_relogin,
    home_offer_no_data_available,
    http_unknown_error,
    inventory_not_available,
    json_parsing_error,
    payment_processing_error,
    promotions_no_data_available,
    store_unavailable,
    submit_product_review_error,
    update_favorite_rating_range_error,
    scan_product_upc_error,
    login_recaptcha_failure,
    login_http_failure,
    login_jwt_parse_failure,
    refresh_token_missing,
    refresh_token_failure,
    refresh_token_forced_logout,
    refresh_token_callback_error
}
