/*
 * Keeps one search term in a state flow that starts empty. Each set replaces the term, and setting
 * an equal value emits nothing new.
 */
package search.term

import kotlinx.coroutines.flow.MutableStateFlow

class SearchTermStoreImpl : SearchTermStore {

    private val termState = MutableStateFlow("")

    override fun setSearchTerm(term: String) {
        getSearchTerm().value = term
    }

    override fun getSearchTerm(): MutableStateFlow<String> {
        return termState
    }
}
