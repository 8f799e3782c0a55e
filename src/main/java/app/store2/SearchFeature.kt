/*
 * Enumerates how a search was started, as passed to trackSearch, with value holding each
 * constant's snake_case string.
 */
package app.store2

/**
 * Search feature options for analytics tracking
 */
enum class SearchFeature(val value: String) {
    PRESS_ENTER("press_enter"),
    SELECT_KEYWORD_SUGGESTION("select_keyword_suggestion"),
    REFINE_BY_CATEGORY("refine_by_category"),
    SELECT_BY_LINK("select_by_link"),
    MY_OFFERS_CATEGORY_PROMOTION("my_offers_category_promotion")
}
