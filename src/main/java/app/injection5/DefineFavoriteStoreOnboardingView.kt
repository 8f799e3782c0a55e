/*
 * Renders a full-screen onboarding modal bottom sheet with a header image and texts, an optional
 * store card, and a primary plus optional secondary action button. Every changing value comes from
 * a StoreViewModel StateFlow collected as Compose state, so a new emission recomposes the part
 * that reads it. Visibility lives in one remembered MutableState flag: dismissing the sheet clears
 * it and calls viewModel.onStoreClicked, which removes the sheet from composition. Each null flow
 * value removes its piece of UI together with the spacer that leads into it.
 */
package app.injection5

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.*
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
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical
import app.compose.utils.topRoundedCornerShape
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Bordeaux400
import app.theme.Neutrals300
import app.theme.Neutrals900
import app.theme.regularFontWeight
import app.theme.Violet300
import buttons.ButtonModel
import com.norvabex.android.common.view.PrimaryActionButton
import com.norvabex.android.common.view.SecondaryActionButton
import kotlinx.coroutines.flow.StateFlow
import favorite.onboarding2.StoreViewModel
import tags.AvailabilityTag

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DefineFavoriteStoreOnboardingView(viewModel: StoreViewModel) {
  ObserveAppearance(viewModel) {
    AppTheme {
      // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
      // half-height resting state.
      val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
      // remember keeps the flag across recompositions. The only writer in this file is
      // dismissSheet, which sets it to false, so once dismissed the sheet stays gone for the life
      // of this composition.
      val shouldRenderContent = remember {
        mutableStateOf(true)
      }
      // The same lambda serves as onDismissRequest, so a swipe-down or a scrim tap is reported to
      // the view model as onStoreClicked.
      val dismissAction: () -> Unit = { dismissSheet(viewModel, shouldRenderContent) }

      Box(modifier = Modifier.fillMaxSize()) {
        // The full-size Box stays in the layout even after the flag turns false and the sheet
        // leaves composition.
        if (shouldRenderContent.value) ModalBottomSheet(
          onDismissRequest = dismissAction,
          sheetState = sheetState,
          shape = topRoundedCornerShape(8.dp),
          containerColor = Color.White,
          dragHandle = null,
        ) {
          // animateContentSize animates the column's height when the store card or the secondary
          // button appears or disappears as the flows emit.
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .background(Color.White)
              .padding(horizontal = 32.dp)
              .padding(top = 16.dp, bottom = 24.dp)
              .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            HeaderSectionView(viewModel)

            // A null store value skips both the 16 dp spacer and the store card.
            val selectedStore = readStoreSelection(
              state = viewModel.observeContent().collectAsState(),
            )

            selectedStore?.let { store ->
              SpacerVertical(height = 16.dp)

              StoreSectionView(
                content = store,
                logo = viewModel.observeLogo(),
              )
            }

            SpacerVertical(height = 32.dp)

            // The primary button model has a non-null type, so the primary button is always shown.
            val primaryLabel = readPrimaryButtonLabel(
              state = viewModel.observeAddress().collectAsState(),
            )

            PrimaryActionButton(button = primaryLabel)

            val secondaryLabel = readSecondaryButtonLabel(
              state = viewModel.observeSubtitle().collectAsState(),
            )

            // A null secondary model omits both the 10 dp spacer and the secondary button.
            secondaryLabel?.let { label ->
              SpacerVertical(height = 10.dp)

              SecondaryActionButton(
                button = label,
              )
            }
          }
        }
      }
    }
  }
}

/**
 * Each read helper returns state.value. Reading it during composition is what makes the calling
 * composable recompose when the flow emits.
 */
private fun readStoreSelection(state: State<StoreViewModel.StoreContent?>) = state.value

private fun readPrimaryButtonLabel(state: State<ButtonModel<String>>) = state.value

private fun readSecondaryButtonLabel(state: State<ButtonModel<String>?>) = state.value

// Hides the sheet and notifies the view model.
private fun dismissSheet(
  viewModel: StoreViewModel,
  shouldRenderContent: MutableState<Boolean>,
) {
  // The flag is cleared before the view model is notified. Both steps run on every dismiss
  // request.
  setSheetVisible(shouldRenderContent, visible = false)
  viewModel.onStoreClicked()
}

