/*
 * Describes the main product search query for Apollo, with a phrase plus optional filter, sort and
 * paging inputs. serializeVariables hands all five inputs to SearchVariablesAdapter, and DOCUMENT
 * or id() identifies the operation. The reply is parsed through adapter() into Data, then
 * ProductSearch, then lists of Item and Facet. Product details and facet details arrive as the
 * fragment objects ProductViewFragment and ProductFacetsFragment, not as fields declared in this
 * file. All the nested types use field-by-field equals and hashCode.
 */
package app.search.graphql

import app.graphql.adapters.ProductSearchQueryDataAdapter
import app.graphql.adapters.SearchVariablesAdapter
import app.search.OrderBy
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
 * phrase has no default because DOCUMENT declares $phrase as String!. The other four inputs
 * default to Optional.Absent.
 */
class ProductSearchQuery(
    val phrase: String,
    val filter: Optional<List<SearchClauseInput>> = Optional.Absent,
    val sort: Optional<List<OrderBy>> = Optional.Absent,
    val currentPage: Optional<Int?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent
    ) : Query<ProductSearchQuery.Data> {

    /**
     * Apollo decodes the data object of the response with this adapter. obj() wraps
     * ProductSearchQueryDataAdapter as an object adapter that yields a Data.
     */
    override fun adapter(): Adapter<Data> = ProductSearchQueryDataAdapter.obj()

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
     * The default-boolean flag from the adapter context is passed through to
     * SearchVariablesAdapter together with this query's five inputs.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val withDefaultValues = customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues
        SearchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * This is a fixed operation id, returned verbatim. Apollo can send it in place of DOCUMENT.
     */
    override fun id(): String = "72af47821c5e6739b770bbf771a34cf5e37bd6788e0d7fcc5a66d1c632c98687"

    /**
     * All five inputs are compared. Optional.Absent and Optional.Present(null) for currentPage or
     * pageSize are different values, so queries that differ only in that way are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSearchQuery) return false

        if (phrase != other.phrase) return false
        if (filter != other.filter) return false
        if (sort != other.sort) return false
        if (currentPage != other.currentPage) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    /**
     * The inputs are folded in declaration order with the factor 31. Moving them around changes
     * the resulting hash, though equal queries still hash alike.
     */
    override fun hashCode(): Int {
        var result = phrase.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + currentPage.hashCode()
        result = 31 * result + pageSize.hashCode()
        return result
    }

    override fun name(): String = "ProductSearch"

    override fun toString(): String =
        "ProductSearchQuery(phrase=$phrase, filter=$filter, sort=$sort, currentPage=$currentPage, pageSize=$pageSize)"

    /**
     * totalCount comes from total_count. items and facets are nullable lists of nullable entries,
     * so a missing list and an empty list are kept apart.
     */
    class ProductSearch(val totalCount: Int?, val items: List<Item?>?, val facets: List<Facet?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductSearch) return false

            if (totalCount != other.totalCount) return false
            if (items != other.items) return false
            if (facets != other.facets) return false

            return true
        }

        override fun hashCode(): Int {
            // A null totalCount hashes as 0, the same as a count of 0; equals still separates
            // them.
            var result = totalCount.hashCode()
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (facets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ProductSearch(totalCount=$totalCount, items=$items, facets=$facets)"
    }

    /**
     * A null productView hashes as 0. The class gets its value only from the fragment data carried
     * inside productView.
     */
    class Item(val productView: ProductView?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (productView != other.productView) return false

            return true
        }

        override fun hashCode(): Int = productView?.hashCode() ?: 0

        override fun toString(): String = "Item(productView=$productView)"
    }

    /**
     * productFacetsFragment is not nullable. DOCUMENT spreads ProductFacetsFragment on Aggregation
     * directly under facets, without a type condition inside the facet selection.
     */
    class Facet(val __typename: String, val productFacetsFragment: app.product.fragments.ProductFacetsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Facet) return false

            if (__typename != other.__typename) return false
            if (productFacetsFragment != other.productFacetsFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + productFacetsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Facet(__typename=$__typename, productFacetsFragment=$productFacetsFragment)"
    }

    /**
     * productViewFragment is nullable because ProductViewFragment applies only to
     * SimpleProductView. For any other productView type, only __typename is selected.
     */
    class ProductView(val __typename: String, val productViewFragment: app.product.fragments.ProductViewFragment?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductView) return false

            if (__typename != other.__typename) return false
            if (productViewFragment != other.productViewFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (productViewFragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ProductView(__typename=$__typename, productViewFragment=$productViewFragment)"
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // The Kotlin names currentPage and pageSize are bound to the server arguments current_page
        // and page_size. The four fragments used in the selection are appended after the operation
        // in the same string.
        val DOCUMENT: String
            get() = "query ProductSearch(\$phrase: String!, \$filter: [SearchClauseInput!], \$sort: [ProductSearchSortInput!], \$currentPage: Int, \$pageSize: Int) { productSearch(phrase: \$phrase, filter: \$filter, current_page: \$currentPage, page_size: \$pageSize, sort: \$sort) { total_count items { productView { __typename ...ProductViewFragment } } facets { __typename ...ProductFacetsFragment } } }  fragment ProductViewPriceFragment on ProductViewPrice { final { amount { value } } regular { amount { value } } }  fragment ProductAttributesFragment on ProductView { attributes { label name value } }  fragment ProductViewFragment on SimpleProductView { __typename externalId name sku images { url } price { __typename ...ProductViewPriceFragment } ...ProductAttributesFragment }  fragment ProductFacetsFragment on Aggregation { attribute buckets { __typename title ... on ScalarBucket { count id } ... on RangeBucket { count from to } ... on CategoryView { id name level count urlPath parentId } } title }"
    }
}
