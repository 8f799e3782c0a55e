/*
 * Extension properties on ProductViewData: a default instance and a check on its marketing label.
 */
package search.viewdata

import kotlin.collections.emptyList

/**
 * The getter builds a new instance on every access, and its analytics part has empty
 * particularities.
 */
val ProductViewData.Companion.defaultSearchCriteria
    get() = ProductViewData(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        null,
        null,
        null,
        ProductAnalyticsViewData(
            bonusPoints = null,
            region = null,
            particularities = emptyList(),
        ),
        null,
        false,
        true,
    )

/**
 * Exact, case-sensitive match against two marketing labels, so a null marketing value yields
 * false.
 */
val ProductViewData.isCellierProduct
    get() = marketing == "Produit Cellier" || marketing == "Cellier Product"
