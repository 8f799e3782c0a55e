/*
 * Defines what a search home screen view model must expose: featured content, a category handler,
 * a keyword search bar, a category list and a toolbar. Navigation goes through a
 * SearchHomeNavigationDelegate.
 */
package search

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.search2.DradaDorCategoryViewModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import featured.FeaturedSectionContent
import search.suggestions.SearchBarViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class SearchHomeViewModelBase: NavigableViewModel<SearchHomeNavigationDelegate>() {

    abstract val contentState: StateFlow<FeaturedSectionContent?>

    abstract val categoryHandler: DradaDorCategoryViewModel

    abstract val keywordSearch: SearchBarViewModel

    abstract val categoriesViewModel: SearchCategoriesViewModel

    abstract val toolbar: ToolbarViewModelBase

    companion object {

        /**
         * The getter runs on every access and calls parametersOf with no arguments, so each read
         * builds a new empty Koin ParametersHolder.
         */
        val clock: ParametersHolder
            get() = parametersOf()
    }

}
