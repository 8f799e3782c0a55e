/*
 * Abstract search bar view model exposing the text field and a nullable suggestions view model,
 * navigating through SearchBarSuggestionsView. createNavigation wraps SearchBarNavigationData as
 * Koin parameters for creating an instance.
 */
package search.suggestions

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class SearchBarViewModel : NavigableViewModel<SearchBarSuggestionsView>() {

    abstract val searchBar: TextFieldContent
    abstract val suggestions: StateFlow<SearchSuggestionsViewModel?>

    companion object {
        fun createNavigation(navigationData: SearchBarNavigationData): ParametersHolder =
            parametersOf(navigationData)
    }
}
