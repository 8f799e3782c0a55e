package searchterm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One term for the whole app (a Koin single): what the search bar last set is what the suggestions
 * see. It starts empty.
 */
class SearchTermUseCaseImpl : SearchTermUseCase {
    private val term = MutableStateFlow("")

    override val searchTerm: StateFlow<String> = term.asStateFlow()

    override fun search(term: String) {
        this.term.value = term
    }
}