private fun setSheetVisible(
  shouldRenderContent: MutableState<Boolean>,
  visible: Boolean,
) {
  shouldRenderContent.value = visible
}

@Composable
private fun HeaderSectionView(viewModel: StoreViewModel) {
  // The header image is fixed at 230 dp tall, and ContentScale.Crop fills that box by cutting off
  // overflow rather than letterboxing.
  val headerImageRes = viewModel.icon
  val headerImageModifier = Modifier.height(230.dp)

  Image(
    painter = rememberIconPainter(headerImageRes.image),
    contentDescription = null,
    modifier = headerImageModifier,
    contentScale = ContentScale.Crop,
  )

  // The large bold header text comes from observePrefix, and the smaller line below it comes from
  // observeTitle.
  val prefixState = viewModel.observePrefix().collectAsState()

  val storeName = readHeaderTitle(state = prefixState)

  val largeHeadingStyle = ThemeTokens.typography.headingStyle(
    size = TextSize.Large,
    weight = FontWeight.Bold,
  )

  Text(
    text = storeName,
    color = Color.Neutrals900,
    textAlign = TextAlign.Center,
    style = largeHeadingStyle,
  )

  val titleState = viewModel.observeTitle().collectAsState()

  val subtitle = readHeaderSubtitle(state = titleState)

  // A null subtitle drops both its 16 dp spacer and its text.
  subtitle?.let { resolvedSubtitle ->
    SpacerVertical(height = 16.dp)

    val smallSemiboldHeadingStyle = ThemeTokens.typography.headingStyle(
      size = TextSize.Small,
      weight = FontWeight.regularFontWeight,
    )

    Text(
      text = resolvedSubtitle,
      modifier = Modifier.fillMaxWidth(),
      color = Color.Neutrals900,
      textAlign = TextAlign.Center,
      style = smallSemiboldHeadingStyle,
    )
  }
}

private fun readHeaderTitle(state: State<String>) = state.value

private fun readHeaderSubtitle(state: State<String?>) = state.value

@Composable
private fun StoreSectionView(
  content: StoreViewModel.StoreContent,
  logo: StateFlow<ButtonModel<AvailabilityTag?>?>,
) {
  // clip runs before background so the violet fill follows the 16 dp rounded corners. Padding
  // comes last, so it insets the content inside the coloured area.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(16.dp))
      .background(Color.Violet300)
      .padding(24.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Image(
        painter = rememberIconPainter(content.icon.image),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
      )

      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        // Prefix and name sit side by side with the Row's default arrangement, which adds no gap
        // between them. Any space between the two must be part of the strings.
        Row(
          modifier = Modifier,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            text = content.prefix,
            color = Color.Bordeaux400,
            style = ThemeTokens.typography.bodyStyle(
              size = TextSize.Large,
              weight = FontWeight.Bold,
            ),
          )

          Text(
            text = content.name,
            color = Color.Neutrals900,
            style = ThemeTokens.typography.bodyStyle(
              size = TextSize.Large,
              weight = FontWeight.Bold,
            ),
          )
        }

        Text(
          text = content.address,
          color = Color.Neutrals900,
          style = ThemeTokens.typography.bodyStyle(
            size = TextSize.Large,
            weight = FontWeight.regularFontWeight,
          ),
        )
      }
    }

    // The logo flow is passed in unread and collected here, so only this section reads its value.
    val logoOverlay = readStoreBadge(state = logo.collectAsState())

    // The divider and badge are shown only when a logo is available.
    logoOverlay?.let { overlay ->
      SpacerVertical(height = 16.dp)

      HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Neutrals300,
      )

      SpacerVertical(height = 4.dp)

      // offset shifts the badge 8 dp down when drawn without changing its measured size. It can
      // therefore extend into the card's bottom padding.
      PilotButton(
        pilotButton = overlay,
        modifier = Modifier
          .fillMaxWidth()
          .offset(y = 8.dp)
          .clip(RoundedCornerShape(8.dp)),
      ) {}
    }
  }
}

private fun readStoreBadge(state: State<ButtonModel<AvailabilityTag?>?>) = state.value
