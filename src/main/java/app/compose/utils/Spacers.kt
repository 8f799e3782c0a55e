package app.compose.utils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A fixed vertical gap between two children of a column. */
@Composable
fun SpacerVertical(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/** A fixed horizontal gap between two children of a row. */
@Composable
fun SpacerHorizontal(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/** Takes the column's leftover height, pushing the children after it to the bottom. */
@Composable
fun ColumnScope.SpacerFill() {
    Spacer(modifier = Modifier.weight(1f))
}
