package app.search.graphql

import app.graphql.adapters.SuggestionsDataAdapter
import app.graphql.adapters.SuggestionsVariablesAdapter
import app.search.SearchClauseInput
import apollo.api.f0_2
import apollo.api.h0_2
import apollo.api.r_2
import ia.g_2

/**
 * filter's type admits a null list as well as the default f0_2.a_2.b, unlike ProductSearchQuery
 * and ProductCountSearchQuery. DOCUMENT declares $filter as a nullable [SearchClauseInput!].
 */
class ProductSuggestionsQuery(val phrase: String, val filter: f0_2<List<SearchClauseInput>?> = f0_2.a_2.b) : h0_2<ProductSuggestionsQuery.Data> {

    override fun a(): ea.a_2<Data> = ea.b_2.d(SuggestionsDataAdapter, false, 1, null)

    override fun b(): String = DOCUMENT

    class Data(val productSearch: ProductSearch) : h0_2.a_2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (productSearch != other.productSearch) return false

            return true
        }

        override fun hashCode(): Int = productSearch.hashCode()

        override fun toString(): String = "Data(productSearch=$productSearch)"
    }

    override fun c(writer: g_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
        SuggestionsVariablesAdapter.responseWriter(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun d(): String = "bc291ba564965167331cd4b73a6fae7489805ffa6a1c58a255bc5b8d526718f2"

    /**
     * Equality covers phrase and filter, the query's only inputs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSuggestionsQuery) return false

        if (phrase != other.phrase) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phrase.hashCode()
        result = 31 * result + filter.hashCode()
        return result
    }

    /**
     * Must stay equal to the operation name declared in DOCUMENT.
     */
    override fun name(): String = "ProductSuggestions"

    override fun toString(): String = "ProductSuggestionsQuery(phrase=$phrase, filter=$filter)"

    /**
     * Both the list and its entries may be null, so no suggestion is guaranteed to be present or
     * non-null.
     */
    class ProductSearch(val suggestions: List<String?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductSearch) return false

            if (suggestions != other.suggestions) return false

            return true
        }

        override fun hashCode(): Int = suggestions?.hashCode() ?: 0

        override fun toString(): String = "ProductSearch(suggestions=$suggestions)"
    }

    companion object {
        val DOCUMENT: String
            get() = "query ProductSuggestions(\$phrase: String!, \$filter: [SearchClauseInput!]) { productSearch(phrase: \$phrase, filter: \$filter) { suggestions } }"
    }
}
