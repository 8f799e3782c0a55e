/*
 * Abstract suggestions view model publishing a list of titled sections. Each section has an
 * optional see-all button and an optional list of item buttons, each pairing an image with styled
 * text. It navigates through SearchBarSuggestionsView, and createNavigation wraps
 * SearchSuggestionsNavigationData as Koin parameters.
 */
package search.suggestions

import buttons.ButtonModel
import app.ui.components.StyledText
import icons.IconModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class SearchSuggestionsViewModel : NavigableViewModel<SearchBarSuggestionsView>() {

    abstract val sections: StateFlow<List<SearchSuggestionSection>>

    companion object {
        fun createNavigation(navigationData: SearchSuggestionsNavigationData): ParametersHolder =
            parametersOf(navigationData)
    }

    data class SearchSuggestionSection(
        val title: String,
        val seeAllButton: ButtonModel<String>?,
        val suggestions: List<ButtonModel<SearchSuggestionItem>>?
    ) {
        data class SearchSuggestionItem(
            val image: IconModel,
            val text: StyledText
        )
    }
}
