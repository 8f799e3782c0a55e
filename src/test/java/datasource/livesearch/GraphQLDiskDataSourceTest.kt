/*
 * Writes categories data through one GraphQLDiskDataSource, then reads it through a second
 * instance on the same path, so the read depends on what was stored there. Requests come from
 * SearchQueryFactory with USE_CACHE mode and differ only in category ids or language, which makes
 * each null read show the key changing.
 */
package datasource.livesearch

import app.bridges.EnvironmentConfig
import app.cache.CachePolicy.CachePolicyMode
import app.search.graphql.CategoriesQuery
import app.store2.Language
import config.AppEnvironment
import fetcher.CachedResult
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Search categories kept on disk are read back by a later cache, under their own key only. */
class GraphQLDiskDataSourceTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val environment = EnvironmentConfig(AppEnvironment())

    /**
     * French by default, so the third read differs from the saved request only in its language.
     */
    private fun request(ids: List<String>, language: Language = Language.FRENCH) =
        SearchQueryFactory.categories(ids, CachePolicyMode.USE_CACHE, language, environment)

    @Test
    fun categoriesSavedToDiskAreReadBackOnlyForTheSameRequest() = runBlocking {
        // A path under the temporary folder, which the rule deletes after the test.
        val path = folder.root.path + "/categories"
        // The category list ends with a null entry, which must survive the round trip for the
        // equality check below to hold.
        val data = CategoriesQuery.CategoriesData(
            listOf(CategoriesQuery.Category("12", "Vin rouge", 2, "2", listOf("120", "121"), "vin/rouge"), null)
        )
        GraphQLDiskDataSource<ApolloRequest<CategoriesQuery.CategoriesData>, CategoriesQuery.CategoriesData>(path, FileSystem.SYSTEM)
            .save(request(listOf("12")), CachedResult(data, 0L))

        val later = ApolloFileCacheReader(path)
        assertEquals(data, later.read(request(listOf("12"))))
        // Other ids give null, whether the read finds nothing or throws.
        assertNull(later.read(request(listOf("13"))))
        assertNull(later.read(request(listOf("12"), Language.ENGLISH)))
    }

    private class ApolloFileCacheReader(path: String) {
        private val source =
            GraphQLDiskDataSource<ApolloRequest<CategoriesQuery.CategoriesData>, CategoriesQuery.CategoriesData>(path, FileSystem.SYSTEM)

        /**
         * runCatching turns a failing internalRead into null, the same as a missing entry; .value
         * unwraps the CachedResult to its data.
         */
        suspend fun read(request: ApolloRequest<CategoriesQuery.CategoriesData>) =
            runCatching { source.internalRead(request) }.getOrNull()?.value
    }
}
