package com.norvabex.mobile.common.viewmodels.fentaVik

/**
 * UI-ready data structure for containing points navigation information
 */
data class PointsNavigationData(
    val totalPoints: Int,
    val label: String,
)
