/*
 * Base for search screens that expose list content and a loading flag as state flows, navigate
 * through a ScreenNavigator and load product data. Subclasses must supply both flows; reset does
 * nothing unless overridden.
 */
package app.cards

import app.product3.ProductDataLoader
import app.resources5.ImageResource
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import i18n.I18n
import search.viewdata.SearchCriteria

abstract class SearchViewModel :
    NavigableViewModel<ScreenNavigator>(),
    ProductDataLoader {

    abstract fun observeContent(): StateFlow<ListState>

    abstract fun observeLoading(): StateFlow<Boolean>

    open fun reset() {}

    /**
     * Builds the empty state: with an empty phrase the title is the no-results text and the
     * message is null; otherwise the title inserts the phrase into the did-you-mean text and the
     * message is the zero-results text.
     */
    open fun createSearchEmptyState(
        searchCriteria: SearchCriteria,
        i18N: I18n,
        coroutineScope: CoroutineScope,
    ): ListState.Empty = ListState.Empty(
        emptyViewModel = DefaultErrorContent(
            image = ImageResource.SearchEmpty,
            titleText = if (searchCriteria.phrase.isEmpty()) {
                i18N.translate(TranslationKey.SEARCH_NO_RESULTS)
            } else {
                i18N.translate(
                    TranslationKey.DID_YOU_MEAN_SEARCH,
                    "phrase" to searchCriteria.phrase,
                )
            },
            messageText = i18N.translate(TranslationKey.SEARCH_ZERO_RESULTS)
                .takeIf { searchCriteria.phrase.isNotEmpty() },
        ),
    )
}
