/*
 * Renders one blue-grey category button with a shadow and rounded corners, shown or hidden by a
 * banner flag from the view model. DradaDorCategories reads isBannerVisible as lifecycle-aware
 * state and animates a single-item column in or out as the flag changes. SectionButton passes the
 * view model's bannerState to PilotButton, with shared content from DradaDorCategoriesComposables.
 */
package app.search.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import tags.AvailabilityTag
import app.search2.DradaDorCategoryViewModel
import app.theme.BlueGrey
import buttons.ButtonModel
import app.ui.extensions.standardShadow

@Composable
private fun SectionButton(buttonModel: ButtonModel<AvailabilityTag>): Unit {
  // The shadow and the clip use the same 8dp rounded shape, so their outlines match. The
  // background comes after the clip, so the fill is painted inside the rounded corners.
  PilotButton(pilotButton = buttonModel,
      modifier =
      Modifier.standardShadow(12.dp, RoundedCornerShape(8.dp)).clip(RoundedCornerShape(8.dp))
          .background(Color.BlueGrey),
      content = DradaDorCategoriesComposables.dradaDorCategoriesContent)
}

@Composable
fun DradaDorCategories(viewModel: DradaDorCategoryViewModel): Unit {
  // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and keeps
  // the last value while stopped.
  val isBannerVisible by viewModel.isBannerVisible.collectAsStateWithLifecycle()
  // The categories are only shown while the banner is hidden
  AnimatedVisibility(visible = !isBannerVisible) {
    Column(modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.0.dp), horizontalAlignment = Alignment.Start) {
      SectionButton(buttonModel =
          viewModel.bannerState)
    }
  }
}
