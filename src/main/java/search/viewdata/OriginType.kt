/*
 * Lists the kinds of Québec origin a product can have, each labelled by toLabel.
 */
package search.viewdata

enum class OriginType {
    BOTTLED_IN_QUEBEC,
    MADE_IN_QUEBEC,
    QUEBEC_ORIGIN,
}
