package search.term

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one search term at a time; an empty string stands for no search.
 */
interface SearchTermStore {
    /**
     * Emits the current search term. An empty string indicates that no search has been performed.
     */
    fun getSearchTerm(): StateFlow<String>

    /**
     * Set the term used for searching. Calling this method with an empty string indicates that no
     * search has been performed.
     */
    fun setSearchTerm(term: String)
}
