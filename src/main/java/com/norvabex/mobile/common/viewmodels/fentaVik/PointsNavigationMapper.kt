package com.norvabex.mobile.common.viewmodels.fentaVik

import app.inspire3.InspirePromotion
import app.store2.Language

/**
 * Maps an InspirePromotion to PointsNavigationData
 */
fun toPointsNavigationData(
    promotion: InspirePromotion,
    language: Language
): PointsNavigationData {
    return promotion.toNavigationData(language)
}

// English label for English, French label for any other language
private fun InspirePromotion.toNavigationData(
    language: Language
): PointsNavigationData {
    // totalPoints passes through unchanged.
    return PointsNavigationData(
        totalPoints = totalPoints,
        label = when(language) {
            // Every language other than ENGLISH falls through to labelFr, so a newly added
            // language shows French.
            Language.ENGLISH -> labelEn
            else -> labelFr
        },
    )
}
