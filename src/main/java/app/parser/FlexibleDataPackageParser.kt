package app.parser

import app.deeplink.DeeplinkResolverImpl

/**
 * Separators inside the values of a web deep link's query, as the deep link factory reads them.
 */
internal object FlexibleDataPackageParser {
    // Several entries in one query value, e.g. "France--Italie".
    val VALUE_SEPARATOR = DeeplinkResolverImpl.doubleDashPattern

    // A sort order's field and direction, e.g. "price_asc".
    val FIELD_SEPARATOR = DeeplinkResolverImpl.joinSeparator

    // A range's lower and upper bound, e.g. "10-20"; without it the upper bound stays open.
    val RANGE_SEPARATOR = Regex("-")
}
