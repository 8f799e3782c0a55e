package app.fakes

import app.searchhistory.SearchHistoryUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FakeKeywordHistory : SearchHistoryUseCase {

    private val keywords =
        mutableListOf(
            "vin",
            "rosé",
            "érable",
            "oui allo c ca je cherche un bon produit merci"
        )

    /**
     * The state flow starts with the keywords list instance itself as its value.
     */
    private val keywordsState: MutableStateFlow<List<String>> = MutableStateFlow(keywords)
    override val history: Flow<List<String>> get() = keywordsState

    override suspend fun addToUserSearch(keyword: String) {
        // Always inserts the same fixed entry at index 0, whatever keyword is passed. It mutates
        // the list in place and never assigns keywordsState.value.
        keywords.add(0,"yippie")
    }

}
