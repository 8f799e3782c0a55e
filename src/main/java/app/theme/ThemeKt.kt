package app.theme

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.bridge.ProvideImageLocals
import com.norvabex.android.R

/**
 * Compose resolves each text request to the closest listed weight and style, so SemiBold requests
 * draw with the nearest listed weight and Light requests draw with the fontLight resource.
 */
val fontFamilies = FontFamily(
	listOf(
		Font(R.font.font_regular, FontWeight.Normal, FontStyle.Normal),
		Font(R.font.font_medium, FontWeight.Medium, FontStyle.Normal),
		Font(R.font.font_italic, FontWeight.Normal, FontStyle.Italic),
		Font(R.font.font_bold, FontWeight.Bold, FontStyle.Normal),
		Font(R.font.font_light, FontWeight.Light, FontStyle.Normal)
	)
)

/**
 * CompositionLocal for theme colors.
 */
val colorsLocal = staticCompositionLocalOf { createDefaultColors() }

/**
 * CompositionLocal for the theme's text styles.
 */
val shapesLocal = staticCompositionLocalOf { createDefaultShapes() }

/**
 * Creates the default colors.
 */
private fun createDefaultColors() = StyleSheetColors()

/**
 * Creates the default text style factory for the theme.
 */
private fun createDefaultShapes() = TextStyleFactory()

/**
 * Regular font weight.
 */
val FontWeight.Companion.Regular: FontWeight
    get() = Normal

val FontWeight.Companion.regularFontWeight: FontWeight
    get() = Normal

// The other names screens give the body weight, and the heavier weight that sets a word apart.
val FontWeight.Companion.bodyWeight: FontWeight
    get() = Normal

val FontWeight.Companion.regularWeight: FontWeight
    get() = Normal

val FontWeight.Companion.appFontWeight: FontWeight
    get() = Normal

val FontWeight.Companion.Book: FontWeight
    get() = Normal

val FontWeight.Companion.emphasized: FontWeight
    get() = Medium

val FontWeight.Companion.Emphasis: FontWeight
    get() = Medium

val FontWeight.Companion.themeMedium: FontWeight
    get() = Medium

val FontWeight.Companion.titleWeight: FontWeight
    get() = Bold

/**
 * Main theme composable that provides theme colors, text styles, selection colors and image locals to the composition.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // These are built fresh on every call to AppTheme and are not remembered across
    // recompositions.
    val colors = createDefaultColors()
    val textStyleFactory = createDefaultShapes()
    val merlotColor = Color.Merlot
    // The selection handles use merlot at full opacity, and the highlight uses 40% alpha so
    // selected text stays readable.
    val selectionColors = TextSelectionColors(
        handleColor = merlotColor,
        backgroundColor = merlotColor.copy(alpha = 0.4f)
    )
    
    // The image locals sit outside MaterialTheme, so they reach everything inside it, including
    // content.
    ProvideImageLocals(
        appearance = TextStyleProvider(),
        imageProvider = DefaultImageProvider()
    ) {
        themeContent(colors, textStyleFactory, selectionColors, content)
    }
}

/**
 * Wraps the content in the Material theme.
 */
@Composable
private fun themeContent(
    colors: StyleSheetColors,
    textStyleFactory: TextStyleFactory,
    selectionColors: TextSelectionColors,
    content: @Composable () -> Unit
) {
    // MaterialTheme keeps its default values; the app's own locals are provided inside it.
    MaterialTheme {
        themeProviders(colors, textStyleFactory, selectionColors, content)
    }
}

/**
 * Provides all theme-related CompositionLocals.
 */
@Composable
private fun themeProviders(
    colors: StyleSheetColors,
    textStyleFactory: TextStyleFactory,
    selectionColors: TextSelectionColors,
    content: @Composable () -> Unit
) {
    // These are static locals, so a new provided value recomposes the whole subtree. Reads outside
    // AppTheme get the default instances.
    CompositionLocalProvider(
        colorsLocal provides colors,
        shapesLocal provides textStyleFactory,
        LocalTextSelectionColors provides selectionColors,
        content = content
    )
}
