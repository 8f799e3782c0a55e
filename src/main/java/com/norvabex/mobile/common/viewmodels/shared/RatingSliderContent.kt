/*
 * Groups a rating, held as a MutableStateFlow so it can be observed and changed, with the icons
 * for empty and full steps.
 */
package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel
import kotlinx.coroutines.flow.MutableStateFlow

data class RatingSliderContent(
    var rating: MutableStateFlow<Int>,
    val emptyIcon: IconModel,
    val fullIcon: IconModel,
)
