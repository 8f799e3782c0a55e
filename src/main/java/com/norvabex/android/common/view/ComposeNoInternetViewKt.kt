/*
 * Renders a slim notice-coloured banner, a 16dp icon followed by white bold text, that fades in
 * while the no-internet view model reports it as not hidden and fades out otherwise. The view
 * model is observed as state, so each change it emits to isHidden, icon or text recomposes the
 * banner. The preview feeds it the NoInternetViewModel object itself.
 */
package com.norvabex.android.common.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import animation.AnimatedVisibilityFade
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import preview.PreviewContainer
import theme.SaqTheme
import app.theme.notice

@Composable
fun NoInternetView(viewModel: NoInternetViewModel) {
    val viewModelData by viewModel.observeAsState()

    AnimatedVisibilityFade(
        viewModelData.isHidden.not(),
    ) {
        // Modifier order matters here: the outer 4dp bottom padding leaves a strip below the
        // shadowed bar, the background fills the full-width 36dp-high bar, and the 16dp horizontal
        // padding comes after it so only the content is inset, not the colour.
        Row(
            Modifier
                .padding(bottom = 4.dp)
                .shadow(4.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(Color.notice)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            VMDImage(
                viewModelData.icon,
                modifier = Modifier
                    .size(16.dp),
            )
            // The text starts 36dp after the 16dp icon, so it sits 52dp from the row's padded
            // start.
            VMDText(
                viewModel = viewModelData.text,
                color = Color.White,
                style = SaqTheme.typography.boldSmall,
                modifier = Modifier.padding(start = 36.dp),
            )
        }
    }
}

@Preview
@Composable
internal fun NoInternetViewPreview() {
    PreviewContainer {
        NoInternetView(NoInternetViewModel)
    }
}
