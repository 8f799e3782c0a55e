/*
 * Sections of search: search history and suggested keywords.
 */
package app.model4;

public enum SearchSection {
    SEARCH_HISTORY, SUGGESTED_KEYWORDS
}
