/*
 * Holds four composable lambdas as values of one object, each forwarding its receiver or argument
 * to a composable function. The first chooses the search-home category content by state. The
 * second draws a shimmer placeholder tile. The third lays out an optional image above text. The
 * fourth builds a cocktail catalog from a factory and hands it to the categories view.
 */
package app.search.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.bridge.ImageLocals
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import app.catalog.ViewModelFactory
import app.search.shared.errorView
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals100
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import g0.x_2
import app.bind.c0_2
import search.SearchHomeContentState
import t3.j_2
import w2.l_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Each lambda is built once, when the object is first initialized, and the same instance is shared
 * by every caller; none of them captures outer values.
 */
internal object CocktailRootCategoriesViewComposableSingletons {
    internal val lambda_1: @Composable AnimatedContentScope.(SearchHomeContentState) -> Unit =
        composableLambdaInstance(
            key = -1575404609,
            tracked = false,
            block = @Composable fun AnimatedContentScope.(categories: SearchHomeContentState) {
                animatedCategoriesContent(scope = this, categories = categories)
            }
        ) as @Composable AnimatedContentScope.(SearchHomeContentState) -> Unit

    /**
     * The index is ignored, so every position gets an identical shimmer tile and the caller alone
     * decides how many placeholders appear.
     */
    internal val lambda_2: @Composable c0_2.(Int) -> Unit = composableLambdaInstance(
        key = 183712046,
        tracked = false,
        block = @Composable fun c0_2.(index: Int) {
            showShimmerCategoryTile()
        }
    ) as @Composable c0_2.(Int) -> Unit

    internal val lambda_3: @Composable x_2.(PilotTextImageColorContent) -> Unit =
        composableLambdaInstance(
            key = -104022894,
            tracked = false,
            block = @Composable fun x_2.(content: PilotTextImageColorContent) {
                pilotButtonContent(scope = this, content = content)
            }
        ) as @Composable x_2.(PilotTextImageColorContent) -> Unit

    /**
     * The catalog is requested from the factory inside the composable body, then passed straight
     * to cocktailCategoriesView.
     */
    internal val lambda_4: @Composable (ViewModelFactory) -> Unit = composableLambdaInstance(
        key = 448642251,
        tracked = false,
        block = @Composable fun(factory: ViewModelFactory) {
            cocktailCategoriesView(cocktailCatalog = factory.createCocktailCatalog())
        }
    ) as @Composable (ViewModelFactory) -> Unit

    // Shows the categories, a loading placeholder or the error view for the current state.
    @Composable
    private fun animatedCategoriesContent(scope: AnimatedContentScope, categories: SearchHomeContentState) {
        // Each of the three states maps to exactly one view; only the Error branch forwards data
        // from the state, its error, with a fixed Neutrals100 color.
        when (categories) {
            is SearchHomeContentState.Content -> loadedCategoriesView(categories)
            is SearchHomeContentState.Loading -> loadingCategoriesView()
            is SearchHomeContentState.Error -> errorView(
                categories.error,
                color = Color.Neutrals100
            )
        }
    }

    @Composable
    private fun pilotButtonContent(scope: x_2, content: PilotTextImageColorContent) {
        // The fixed 114 dp height with top arrangement keeps tiles equal in size whether or not an
        // image is present.
        Column(
            modifier = Modifier
                .height(114.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no image, only the text is shown, starting at the top.
            content.image?.let {
                // A null content description marks the image as decorative, and the 12 dp bottom
                // padding separates it from the text.
                Image(
                    painter = ImageLocals.loadImageResource(it.resId),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 12.dp),
                    contentScale = l_2.a.e()
                )
            }
            // The font size is kept within 10 to 15 sp, and the text is limited to two lines with
            // 8 dp side padding.
            AutoResizeText(
                text = content.text,
                fontSizeRange = FontSizeRange(10.sp, 15.sp),
                modifier = Modifier.padding(horizontal = 8.dp),
                textAlign = j_2.h(j_2.b.a()),
                maxLines = 2,
                style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Medium)
            )
        }
    }
}
