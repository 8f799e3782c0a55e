/*
 * Holds composable lambdas as values of one object, so each one is built once and the same
 * instance can be passed to a composable content parameter. The rating lambdas are extension
 * lambdas on AnimatedVisibilityScope, which lets them serve as animated-visibility content; they
 * ignore that receiver and just draw AppRatingView. The home-content lambdas pass
 * HomeUiModel.content to HomeContentView. Each of these two pairs has identical bodies.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.content.HomeUiModel
import app.ui.Caption
import ui.pilot.PilotRemoteImage
import home.AppRatingPromptViewModel

object HomeComposableSingletons {
    internal val appRatingViewLambda:
            @Composable
            AnimatedVisibilityScope.(AppRatingPromptViewModel) -> Unit =
        { appRatingViewModel ->
            AppRatingView(appRatingViewModel)
        }

    /**
     * Despite its name, this draws a remote image from the given Caption. The image is fixed at
     * 80dp wide, clipped to 8dp rounded corners, and cropped to fill its bounds.
     */
    internal val pilotButtonLambda: @Composable
    BoxScope.(Caption) -> Unit =
        { content ->
            PilotRemoteImage(
                caption = content,
                modifier = Modifier
                    .width(80.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        }

    internal val secondAppRatingViewLambda:
            @Composable
            AnimatedVisibilityScope.(AppRatingPromptViewModel) -> Unit =
        { appRatingViewModel ->
            AppRatingView(appRatingViewModel)
        }

    internal val homeContentLambda: @Composable
    (HomeUiModel) -> Unit =
        {
            HomeContentView(it.content)
        }

    internal val secondHomeContentLambda: @Composable
    (HomeUiModel) -> Unit =
        {
            HomeContentView(it.content)
        }
}
