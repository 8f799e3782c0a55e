/*
 * Holds one bonus-points display: optional bonus label, value, points label, style and bubble
 * icon.
 */
package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel

data class BonusPointsContent(
    val bonusLabel: String?,
    val value: String,
    val pointsLabel: String,
    val style: BonusPointsStyle,
    val bubbleImage: IconModel,
) {
    enum class BonusPointsStyle {
        POINTS, POINTS_BONUS, MULTIPLIER
    }
}
