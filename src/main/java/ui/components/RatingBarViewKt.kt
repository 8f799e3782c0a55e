/*
 * Draws a row of five rating icons, with full icons painted over empty ones and then cut off at a
 * width proportional to the rating, so fractional ratings show partly filled icons. The two public
 * RatingBarView overloads differ only in where they get the empty and full painters: drawable
 * resources chosen by tab, or icon models. Both hand everything to RatingBarContent.
 * RatingBarContent sizes a Box to exactly five icons plus four gaps and passes pixel sizes to
 * drawRatingStars, which does all painting in the Box's draw phase.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.compose.bridge.rememberIconPainter
import app.recipe.categories.withVisibleBorder
import app.theme.Bordeaux400
import app.theme.Neutrals400
import icons.IconModel
import app.resources4.DrawableIds

@Composable
private fun RatingBarContent(
    rating: Double,
    modifier: Modifier = Modifier,
    image: Painter,
    imageFull: Painter,
    spacing: Dp,
    iconSize: Dp,
    filledRatingColor: Color = Color.Bordeaux400,
    emptyRatingColor: Color = Color.Neutrals400
) {
    // Dp values are converted to pixels once during composition, so the draw lambda works in the
    // same units as the DrawScope.
    val density = LocalDensity.current
    val iconSizePx: Float = density.run { iconSize.toPx() }
    val spacingPx: Float = density.run { spacing.toPx() }

    // This width must match the span drawRatingStars uses (five icons, four gaps) so the cleared
    // area ends at the Box's right edge.
    Box(
        modifier = modifier
            .width(5 * iconSize + 4 * spacing)
            .height(iconSize)
            .drawBehind {
                // draw the stars
                drawRatingStars(
                    rating = rating,
                    image = image,
                    imageFull = imageFull,
                    iconSizePx = iconSizePx,
                    space = spacingPx,
                    filledRatingColor = filledRatingColor,
                    emptyRatingColor = emptyRatingColor
                )
            }
    )
}

private fun DrawScope.drawRatingStars(
    rating: Double,
    image: Painter,
    imageFull: Painter,
    iconSizePx: Float,
    space: Float,
    filledRatingColor: Color,
    emptyRatingColor: Color
) {
    // The truncated whole part counts how many gaps lie fully inside the filled region.
    val ratingInt: Int = (rating).toInt()

    // draw empty stars
    for (i in 0 until 5) {
        // Slot i starts after i icons and i gaps; with 30px icons and 10px spacing, slot 2 begins
        // at 2*30 + 2*10 = 80px.
        val offsetX: Float = iconSizePx * i + i * space
        withTransform(
            {
                translate(left = offsetX, top = 0f)
            }
        ) {
            with(image) {
                draw(
                    size = Size(iconSizePx, iconSizePx),
                    colorFilter = ColorFilter.tint(emptyRatingColor)
                )
            }
        }
    }

    // draw filled stars in a separate layer
    with(drawContext.canvas) {
        // Filled icons go into an offscreen layer so the Clear blend below erases only them and
        // leaves the empty icons drawn earlier untouched.
        saveLayer(size.toRect(), Paint())
        // This is the x position where filling stops: the rating in icon widths plus the whole
        // gaps passed. For rating 3.5 with 30px icons and 10px spacing, 3.5*30 + 3*10 = 135,
        // halfway into slot 3, which starts at 120.
        val filledWidth: Float = (rating.toFloat()) * iconSizePx + ratingInt * space
        for (i in 0 until 5) {
            val offsetX: Float = iconSizePx * i + i * space
            withTransform(
                {
                    translate(left = offsetX, top = 0f)
                }
            ) {
                with(imageFull) {
                    draw(
                        size = Size(iconSizePx, iconSizePx),
                        colorFilter = ColorFilter.tint(filledRatingColor)
                    )
                }
            }
        }

        // clear the filled layer beyond the rating
        drawRect(
            color = Color.Transparent,
            topLeft = Offset(filledWidth, 0f),
            size = Size(5 * iconSizePx + 4 * space - filledWidth, iconSizePx),
            blendMode = BlendMode.Clear
        )
        // This pairs with saveLayer above and composites the layer, with its cleared tail, over
        // the empty icons.
        restore()
    }
}

@Composable
fun RatingBarView(
    rating: Double,
    modifier: Modifier = Modifier,
    spacing: Dp = 4.dp,
    iconSize: Dp = 12.dp,
    tab: ProductTab = ProductTab.PRODUCT,
    isVisible: Boolean,
    filledRatingColor: Color = Color.Bordeaux400,
    emptyRatingColor: Color = Color.Neutrals400
) {
    // The tab picks between two drawable pairs for the empty and full icons.
    val image: Painter = when (tab) {
        ProductTab.PRODUCT -> painterResource(DrawableIds.emptyProductIcon)
        ProductTab.FAVORITE -> painterResource(DrawableIds.emptyFavoriteIcon)
    }

    val imageFull: Painter = when (tab) {
        ProductTab.PRODUCT -> painterResource(DrawableIds.fullProductIcon)
        ProductTab.FAVORITE -> painterResource(DrawableIds.fullFavoriteIcon)
    }

    // Only this overload wraps the modifier with withVisibleBorder, controlled by isVisible.
    RatingBarContent(
        rating = rating,
        modifier = modifier.withVisibleBorder(isVisible),
        image = image,
        imageFull = imageFull,
        spacing = spacing,
        iconSize = iconSize,
        filledRatingColor = filledRatingColor,
        emptyRatingColor = emptyRatingColor
    )
}

@Composable
fun RatingBarView(
    rating: Double,
    modifier: Modifier = Modifier,
    spacing: Dp = 4.dp,
    iconSize: Dp = 12.dp,
    emptyIcon: IconModel,
    fullIcon: IconModel,
    filledRatingColor: Color = Color.Bordeaux400,
    emptyRatingColor: Color = Color.Neutrals400
) {
    // Painters come from the icon models' images instead of resources, and the modifier is passed
    // through unchanged.
    val image: Painter = rememberIconPainter(emptyIcon.image)
    val imageFull: Painter = rememberIconPainter(fullIcon.image)

    RatingBarContent(
        rating = rating,
        modifier = modifier,
        image = image,
        imageFull = imageFull,
        spacing = spacing,
        iconSize = iconSize,
        filledRatingColor = filledRatingColor,
        emptyRatingColor = emptyRatingColor
    )
}
