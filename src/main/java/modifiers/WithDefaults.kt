package modifiers

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The width cap that the app's dialogs and cards give their content (600dp, as their error boxes
 * use), so a form does not stretch across a tablet.
 */
fun Modifier.withDefaults(): Modifier = this.widthIn(max = 600.dp)
