/*
 * Shows a PopupViewModel as a modal bottom sheet of up to five stacked parts: an optional Lottie
 * or remote image, a large message, a smaller title, a primary button and a secondary button. Each
 * part is drawn only when its value is present. The sheet opens fully expanded inside the model's
 * appearance observer and the app theme, and dismissing it calls the model's dismiss. The image
 * comes from the model's imageState flow, and the object holds the two label renderers that the
 * button composables share.
 */
package com.norvabex.android.common.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.ObserveAppearance
import app.compose.bridge.PilotButton
import app.compose.utils.SpacerVertical
import app.theme.AppTheme
import app.theme.Regular
import app.theme.TextSize
import app.theme.ThemeTokens
import buttons.ButtonModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.norvabex.android.R
import com.norvabex.mobile.common.viewmodels.shared.PopupViewModel
import com.norvabex.mobile.common.viewmodels.shared.PopupViewModel.PopupImage
import app.ui.extensions.applyIf as conditional
import app.theme.Bordeaux400
import app.theme.Neutrals900
import ui.pilot.PilotRemoteImage

object GenericNoticeBottomSheetView {
    /**
     * Renders Bordeaux400 text over the outlined secondary button, centred, and its padding sets
     * the button's height.
     */
    internal val secondaryButtonLabel: @Composable BoxScope.(String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            color = Color.Bordeaux400,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.style(TextSize.Small, FontWeight.Bold)
        )
    }

    /**
     * Renders white text for the Bordeaux400 fill of PrimaryActionButton, with the same padding
     * and style as secondaryButtonLabel so both buttons come out the same height.
     */
    internal val primaryButtonLabel: @Composable BoxScope.(String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.style(TextSize.Small, FontWeight.Bold)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericNoticeBottomSheetView(viewModel: PopupViewModel) {
    ObserveAppearance(
        appearanceLifecycle = viewModel
    ) {
        AppTheme {
            // skipPartiallyExpanded makes the sheet open at full height with no half-open stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            var showSheet = remember { mutableStateOf(true) }
            // Collected as state, so a new image value recomposes the sheet content.
            val imageState by viewModel.imageState.collectAsState()

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // A swipe down or a tap outside ends in onDismissRequest, which calls
                // viewModel.dismiss, and a null dragHandle draws no handle bar.
                ModalBottomSheet(
                    onDismissRequest = {
                        showSheet.value = false
                        viewModel.dismiss()
                    },
                    sheetState = sheetState,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    containerColor = Color.White,
                    dragHandle = null,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 20.dp)
                            .padding(top = 36.dp, bottom = 26.dp)
                            .animateContentSize()
                    ) {
                        when (val state = imageState) {
                            is PopupImage.LottieImage -> LottieImageView(state)
                            is PopupImage.RemoteImage -> RemoveImage(state)
                            // With no image, the first text still gets its 16dp spacer below the
                            // 36dp top padding.
                            null -> Unit
                        }

                        // Each optional part brings its own leading spacer, so a missing part
                        // leaves no gap, and the bold large message comes before the regular small
                        // title.
                        viewModel.message?.let {
                            SpacerVertical(height = 16.dp)

                            Text(
                                text = it,
                                color = Color.Neutrals900,
                                textAlign = TextAlign.Center,
                                style = ThemeTokens.typography.textStyle(
                                    size = TextSize.Large,
                                    weight = FontWeight.Bold
                                ),
                            )
                        }

                        viewModel.title?.let {
                            SpacerVertical(height = 16.dp)

                            Text(
                                text = it,
                                color = Color.Neutrals900,
                                textAlign = TextAlign.Center,
                                style = ThemeTokens.typography.textStyle(
                                    size = TextSize.Small,
                                    weight = FontWeight.Regular
                                ),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        // The buttons sit 32dp below whatever precedes them, and the secondary one
                        // sits 10dp below that.
                        viewModel.primaryAction?.let {
                            SpacerVertical(height = 32.dp)

                            PrimaryActionButton(it)
                        }

                        viewModel.secondaryAction?.let {
                            SpacerVertical(height = 10.dp)

                            SecondaryActionButton(it)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun LottieImageView(state: PopupImage.LottieImage) {
    // Only the two listed localized ids map to bundled raw animations, and any other id gives
    // null, so nothing is drawn.
    val resId = when (state.localizedLottieId) {
        "ma_cuvee_2025_fr" -> R.raw.ma_cuvee_2025_fr
        "ma_cuvee_2025_en" -> R.raw.ma_cuvee_2025_en
        else -> null
    }

    // Aspect ratio of the animation, when known
    val scale = when (state.lottieId) {
        "ma_cuvee_2025" -> 1.8870968f
        else -> null
    }

    // The ratio is looked up by lottieId and the resource by localizedLottieId, and without a
    // resource nothing is composed here, not even a placeholder.
    if (resId != null) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(resId)
        )
        // Loops forever while the sheet is composed, and the composition is null until loaded, so
        // nothing draws until then.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .conditional(scale != null) {
                    // The 1f only makes the nullable scale fit aspectRatio's Float. For example, a
                    // scale of 1.8870968 at a width of 300dp gives a height of about 159dp.
                    aspectRatio(scale ?: 1f)
                },
            contentScale = ContentScale.FillWidth,
            clipToCompositionBounds = false
        )
    }
}

@Composable
fun PrimaryActionButton(button: ButtonModel<String>) {
    // A full-width pill with a Bordeaux400 fill, where clip comes before background so the fill
    // takes the 32dp rounded shape.
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.Bordeaux400),
        content = GenericNoticeBottomSheetView.primaryButtonLabel
    )
}

/**
 * Draws a full-width remote picture whose height follows from ContentScale.FillWidth, clipped to
 * 8dp corners like the Lottie image.
 */
@Composable
private fun RemoveImage(imageState: PopupImage.RemoteImage) {
    PilotRemoteImage(
        pilotRemoteImage = imageState.remoteImage,
        modifier = Modifier
            .fillMaxWidth()
            // Coil's image with no picture (loading or failed, no placeholder) fills the height it
            // is offered, leaving the texts and buttons none: unbounded, it takes none until loaded.
            .wrapContentHeight(unbounded = true)
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * The outlined counterpart of PrimaryActionButton has no fill and a 1dp border in borderColor,
 * which is black unless the caller passes another colour. The border is drawn on the same 32dp
 * shape as the clip.
 */
@Composable
fun SecondaryActionButton(button: ButtonModel<String>, borderColor: Color = Color.Black) {
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(32.dp))
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(32.dp)
            ),
        content = GenericNoticeBottomSheetView.secondaryButtonLabel
    )
}
