/*
 * Suggestion stub whose two methods ignore both the term and the criteria. Each returns the same
 * four keywords beginning with "cab" in either letter case.
 */
package app.fakes

import app.search6.SearchService
import app.search6.UniversalSearchSuggestionsViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result
import search.viewdata.SearchCriteria

class FakeSuggestionSource : SearchService {
    override fun search(
        term: String,
        searchCriteria: SearchCriteria,
    ): Flow<Result<List<String>, Throwable>> {
        // A new list is built on each call, and a term such as "xyz" still gets these four
        // keywords.
        val keywords =
            listOf(
                "Cabernet",
                "Cabernet sauvignon",
                "cabral",
                "cabriz",
            )
        return flowOf(Result.success(keywords))
    }

    override fun searchResults(
        term: String,
        searchCriteria: SearchCriteria,
    ): Flow<UniversalSearchSuggestionsViewData> {
        val keywords =
            listOf(
                "Cabernet",
                "Cabernet sauvignon",
                "cabral",
                "cabriz",
            )
        // All three counts are 0, even though four suggestions are returned.
        return flowOf(
            UniversalSearchSuggestionsViewData(
                suggestions = keywords,
                productCount = 0,
                cocktailCount = 0,
                recipeCount = 0,
            ),
        )
    }
}
