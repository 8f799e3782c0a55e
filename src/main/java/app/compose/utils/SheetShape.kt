package app.compose.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A bottom sheet's outline: only the two top corners are rounded, by radius. */
fun sheetShape(radius: Dp): Shape = RoundedCornerShape(topStart = radius, topEnd = radius)
