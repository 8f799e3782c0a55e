/*
 * Checks generated GraphQL query classes through their JSON adapters with no network: responses
 * are parsed from in-memory buffers, and variables are written into one. The reading tests cover a
 * list of buckets of mixed types and a missing required field. The writing test covers optional
 * inputs.
 */
package app.graphql

import app.search.SearchClauseInput
import app.search.graphql.CategoriesQuery
import app.search.graphql.ProductCountSearchQuery
import app.search.graphql.ProductSuggestionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class GraphQlAdaptersTest {

    /**
     * Wraps a JSON string in an okio buffer so an adapter can read it as a streaming JSON reader.
     */
    private fun reader(json: String) = Buffer().writeUtf8(json).jsonReader()

    @Test
    fun countSearchReadsCategoryBucketsOnlyForCategoryViews() {
        val json = """{"productSearch":{"total_count":5,"facets":[{"attribute":"categories","title":"Cat",
            "buckets":[{"__typename":"CategoryView","id":"12","path":"a/b","urlPath":"a-b","count":3},
                       {"__typename":"ScalarBucket"}]}]}}"""

        val data = ProductCountSearchQuery().adapter().fromJson(reader(json), CustomScalarAdapters.Empty)

        assertEquals(5, data.productSearch.totalCount)
        val buckets = data.productSearch.facets!!.single()!!.buckets
        // The JSON field "id" surfaces as categoryId on the category view.
        assertEquals("12", buckets[0]!!.categoryView!!.categoryId)
        assertEquals(3, buckets[0]!!.categoryView!!.count)
        // A bucket whose __typename is not CategoryView gets a null categoryView, so the list
        // keeps both entries but only the first carries category data.
        assertNull(buckets[1]!!.categoryView)
    }

    @Test
    fun missingRequiredFieldFails() {
        try {
            // The category has no "id", so parsing throws instead of returning data; fail() is
            // reached only if nothing is thrown.
            CategoriesQuery().adapter().fromJson(reader("""{"categories":[{"name":"Vins","parentId":"2"}]}"""), CustomScalarAdapters.Empty)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals(true, e.message!!.startsWith("Field 'id' is missing"))
        }
    }

    @Test
    fun variablesLeaveAbsentInputsOut() {
        fun variables(query: ProductSuggestionsQuery): String {
            val buffer = Buffer()
            // The query writes its variables as bare fields, so the test opens and closes the
            // enclosing object itself and flushes before the buffer is read.
            BufferedSinkJsonWriter(buffer).apply {
                beginObject()
                query.serializeVariables(this, CustomScalarAdapters.Empty)
                endObject()
                flush()
            }
            return buffer.readUtf8()
        }

        // With no filter given, the key is left out entirely rather than written as null.
        assertEquals("""{"phrase":"vin"}""", variables(ProductSuggestionsQuery("vin")))
        assertEquals(
            """{"phrase":"vin","filter":[{"attribute":"color","eq":"red"}]}""",
            variables(ProductSuggestionsQuery("vin", Optional.Present(listOf(SearchClauseInput("color", eq = Optional.Present("red"))))))
        )
    }
}
