/*
 * Maps each origin type to its display label; as an expression, the when must cover every enum
 * constant.
 */
package search.viewdata

fun OriginType.toLabel(): String = when (this) {
    OriginType.QUEBEC_ORIGIN -> "Origine Québec"
    OriginType.BOTTLED_IN_QUEBEC -> "Embouteillé au Québec"
    OriginType.MADE_IN_QUEBEC -> "Made in Québec"
}
