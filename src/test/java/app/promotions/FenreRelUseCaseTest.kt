/*
 * Checks that hasMorePromotions turns a product's promotions into whether it has more than one
 * offer, with Loading and errors passed on. The Repository emits Loading and then its given
 * result, and records the cache mode it was asked for.
 */
package app.promotions

import app.cache.CachePolicy
import fenrerel.FenreRelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import promotions.UserPromotionsResponse
import result.Result

class FenreRelUseCaseTest {
    private class Repository(private val result: Result<UserPromotionsResponse, Throwable>) : FenreRelRepository {
        /**
         * Holds the last cache mode asked for, or null until getFenreRel is called.
         */
        var mode: CachePolicy.CachePolicyMode? = null
        override fun getFenreRel(productId: String, requestType: CachePolicy.CachePolicyMode): Flow<Result<UserPromotionsResponse, Throwable>> {
            mode = requestType
            return flowOf(Result.Loading(), result)
        }
        override fun clear() {}
    }

    /**
     * Builds a response with count offers left empty, since only their number matters.
     */
    private fun offers(count: Int) = UserPromotionsResponse("OK", List(count) { UserPromotionsResponse.Offer() })

    private fun results(repository: Repository) = runBlocking { FenreRelUseCaseImpl(repository).hasMorePromotions("123").toList() }

    @Test
    fun morePromotionsOnlyWhenMoreThanOne() {
        val two = Repository(Result.Success(offers(2)))
        // Two offers give Loading and then true, and the repository is asked to use the cache.
        assertEquals(listOf(Result.Loading<Boolean>(), Result.Success(true)), results(two))
        assertEquals(CachePolicy.CachePolicyMode.USE_CACHE, two.mode)
        // One offer gives false, so the answer is true only above one.
        assertEquals(Result.Success(false), results(Repository(Result.Success(offers(1)))).last())
    }

    @Test
    fun errorPassesThrough() {
        val failure = IllegalStateException("down")
        // An error reaches the end of the stream as the same Result.Error.
        assertEquals(Result.Error(failure), results(Repository(Result.Error(failure))).last())
    }
}
