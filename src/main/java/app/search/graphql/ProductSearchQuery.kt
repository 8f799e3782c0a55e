package app.search.graphql

import app.graphql.adapters.ProductSearchDataAdapter
import app.graphql.adapters.SearchVariablesAdapter
import app.search.OrderBy
import app.search.SearchClauseInput
import apollo.api.f0_2
import apollo.api.h0_2
import apollo.api.r_2
import ia.g_2

/**
 * phrase has no default because DOCUMENT declares $phrase as String!. The other four inputs
 * default to f0_2.a_2.b.
 */
class ProductSearchQuery(
    val phrase: String,
    val filter: f0_2<List<SearchClauseInput>> = f0_2.a_2.b,
    val sort: f0_2<List<OrderBy>> = f0_2.a_2.b,
    val currentPage: f0_2<Int?> = f0_2.a_2.b,
    val pageSize: f0_2<Int?> = f0_2.a_2.b
    ) : h0_2<ProductSearchQuery.Data> {

    override fun a(): ea.a_2<Data> = ea.b_2.d(ProductSearchDataAdapter, false, 1, null)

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
        SearchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun d(): String = "72af47821c5e6739b770bbf771a34cf5e37bd6788e0d7fcc5a66d1c632c98687"

    /**
     * All five inputs take part, so queries that differ only in currentPage or pageSize are
     * unequal.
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

    override fun hashCode(): Int {
        var result = phrase.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + currentPage.hashCode()
        result = 31 * result + pageSize.hashCode()
        return result
    }

    /**
     * Must stay equal to the operation name declared in DOCUMENT.
     */
    override fun name(): String = "ProductSearch"

    override fun toString(): String =
        "ProductSearchQuery(phrase=$phrase, filter=$filter, sort=$sort, currentPage=$currentPage, pageSize=$pageSize)"

    class ProductSearch(val total_count: Int?, val items: List<Item>?, val facets: List<Facet>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductSearch) return false

            if (total_count != other.total_count) return false
            if (items != other.items) return false
            if (facets != other.facets) return false

            return true
        }

        override fun hashCode(): Int {
            // A null total_count hashes as 0, the same as a count of 0; equals still separates
            // them.
            var result = total_count.hashCode()
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (facets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ProductSearch(total_count=$total_count, items=$items, facets=$facets)"
    }

    /**
     * An item can arrive without a productView; null contributes 0 to hashCode.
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
     * Bucket details come through ProductFacetsFragment. Its inline fragments pick count and id
     * for ScalarBucket, count, from and to for RangeBucket, and id, name, level, count, urlPath
     * and parentId for CategoryView.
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
     * productViewFragment is nullable because ProductViewFragment is declared on
     * SimpleProductView. A productView of any other type carries only __typename.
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

    companion object {
        /**
         * Argument and variable names differ: current_page and page_size receive $currentPage and
         * $pageSize. Every fragment the operation spreads is defined in this same string, so a new
         * spread needs its fragment added here too.
         */
        val DOCUMENT: String
            get() = "query ProductSearch(\$phrase: String!, \$filter: [SearchClauseInput!], \$sort: [ProductSearchSortInput!], \$currentPage: Int, \$pageSize: Int) { productSearch(phrase: \$phrase, filter: \$filter, current_page: \$currentPage, page_size: \$pageSize, sort: \$sort) { total_count items { productView { __typename ...ProductViewFragment } } facets { __typename ...ProductFacetsFragment } } }  fragment ProductViewPriceFragment on ProductViewPrice { final { amount { value } } regular { amount { value } } }  fragment ProductAttributesFragment on ProductView { attributes { label name value } }  fragment ProductViewFragment on SimpleProductView { __typename externalId name sku images { url } price { __typename ...ProductViewPriceFragment } ...ProductAttributesFragment }  fragment ProductFacetsFragment on Aggregation { attribute buckets { __typename title ... on ScalarBucket { count id } ... on RangeBucket { count from to } ... on CategoryView { id name level count urlPath parentId } } title }"
    }
}
