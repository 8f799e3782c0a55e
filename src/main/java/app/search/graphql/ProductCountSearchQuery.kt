/*
 * Describes a GraphQL query for Apollo that asks for product facets and a total count, with no
 * product items. The caller supplies only a filter, because the search phrase is fixed inside
 * DOCUMENT. Apollo calls serializeVariables to write that filter, sends DOCUMENT or id(), and
 * parses the reply through adapter() into the nested Data, ProductSearch, Facet, Bucket and
 * OnCategoryView objects. Every one of these types compares and hashes by all of its fields, so
 * two results with the same content are equal.
 */
package app.search.graphql

import app.graphql.adapters.FacetSearchDataAdapter
import app.graphql.adapters.FacetSearchQueryWriter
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
 * filter is the only variable, so it is the only thing that makes two instances differ.
 * Optional.Absent leaves the variable out, while Optional.Present(emptyList()) sends an empty
 * list, and equals treats the two as different queries.
 */
class ProductCountSearchQuery(val filter: Optional<List<SearchClauseInput>> = Optional.Absent) : Query<ProductCountSearchQuery.Data> {

    /**
     * Apollo parses the response's data object through this adapter. obj() wraps
     * FacetSearchDataAdapter as an object adapter that yields a Data.
     */
    override fun adapter(): Adapter<Data> = FacetSearchDataAdapter.obj()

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
     * The default-boolean flag is read from the adapter context and passed on unchanged. What it
     * changes in the output is up to FacetSearchQueryWriter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val withDefaultValues = customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues
        FacetSearchQueryWriter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * This is a fixed operation id, returned as is. Apollo can send it in place of the DOCUMENT
     * text.
     */
    override fun id(): String = "aab51c8ca2123502606b08461cb6e4602f810924d9c2c10d3c97aa9647786952"

    /**
     * Only filter is compared. The phrase is constant in DOCUMENT, so equal filters make equal
     * queries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCountSearchQuery) return false

        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int = filter.hashCode()

    override fun name(): String = "ProductCountSearch"

    override fun toString(): String = "ProductCountSearchQuery(filter=$filter)"

    /**
     * totalCount is filled from the total_count field. A null facets list and an empty one are
     * different values, for equals as well as for hashCode.
     */
    class ProductSearch(val totalCount: Int?, val facets: List<Facet?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductSearch) return false

            if (totalCount != other.totalCount) return false
            if (facets != other.facets) return false

            return true
        }

        override fun hashCode(): Int {
            // totalCount.hashCode() on an Int? gives 0 for null, so null and a count of 0 hash
            // alike; equals still tells them apart.
            var result = totalCount.hashCode()
            // Nulls become 0 before being folded in with the factor 31. For example, totalCount 3
            // with facets null gives 3, then 31 * 3 + 0 = 93.
            result = 31 * result + (facets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ProductSearch(totalCount=$totalCount, facets=$facets)"
    }

    /**
     * attribute, title and the buckets list are never null, but single bucket entries may be.
     * Every field takes part in equals and in the 31-based hash.
     */
    class Facet(val attribute: String, val title: String, val buckets: List<Bucket?>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Facet) return false

            if (attribute != other.attribute) return false
            if (title != other.title) return false
            if (buckets != other.buckets) return false

            return true
        }

        override fun hashCode(): Int {
            var result = attribute.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + buckets.hashCode()
            return result
        }

        override fun toString(): String = "Facet(attribute=$attribute, title=$title, buckets=$buckets)"
    }

    /**
     * DOCUMENT selects id, path, urlPath and count only under `... on CategoryView`. For any other
     * bucket type only __typename is requested, hence the nullable categoryView.
     */
    class Bucket(val __typename: String, val categoryView: OnCategoryView?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bucket) return false

            if (__typename != other.__typename) return false
            if (categoryView != other.categoryView) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (categoryView?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Bucket(__typename=$__typename, categoryView=$categoryView)"
    }

    /**
     * categoryId holds the id field from the CategoryView selection. count is a non-null Int, so a
     * null count cannot be stored here, while path and urlPath may be null.
     */
    class OnCategoryView(val categoryId: String, val path: String?, val urlPath: String?, val count: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnCategoryView) return false

            if (categoryId != other.categoryId) return false
            if (path != other.path) return false
            if (urlPath != other.urlPath) return false
            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            var result = categoryId.hashCode()
            result = 31 * result + (path?.hashCode() ?: 0)
            result = 31 * result + (urlPath?.hashCode() ?: 0)
            result = 31 * result + count.hashCode()
            return result
        }

        override fun toString(): String = "OnCategoryView(categoryId=$categoryId, path=$path, urlPath=$urlPath, count=$count)"
    }

    /**
     * The root field is named data, on the Query type. No selections are built for it here.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // The phrase argument is the empty string literal, not a variable. The filter is the only
        // input the server sees from this class.
        val DOCUMENT: String
            get() = "query ProductCountSearch(\$filter: [SearchClauseInput!]) { productSearch(phrase: \"\", filter: \$filter) { total_count facets { attribute title buckets { __typename ... on CategoryView { id path urlPath count } } } } }"
    }
}
