/*
 * Describes a GraphQL query for Apollo that returns only text suggestions for a search phrase,
 * with an optional filter. serializeVariables passes phrase and filter to
 * SuggestionsVariablesAdapter, and the response goes through adapter() into Data, then
 * ProductSearch, then a list of suggestion strings. Query and result types compare and hash by
 * their fields.
 */
package app.search.graphql

import app.graphql.adapters.SuggestionsDataAdapter
import app.graphql.adapters.SuggestionsVariablesAdapter
import app.search.SearchClauseInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * filter's type admits a null list as well as the default Optional.Absent, unlike ProductSearchQuery
 * and ProductCountSearchQuery. DOCUMENT declares $filter as a nullable [SearchClauseInput!].
 */
class ProductSuggestionsQuery(val phrase: String, val filter: Optional<List<SearchClauseInput>?> = Optional.Absent) : Query<ProductSuggestionsQuery.Data> {

    /**
     * Apollo reads the data object of the response with this adapter. obj() wraps
     * SuggestionsDataAdapter as an object adapter that yields a Data.
     */
    override fun adapter(): Adapter<Data> = SuggestionsDataAdapter.obj()

    override fun document(): String = DOCUMENT

    class Data(val productSearch: ProductSearch) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (productSearch != other.productSearch) return false

            return true
        }

        override fun hashCode(): Int = productSearch.hashCode()

        override fun toString(): String = "Data(productSearch=$productSearch)"
    }

    /**
     * The default-boolean flag is taken from the adapter context and forwarded with phrase and
     * filter to SuggestionsVariablesAdapter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val withDefaultValues = customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues
        SuggestionsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * This is a fixed operation id, returned unchanged. Apollo can send it instead of the DOCUMENT
     * text.
     */
    override fun id(): String = "bc291ba564965167331cd4b73a6fae7489805ffa6a1c58a255bc5b8d526718f2"

    /**
     * filter has three distinct states: Optional.Absent, Optional.Present(null) and a present
     * list. Two queries with the same phrase are equal only when their filters match in that
     * state.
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

    override fun name(): String = "ProductSuggestions"

    override fun toString(): String = "ProductSuggestionsQuery(phrase=$phrase, filter=$filter)"

    /**
     * suggestions may be null as a whole, and each entry may be null. A null list hashes as 0,
     * like any null here.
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

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // Only the suggestions field is selected under productSearch. phrase is required as
        // String!, and filter may be omitted.
        val DOCUMENT: String
            get() = "query ProductSuggestions(\$phrase: String!, \$filter: [SearchClauseInput!]) { productSearch(phrase: \$phrase, filter: \$filter) { suggestions } }"
    }
}
