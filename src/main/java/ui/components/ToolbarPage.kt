/*
 * Lays out a full-screen page column inside AppTheme, filled with the given background color
 * (white by default) and aligning children horizontally as requested, with the caller's content
 * placed in that column.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.theme.AppTheme

@Composable
fun ToolbarPageView(
    color: Color = Color.White,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    scrollable: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color),
            horizontalAlignment = horizontalAlignment
        ) {
            // TopSpacer is added only when scrollable is false; otherwise content starts directly
            // at the column's top.
            if (!scrollable) {
                TopSpacer()
            }

            content()
        }
    }
}
