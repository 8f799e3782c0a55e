package searchterm

import kotlinx.coroutines.flow.StateFlow

/**
 * The search term shared by the search bar, which sets it, and the suggestions, which follow it.
 */
interface SearchTermUseCase {
    val searchTerm: StateFlow<String>

    fun search(term: String)
}
