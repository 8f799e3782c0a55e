package app.compose.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** Rounds only the two top corners, as for a sheet that rises from the bottom edge. */
fun topRoundedCornerShape(radius: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart = radius, topEnd = radius)
