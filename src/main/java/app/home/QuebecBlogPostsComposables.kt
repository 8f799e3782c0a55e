/*
 * Renders one post row for a list of blog posts: a rounded thumbnail, the title and a trailing
 * arrow icon. The item's skeletonState drives a skeleton modifier on the image and the title but
 * not on the icon. The row lambda runs in an x_2 receiver and is reached through an internal
 * getter. A private lambda builds QuebecBlogPostsView from a view model the factory creates.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import app.compose.utils.SpacerHorizontal

import g0.x_2

import iconography.iconPainter

import icons.PilotIcon

import ui.pilot.PilotRemoteImage


import modifiers.skeleton

import app.catalog.ViewModelFactory

import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.TextPrimary

import viewmodel.QuebecBlogPostsViewModel
import androidx.compose.ui.text.font.FontWeight

object QuebecBlogPostsComposables {

    internal val quebecBlogPostLambdaGetter: (@Composable x_2.(QuebecBlogPostsViewModel.PostItem) -> Unit)
        get() = quebecBlogPostLambda

    private val quebecBlogPostLambda: @Composable x_2.(
        QuebecBlogPostsViewModel.PostItem,
    ) -> Unit = { blogPost ->
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Crop fills the fixed 90x70dp box, cutting off image edges when the aspect ratio
            // differs. skeleton comes after clip, so anything it draws stays inside the 8dp
            // rounded corners.
            PilotRemoteImage(
                model = blogPost.image,
                modifier = Modifier
                    .width(90.dp)
                    .height(70.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .skeleton(blogPost.skeletonState),
                contentScale = ContentScale.Crop,
            )

            SpacerHorizontal(16.dp)

            // weight(1f) gives the title whatever width remains after the fixed 90 + 16 + 6 + 24 =
            // 136dp. A long title therefore wraps instead of pushing the arrow icon off the row.
            Text(
                text = blogPost.title,
                modifier = Modifier
                    .weight(1f)
                    .skeleton(blogPost.skeletonState),
                color = Color.TextPrimary,
                style = ThemeTokens.typography.style(TextSize.Large, FontWeight.Medium),
            )

            SpacerHorizontal(6.dp)

            // The arrow is decorative, so contentDescription is null and screen readers skip it.
            // The tint gives it the same color as the title text.
            Image(
                painter = iconPainter(PilotIcon.DropDownRight),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                colorFilter = ColorFilter.tint(Color.TextPrimary),
            )
        }
    }

    /**
     * This lambda builds the list view from a fresh view model created by
     * createQuebecBlogPostsViewModel with no arguments.
     */
    private val quebecErrorLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        QuebecBlogPostsView(
            viewModel = viewModelFactory.createQuebecBlogPostsViewModel(),
        )
    }
}
