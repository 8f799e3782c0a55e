package preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.i18n.I18nDefaults

/**
 * Builds the previews' view model factory once, with the program's own texts, and hands it to
 * the preview's content, which asks it for the view model it shows.
 */
@Composable
fun PreviewWithViewModelFactory(content: @Composable (PreviewViewModelFactory) -> Unit) {
    val factory = remember { PreviewViewModelFactory(I18nDefaults) }
    content(factory)
}
