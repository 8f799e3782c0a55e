package com.norvabex.mobile.common.viewmodels.fentaVik

import app.inspire3.InspirePromotion

/**
 * UI-ready data structure for points section navigation
 */
data class PointsSectionNavigationData(
    val totalBonisPoints: Int,
    val fenreRel: List<InspirePromotion>,
    val totalBasePoints: Int,
    val eligibleDollarAmount: Double,
)
